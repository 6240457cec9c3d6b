/*
 * Chooses one of the receiver's typography properties by brand theme and passes it to
 * DsTypography.
 */
package app.config

import app.design.compose.DsTypography
import theme.BrandTheme

/**
 * The when has no else branch, so a new BrandTheme case will not compile until it is given a
 * property here.
 */
public fun BrandTypographies.toTypography(brandTheme: BrandTheme): DsTypography =
    DsTypography(
        when (brandTheme) {
            BrandTheme.Mail -> defaultTypography
            BrandTheme.Messenger -> docsTypography
            BrandTheme.Calendar -> compactTypography
            BrandTheme.Disk -> largeTypography
            BrandTheme.Veltevan -> veltevanTypography
            BrandTheme.Tables -> captionTypography
            BrandTheme.Docs -> smallTypography
            BrandTheme.Pres -> mediumTypography
            BrandTheme.Magic -> headlineTypography
            BrandTheme.Concept -> bodyTypography
            BrandTheme.YangoPhoto -> labelTypography
            BrandTheme.YaGpt -> titleTypography
        }
    )

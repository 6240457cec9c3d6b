/*
 * Selects the BrandColor for a brand theme from a ServicePalette.
 */
package app.config

import app.design.compose.BrandColor
import theme.BrandTheme

/**
 * The when has no else branch, so adding a BrandTheme case stops compilation until that case is
 * mapped here.
 */
public fun ServicePalette.toPalette(brandTheme: BrandTheme): BrandColor = when(brandTheme){
    BrandTheme.Mail -> Mail
    BrandTheme.Messenger -> Messenger
    BrandTheme.Disk -> Disk
    BrandTheme.Calendar -> Calendar
    BrandTheme.Veltevan -> Veltevan
    BrandTheme.Tables -> Tables
    BrandTheme.Docs -> Docs
    BrandTheme.Pres -> Pres
    BrandTheme.Magic -> Magic
    BrandTheme.Concept -> Concept
    BrandTheme.YangoPhoto -> YangoPhoto
    BrandTheme.YaGpt -> YaGpt
}

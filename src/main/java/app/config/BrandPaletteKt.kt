package app.config

import app.design.compose.BrandColor
import theme.BrandTheme

/**
 * Expression when with no else branch, so a new BrandTheme entry stops compilation until it gets a
 * palette here.
 */
public fun ServicePalette.toPalette(brandTheme: BrandTheme): BrandColor = when(brandTheme){
    BrandTheme.Mail -> mail
    BrandTheme.Messenger -> messenger
    BrandTheme.Disk -> disk
    BrandTheme.Calendar -> calendar
    BrandTheme.Veltevan -> veltevan
    BrandTheme.Tables -> tables
    BrandTheme.Docs -> docs
    BrandTheme.Pres -> pres
    BrandTheme.Magic -> magic
    BrandTheme.Concept -> concept
    BrandTheme.YangoPhoto -> yangoPhoto
    BrandTheme.YaGpt -> yaGpt
}

package app.design.brand

import theme.BrandTheme
import theme.BrandThemeConfig

/** The brands the app's screens are themed with. */
enum class BrandType(override val brandTheme: BrandTheme) : BrandThemeConfig {
    Calendar(BrandTheme.Calendar),
}

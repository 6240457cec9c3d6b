package theme

/** Chooses the brand a DesignSystem.brandTheme block draws with. */
interface BrandThemeConfig {
    val brandTheme: BrandTheme
}

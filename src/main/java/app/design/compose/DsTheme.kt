package app.design.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.config.ApplyStatusBarColor
import app.config.BrandTypography
import app.config.DsMaterial
import app.config.ServicePalette
import app.config.UserThemePalette
import app.config.getByUserTheme
import app.config.toPalette
import theme.BrandTheme
import theme.BrandThemeConfig
import theme.EventListItems
import theme.UserThemeConfig

// What the nearest theme, brandTheme or userTheme block hands down. Outside any block the light
// scheme, the Calendar brand and the Blue user colour apply.
private val LocalDsDarkTheme = staticCompositionLocalOf { false }
private val LocalDsColors = staticCompositionLocalOf { DsColorScheme(isDark = false) }
private val LocalDsBrandColor = staticCompositionLocalOf { brandPalette(false).toPalette(BrandTheme.Calendar) }
private val LocalDsUserColor = staticCompositionLocalOf { userPalette(false).getByUserTheme(EventListItems.Blue) }
private val LocalDsTypography = staticCompositionLocalOf { DsTypography(DefaultBrandTypography) }

@Composable
internal fun currentColor(): DsColorScheme = LocalDsColors.current

@Composable
internal fun currentBrandColor(): BrandColor = LocalDsBrandColor.current

@Composable
internal fun currentUserColor(): DsUserColor = LocalDsUserColor.current

@Composable
internal fun currentTypography(): DsTypography = LocalDsTypography.current

@Composable
internal fun currentIsDarkTheme(): Boolean = LocalDsDarkTheme.current

/**
 * Sets up the colour scheme for [darkTheme], the brand of [brandTheme] (the current one when null)
 * and, with [userTheme], a user colour that follows the brand. Material components inside take the
 * same colours, type and shapes.
 */
@Composable
internal fun themeContent(
    brandTheme: BrandThemeConfig?,
    userTheme: Boolean,
    darkTheme: Boolean,
    content: @Composable () -> Unit,
) {
    val colors = DsColorScheme(isDark = darkTheme)
    val brand = brandTheme?.let { brandPalette(darkTheme).toPalette(it.brandTheme) } ?: LocalDsBrandColor.current
    val user = if (userTheme) userColorOf(brand.surfaceBrand, darkTheme) else LocalDsUserColor.current
    val typography = LocalDsTypography.current
    ApplyStatusBarColor(darkTheme, colors)
    CompositionLocalProvider(
        LocalDsDarkTheme provides darkTheme,
        LocalDsColors provides colors,
        LocalDsBrandColor provides brand,
        LocalDsUserColor provides user,
    ) {
        MaterialTheme(
            colorScheme = DsMaterial.createColorScheme(colors, brand),
            shapes = DsMaterial.createMaterialColors(),
            typography = DsMaterial.createTypography(typography),
            content = content,
        )
    }
}

/** Switches the brand colours of the enclosed content, keeping light or dark as it is. */
@Composable
internal fun brandThemeContent(
    brandTheme: BrandThemeConfig,
    content: @Composable () -> Unit,
) {
    val brand = brandPalette(LocalDsDarkTheme.current).toPalette(brandTheme.brandTheme)
    CompositionLocalProvider(LocalDsBrandColor provides brand, content = content)
}

/** Switches the user colour of the enclosed content. */
@Composable
internal fun userThemeContent(
    userTheme: UserThemeConfig,
    content: @Composable () -> Unit,
) {
    val user = userPalette(LocalDsDarkTheme.current).getByUserTheme(userTheme.userTheme)
    CompositionLocalProvider(LocalDsUserColor provides user, content = content)
}

// One accent a brand, from the palette's ramps.
private fun brandPalette(dark: Boolean) = ServicePalette(
    Mail = brandColorOf(Color(0xFF0061FF), dark),
    Messenger = brandColorOf(Color(0xFF8B5CF6), dark),
    Disk = brandColorOf(Color(0xFF0EA5E9), dark),
    Calendar = brandColorOf(Color(0xFF3B82F6), dark),
    Veltevan = brandColorOf(Color(0xFF6366F1), dark),
    Tables = brandColorOf(Color(0xFF10B981), dark),
    Docs = brandColorOf(Color(0xFF3380FF), dark),
    Pres = brandColorOf(Color(0xFFF5800B), dark),
    Magic = brandColorOf(Color(0xFFEC48BE), dark),
    Concept = brandColorOf(Color(0xFF14B8A6), dark),
    YangoPhoto = brandColorOf(Color(0xFFF43F5E), dark),
    YaGpt = brandColorOf(Color(0xFF7700FF), dark),
)

private fun userPalette(dark: Boolean) = UserThemePalette(
    Violet = userColorOf(Color(0xFF8B5CF6), dark),
    Blue = userColorOf(Color(0xFF3B82F6), dark),
    Sky = userColorOf(Color(0xFF0EA5E9), dark),
    Cyan = userColorOf(Color(0xFF06B6D4), dark),
    Red = userColorOf(Color(0xFFEF4444), dark),
    Pink = userColorOf(Color(0xFFEC48BE), dark),
    Orange = userColorOf(Color(0xFFF5800B), dark),
    Yellow = userColorOf(Color(0xFFEAB308), dark),
    GreenYellow = userColorOf(Color(0xFF84CC16), dark),
    Lime = userColorOf(Color(0xFF9AFF00), dark),
    Green = userColorOf(Color(0xFF10B981), dark),
    Teal = userColorOf(Color(0xFF14B8A6), dark),
    Gray = userColorOf(Color(0xFF797B85), dark),
)

// Hover and press darken the accent (lighten it on dark); the light surfaces are the accent over
// the page at low alpha.
private fun shade(accent: Color, dark: Boolean, amount: Float): Color =
    (if (dark) Color.White else Color.Black).copy(alpha = amount).compositeOver(accent)

private fun brandColorOf(accent: Color, dark: Boolean): BrandColor = BrandColor(
    surfaceBrand = accent,
    surfaceBrandHovered = shade(accent, dark, 0.08f),
    surfaceBrandPressed = shade(accent, dark, 0.16f),
    surfaceBrandLight = accent.copy(alpha = 0.12f),
    surfaceBrandLightHovered = accent.copy(alpha = 0.16f),
    surfaceBrandLightPressed = accent.copy(alpha = 0.20f),
    lineBrand = accent,
    miscLineFocus = accent.copy(alpha = 0.5f),
    textBrand = accent,
    textBrandStatic = Color.White,
    shadowBrand = accent.copy(alpha = 0.3f),
    textLink = accent,
    textLinkHovered = shade(accent, dark, 0.08f),
    textLinkPressed = shade(accent, dark, 0.16f),
    textLinkVisited = shade(accent, dark, 0.24f),
)

private fun userColorOf(accent: Color, dark: Boolean): DsUserColor = DsUserColor(
    SurfaceUser = accent,
    SurfaceUserHovered = shade(accent, dark, 0.08f),
    SurfaceUserPressed = shade(accent, dark, 0.16f),
    SurfaceUserLight = accent.copy(alpha = 0.12f),
    SurfaceUserLightHovered = accent.copy(alpha = 0.16f),
    SurfaceUserLightPressed = accent.copy(alpha = 0.20f),
    LineUser = accent,
    LineUserLight = accent.copy(alpha = 0.4f),
    TextUser = accent,
    TextStaticUser = Color.White,
)

// The font files are not part of the app, so every provider gives the platform family.
private val platformFont: @Composable () -> FontFamily = { FontFamily.Default }

private val DefaultBrandTypography = BrandTypography(
    36.sp, 28.sp, 24.sp, 20.sp, 16.sp,
    16.sp, 14.sp,
    12.sp, 11.sp,
    16.sp, 14.sp, 12.sp,
    16.sp, 14.sp, 12.sp,
    40.sp, 32.sp, 28.sp, 24.sp, 20.sp,
    24.sp, 20.sp,
    20.sp, 18.sp,
    16.sp, 14.sp,
    24.sp, 20.sp, 16.sp,
    20.sp, 18.sp, 14.sp,
    24.sp, 20.sp, 16.sp,
    platformFont, platformFont, platformFont, platformFont, platformFont, platformFont, platformFont, platformFont,
    FontWeight(500), FontWeight(500), FontWeight(400), FontWeight(500), FontWeight(700), FontWeight(400),
    FontWeight(500), FontWeight(400), FontWeight(400),
    0.sp, 0.sp, 0.sp, 0.sp, 0.sp,
)

/** The design system under the short name some components read it by (`theme.colors`). */
val theme: DesignSystem get() = DesignSystem

/*
 * Maps the design-system tokens onto Material 3 theme objects. A DsColorScheme plus an optional
 * brand color becomes a ColorScheme, the shared border radii become Shapes, and DsTypography
 * styles become Typography. The builders are independent of each other and only read
 * DesignSystem.borders, ColorPalette.instance and their arguments.
 */
package app.config

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.design.compose.BrandColor
import app.design.compose.ColorPalette
import app.design.compose.DesignSystem
import app.design.compose.DsColorScheme
import app.design.compose.DsTypography

object DsMaterial {
    /**
     * Without a brand, the primary roles fall back to palette black and white; with one, its brand
     * surface and text tokens fill them. The same four primary values are reused for the secondary
     * and tertiary roles, so the scheme carries a single accent.
     */
    fun createColorScheme(
        dsColorScheme: DsColorScheme,
        brand: BrandColor?
    ): ColorScheme {
        // Palette entries are wrapped as Color's raw packed ULong value, not passed through the
        // Color(Int) ARGB constructor.
        val primary = brand?.surfaceBrand ?: Color(ColorPalette.instance.colorBlack.toULong())
        // Unlike the other primary roles, onPrimary falls back to the scheme's own
        // onPrimaryDefault rather than to a palette constant.
        val onPrimary = brand?.textBrandStatic ?: dsColorScheme.onPrimaryDefault
        val primaryContainer = brand?.surfaceBrandPressed ?: Color(ColorPalette.instance.colorWhite.toULong())
        val onPrimaryContainer = brand?.textBrand ?: Color(ColorPalette.instance.colorBlack.toULong())
        // Several Material roles borrow other tokens: onSurface uses onBackground, surfaceVariant
        // and surfaceContainerHigh use background, and surfaceDim uses the lowest container.
        // surfaceTint and surfaceContainer use surface, and onError reuses onPrimaryDefault. scrim
        // is a fixed palette color, independent of the scheme passed in.
        return ColorScheme(
            primary = primary,
            onPrimary = onPrimary,
            primaryContainer = primaryContainer,
            onPrimaryContainer = onPrimaryContainer,
            inversePrimary = primary,
            secondary = primary,
            onSecondary = onPrimary,
            secondaryContainer = primaryContainer,
            onSecondaryContainer = onPrimaryContainer,
            tertiary = primary,
            onTertiary = onPrimary,
            tertiaryContainer = primaryContainer,
            onTertiaryContainer = onPrimaryContainer,
            background = dsColorScheme.background,
            onBackground = dsColorScheme.onBackground,
            surface = dsColorScheme.surface,
            onSurface = dsColorScheme.onBackground,
            surfaceVariant = dsColorScheme.background,
            onSurfaceVariant = dsColorScheme.onSurfaceVariant,
            surfaceTint = dsColorScheme.surface,
            inverseSurface = dsColorScheme.inverseSurface,
            inverseOnSurface = dsColorScheme.inverseOnSurface,
            error = dsColorScheme.error,
            onError = dsColorScheme.onPrimaryDefault,
            errorContainer = dsColorScheme.errorContainer,
            onErrorContainer = dsColorScheme.onErrorContainer,
            outline = dsColorScheme.outline,
            outlineVariant = dsColorScheme.outlineVariant,
            scrim = Color(ColorPalette.instance.colorFF141417.toULong()),
            surfaceBright = dsColorScheme.surfaceBright,
            surfaceDim = dsColorScheme.surfaceContainerLowest,
            surfaceContainerLowest = dsColorScheme.surfaceContainerLowest,
            surfaceContainerLow = dsColorScheme.surfaceContainerLow,
            surfaceContainer = dsColorScheme.surface,
            surfaceContainerHigh = dsColorScheme.background,
            surfaceContainerHighest = dsColorScheme.surfaceContainerHighest
        )
    }

    /**
     * Builds Material Shapes by mapping the five radii, xs through xl, onto extraSmall through
     * extraLarge rounded corners.
     */
    fun createMaterialColors(): Shapes {
        // run lets the radius fields of DesignSystem.borders be read unqualified.
        return DesignSystem.borders.run {
            Shapes(
                extraSmall = RoundedCornerShape(radiusXs),
                small = RoundedCornerShape(radiusSm),
                medium = RoundedCornerShape(radiusMd),
                large = RoundedCornerShape(radiusLg),
                extraLarge = RoundedCornerShape(radiusXl)
            )
        }
    }

    /**
     * Composable, so it can only be called during composition. Material's fifteen text roles
     * collapse onto fewer design styles: all three display sizes use HeadingXl, titleLarge shares
     * HeadingSm with headlineSmall, and labelLarge and labelMedium both use BodyShortLgMedium.
     */
    @Composable
    fun createTypography(dsTypography: DsTypography): Typography {
        return Typography(
            displayLarge = dsTypography.HeadingXl,
            displayMedium = dsTypography.HeadingXl,
            displaySmall = dsTypography.HeadingXl,
            headlineLarge = dsTypography.HeadingLg,
            headlineMedium = dsTypography.HeadingMd,
            headlineSmall = dsTypography.HeadingSm,
            titleLarge = dsTypography.HeadingSm,
            titleMedium = dsTypography.HeadingXs,
            titleSmall = dsTypography.BodyMdMedium,
            bodyLarge = dsTypography.BodyLgRegular,
            bodyMedium = dsTypography.BodyMdRegular,
            bodySmall = dsTypography.CaptionMdRegular,
            labelLarge = dsTypography.BodyShortLgMedium,
            labelMedium = dsTypography.BodyShortLgMedium,
            labelSmall = dsTypography.CaptionMdMedium
        )
    }
}

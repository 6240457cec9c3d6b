package app.config

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import app.design.compose.BrandColor
import app.design.compose.ColorPalette
import app.design.compose.DesignSystem
import app.design.compose.DsColorScheme
import app.design.compose.DsTypography

object DsMaterial {
    fun createColorScheme(
        dsColorScheme: DsColorScheme,
        brand: BrandColor?
    ): ColorScheme {
        // With no brand, accents fall back to black on white; onPrimary comes from the scheme's
        // default.
        val primary = brand?.surfaceBrand ?: ColorPalette.colorBlack()
        val onPrimary = brand?.textBrandStatic ?: dsColorScheme.onPrimaryDefault
        val primaryContainer = brand?.surfaceBrandPressed ?: ColorPalette.colorWhite()
        val onPrimaryContainer = brand?.textBrand ?: ColorPalette.colorBlack()
        // Secondary, tertiary and inversePrimary reuse the primary roles, so every Material accent
        // follows the brand colour.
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
            scrim = ColorPalette.greyDark(),
            surfaceBright = dsColorScheme.surfaceBright,
            surfaceDim = dsColorScheme.surfaceContainerLowest,
            surfaceContainerLowest = dsColorScheme.surfaceContainerLowest,
            surfaceContainerLow = dsColorScheme.surfaceContainerLow,
            surfaceContainer = dsColorScheme.inverseSurface,
            surfaceContainerHigh = dsColorScheme.background,
            surfaceContainerHighest = dsColorScheme.surfaceContainerHighest
        )
    }

    /**
     * Maps the design-system border radii to the five Material shape sizes, extra small to extra
     * large.
     */
    fun createMaterialColors(): Shapes {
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

    @Composable
    fun createTypography(dsTypography: DsTypography): Typography {
        // All three display sizes use headingXl, titleLarge repeats headlineSmall, and labelLarge
        // and labelMedium share one style.
        return Typography(
            displayLarge = dsTypography.headingXl(),
            displayMedium = dsTypography.headingXl(),
            displaySmall = dsTypography.headingXl(),
            headlineLarge = dsTypography.headingLg(),
            headlineMedium = dsTypography.headingMd(),
            headlineSmall = dsTypography.headingSm(),
            titleLarge = dsTypography.headingSm(),
            titleMedium = dsTypography.headingXs(),
            titleSmall = dsTypography.bodyMdMedium(),
            bodyLarge = dsTypography.bodyLgRegular(),
            bodyMedium = dsTypography.bodyMdRegular(),
            bodySmall = dsTypography.captionMdRegular(),
            labelLarge = dsTypography.bodyShortLgMedium(),
            labelMedium = dsTypography.bodyShortLgMedium(),
            labelSmall = dsTypography.captionMdMedium()
        )
    }
}

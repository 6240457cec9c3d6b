/*
 * Builds the Material 3 theme for Compose screens from two fixed color schemes, light and dark,
 * filled role by role from AppColors, and one set of rounded corner shapes. PassportTheme chooses
 * a scheme by its darkTheme flag, which defaults to the system dark-mode setting. It passes the
 * scheme, the shapes and the content lambda to MaterialTheme, and composables inside content read
 * them from there. The schemes and shapes are top-level values created once and shared by every
 * call.
 */
package com.yandex.passport.common.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.yandex.passport.common.ui.compose.theme.AppColorRoles as AppColors

/**
 * Roles not named here keep the library's default light values, so a color added to AppColors has
 * no effect on the theme until it is passed in this call.
 */
private val LightColors = lightColorScheme(
    primary = AppColors.lightPrimary,
    onPrimary = AppColors.lightOnPrimary,
    primaryContainer = AppColors.lightPrimaryContainer,
    onPrimaryContainer = AppColors.lightOnPrimaryContainer,
    inversePrimary = AppColors.lightInversePrimary,
    secondary = AppColors.lightSecondary,
    onSecondary = AppColors.lightOnSecondary,
    secondaryContainer = AppColors.lightSecondaryContainer,
    onSecondaryContainer = AppColors.lightOnSecondaryContainer,
    tertiary = AppColors.lightTertiary,
    onTertiary = AppColors.lightOnTertiary,
    tertiaryContainer = AppColors.lightTertiaryContainer,
    onTertiaryContainer = AppColors.lightOnTertiaryContainer,
    background = AppColors.lightBackground,
    onBackground = AppColors.lightOnBackground,
    surface = AppColors.lightSurface,
    onSurface = AppColors.lightOnSurface,
    surfaceVariant = AppColors.lightSurfaceVariant,
    onSurfaceVariant = AppColors.lightOnSurfaceVariant,
    inverseSurface = AppColors.lightInverseSurface,
    inverseOnSurface = AppColors.lightInverseOnSurface,
    error = AppColors.lightError,
    onError = AppColors.lightOnError,
    errorContainer = AppColors.lightErrorContainer,
    onErrorContainer = AppColors.lightOnErrorContainer,
    outline = AppColors.lightOutline,
    outlineVariant = AppColors.lightOutlineVariant,
    scrim = AppColors.lightScrim,
    surfaceBright = AppColors.lightSurfaceBright,
    surfaceContainer = AppColors.lightSurfaceContainer,
    surfaceContainerHigh = AppColors.lightSurfaceContainerHigh,
    surfaceContainerHighest = AppColors.lightSurfaceContainerHighest,
    surfaceContainerLow = AppColors.lightSurfaceContainerLow,
    surfaceContainerLowest = AppColors.lightSurfaceContainerLowest,
    surfaceDim = AppColors.lightSurfaceDim,
)

/**
 * Names the same roles as LightColors, with dark-prefixed values, so no role falls back to a
 * library default in one mode while it is set in the other; a role added to one scheme belongs in
 * both.
 */
private val DarkColors = darkColorScheme(
    primary = AppColors.darkPrimary,
    onPrimary = AppColors.darkOnPrimary,
    primaryContainer = AppColors.darkPrimaryContainer,
    onPrimaryContainer = AppColors.darkOnPrimaryContainer,
    inversePrimary = AppColors.darkInversePrimary,
    secondary = AppColors.darkSecondary,
    onSecondary = AppColors.darkOnSecondary,
    secondaryContainer = AppColors.darkSecondaryContainer,
    onSecondaryContainer = AppColors.darkOnSecondaryContainer,
    tertiary = AppColors.darkTertiary,
    onTertiary = AppColors.darkOnTertiary,
    tertiaryContainer = AppColors.darkTertiaryContainer,
    onTertiaryContainer = AppColors.darkOnTertiaryContainer,
    background = AppColors.darkBackground,
    onBackground = AppColors.darkOnBackground,
    surface = AppColors.darkSurface,
    onSurface = AppColors.darkOnSurface,
    surfaceVariant = AppColors.darkSurfaceVariant,
    onSurfaceVariant = AppColors.darkOnSurfaceVariant,
    inverseSurface = AppColors.darkInverseSurface,
    inverseOnSurface = AppColors.darkInverseOnSurface,
    error = AppColors.darkError,
    onError = AppColors.darkOnError,
    errorContainer = AppColors.darkErrorContainer,
    onErrorContainer = AppColors.darkOnErrorContainer,
    outline = AppColors.darkOutline,
    outlineVariant = AppColors.darkOutlineVariant,
    scrim = AppColors.darkScrim,
    surfaceBright = AppColors.darkSurfaceBright,
    surfaceContainer = AppColors.darkSurfaceContainer,
    surfaceContainerHigh = AppColors.darkSurfaceContainerHigh,
    surfaceContainerHighest = AppColors.darkSurfaceContainerHighest,
    surfaceContainerLow = AppColors.darkSurfaceContainerLow,
    surfaceContainerLowest = AppColors.darkSurfaceContainerLowest,
    surfaceDim = AppColors.darkSurfaceDim,
)

/**
 * Corner radii grow with the size slot, from 4 dp for extraSmall to 32 dp for extraLarge; a
 * Material component reads whichever slot its defaults name, so changing one radius changes every
 * component using that slot.
 */
private val Shapes = Shapes(
    extraSmall = RoundedCornerShape(size = 4.dp),
    small = RoundedCornerShape(size = 8.dp),
    medium = RoundedCornerShape(size = 20.dp),
    large = RoundedCornerShape(size = 24.dp),
    extraLarge = RoundedCornerShape(size = 32.dp),
)

/**
 * Wraps content in MaterialTheme; callers can pass darkTheme to force a mode whatever the system
 * setting is. The choice is a plain two-way switch: false gives LightColors and true gives
 * DarkColors.
 */
@Composable
fun PassportTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Only the color scheme depends on the mode; the shapes are the same in both.
    MaterialTheme(
        colorScheme = if (darkTheme.not()) LightColors else DarkColors,
        shapes = Shapes,
        content = content,
    )
}

package app.design.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import icons.IconGroup
import theme.BrandThemeConfig
import theme.UserThemeConfig

object DesignSystem {
    val colors = DsGradient
    val shapes = ColorPalette
    val fonts = DsPlaceholder

    /**
     * Resolved for each read from the theme that encloses the caller, so it changes with the
     * nearest theme, brandTheme or userTheme wrapper.
     */
    val color @Composable get() = currentColor()
    val brandColor @Composable get() = currentBrandColor()
    val userColor @Composable get() = currentUserColor()

    val typography @Composable get() = currentTypography()

    val spacing = IconGroup
    val sizes = DsRadius
    val corners = DsScrim
    val borders = DsSpacing

    val breakpoints = DsStroke

    val icons = DsShadow
    val radii = DsIllustrations

    val motion = Availability

    val opacity = DsSize

    val isDarkTheme
        @Composable get() = currentIsDarkTheme()

    /**
     * Defaults follow the system dark setting, with no brand config and userTheme turned off.
     */
    @Composable
    fun theme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        brandTheme: BrandThemeConfig? = null,
        userTheme: Boolean = false,
        content: @Composable () -> Unit
    ) = themeContent(
        brandTheme = brandTheme,
        userTheme = userTheme,
        darkTheme = darkTheme,
        content = content,
    )

    @Composable
    fun brandTheme(
        brandTheme: BrandThemeConfig,
        content: @Composable () -> Unit
    ) = brandThemeContent(
        brandTheme = brandTheme,
        content = content
    )

    @Composable
    fun userTheme(
        userTheme: UserThemeConfig,
        content: @Composable () -> Unit
    ) = userThemeContent(
        userTheme = userTheme,
        content = content,
    )
}

/*
 * Gathers the design system into one object that screens reach through a single name. Getters
 * marked composable read the theme in effect at the call site, so they work only inside
 * composition, while the other fields hand back fixed token objects. Many names are aliases that
 * return the same source. The three theme functions wrap content so that the composable getters
 * below them see the chosen dark mode, brand or user theme.
 */
package app.design.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import app.icons.IconGroup
import theme.BrandThemeConfig
import theme.UserThemeConfig

object DesignSystem {
    /**
     * Gives Java callers a static field holding the object itself, so they need not go through
     * INSTANCE.
     */
    @JvmField
    val instance: DesignSystem = this

    /**
     * colors, color, palette and colorDefault all read currentColor, and their results are the
     * same.
     */
    val colors @Composable get() = currentColor()
    val shapes = ShapeTokens
    val fonts @Composable get() = currentTypography()

    val color @Composable get() = currentColor()
    val brandColor @Composable get() = currentBrandColor()
    val brandColors @Composable get() = currentBrandColor()
    val brand @Composable get() = currentBrandColor()
    val accentColors @Composable get() = currentBrandColor()
    val calendarColors @Composable get() = currentBrandColor()
    val palette @Composable get() = currentColor()
    val colorDefault @Composable get() = currentColor()
    val userColor @Composable get() = currentUserColor()
    /**
     * Builds a new LinkColors on each read from the brand link tokens, keeping only the resting
     * and pressed colours and dropping hovered and visited.
     */
    val linkColors @Composable get() = currentBrandColor().let { LinkColors(it.textLink, it.textLinkPressed) }

    val typography @Composable get() = currentTypography()

    val spacing = SpacingTokens
    val sizes = SizeTokens
    val corners = CornerTokens
    val borders = BorderTokens

    val breakpoints = BreakpointTokens

    /**
     * icons and icons6 both point at IconGroup.
     */
    val icons = IconGroup
    val icons6 = IconGroup
    val radii = RadiiTokens

    val motion = DsScrim.INSTANCE

    val opacity = OpacityTokens

    val dimens = DimensTokens
    val paddings = PaddingTokens
    val cornerRadius = CornerRadiusTokens
    val dimensions = DimensionTokens
    val radius = RadiusTokens
    val iconSizes = IconSizeTokens
    val controlSizes = ControlSizeTokens
    val strokes = StrokeTokens
    val heights = HeightTokens
    val insets = InsetTokens
    val dividers = DividerTokens
    val spacingUnit = SpacingUnitTokens
    val gradients = GradientTokens
    val shadows = ShadowTokens

    val isDarkTheme
        @Composable get() = currentIsDarkTheme()

    /**
     * isDark defaults to the system setting, read at the call site. It is passed on as darkTheme,
     * with the brand and user choices forwarded unchanged.
     */
    @Composable
    fun theme(
        isDark: Boolean = isSystemInDarkTheme(),
        brandTheme: BrandThemeConfig? = null,
        userTheme: Boolean = false,
        content: @Composable () -> Unit
    ) = themeContent(
        brandTheme = brandTheme,
        userTheme = userTheme,
        darkTheme = isDark,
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

/** The colours of a text link, at rest and pressed. */
class LinkColors(val normal: androidx.compose.ui.graphics.Color, val pressed: androidx.compose.ui.graphics.Color)

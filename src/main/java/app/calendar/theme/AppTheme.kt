/*
 * Gives the calendar tab its colours and sizes. The colours are read from DesignSystem on every
 * access, so those getters work only during composition. Dimensions and spacing are fixed dp
 * constants that can be read anywhere.
 */
package app.calendar.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem

/** The calendar tab's colours and measures, taken from the design system where it has them. */
object AppTheme {
    /**
     * Each read builds a new Colors object from the current design-system colours, so a theme
     * change shows up on the next recomposition.
     */
    val colors: Colors
        @Composable get() = Colors(DesignSystem.colors.background, DesignSystem.colors.contentPrimary)

    val buttonColors: ButtonColors
        @Composable get() = ButtonColors(DesignSystem.colors.brand)

    /**
     * These properties expose the nested objects, so AppTheme.dimensions.fabSize and
     * AppTheme.Dimensions.fabSize read the same constant.
     */
    val dimensions = Dimensions
    val spacing = Spacing

    class Colors(val background: Color, val text: Color)

    class ButtonColors(val container: Color)

    object Dimensions {
        val fabSize: Dp = 56.dp
        val headerStartPadding: Dp = 8.dp
        val headerButtonPadding: Dp = 8.dp
        val monthRowGap: Dp = 16.dp
    }

    object Spacing {
        val small: Dp = 4.dp
        val medium: Dp = 8.dp
        val screenHorizontal: Dp = 16.dp
        val screenVertical: Dp = 8.dp
    }
}

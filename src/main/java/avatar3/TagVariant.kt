/*
 * Describes the colors a tag draws with: container, icon, label, secondary text and close icon.
 * Each color is a composable lambda, so the three fixed variants read DesignSystem.color only when
 * a caller invokes them during composition, and they follow the theme current at that time.
 * Neutral, NeutralAlt and Danger share every color except the container. Colored instead returns
 * the colors passed to its constructor, whatever the theme.
 */
package avatar3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.design.compose.DesignSystem

/**
 * Sealed, so a when over TagVariant covers Neutral, NeutralAlt, Danger and Colored.
 */
sealed interface TagVariant {
    val containerColor: @Composable () -> Color
    val iconColor: @Composable () -> Color
    val labelColor: @Composable () -> Color
    val secondaryTextColor: @Composable () -> Color
    val closeIconColor: @Composable () -> Color

    data object Neutral : TagVariant {
        override val iconColor: @Composable () -> Color = { DesignSystem.color.primaryContent }
        override val labelColor: @Composable () -> Color = { DesignSystem.color.primaryContent }
        override val secondaryTextColor: @Composable () -> Color = { DesignSystem.color.secondaryText }
        override val containerColor: @Composable () -> Color = { DesignSystem.color.neutralContainer }
        override val closeIconColor: @Composable () -> Color = { DesignSystem.color.closeIcon }
    }

    /**
     * Differs from Neutral only in containerColor, which uses neutralAltContainer.
     */
    data object NeutralAlt : TagVariant {
        override val iconColor: @Composable () -> Color = { DesignSystem.color.primaryContent }
        override val labelColor: @Composable () -> Color = { DesignSystem.color.primaryContent }
        override val secondaryTextColor: @Composable () -> Color = { DesignSystem.color.secondaryText }
        override val containerColor: @Composable () -> Color = { DesignSystem.color.neutralAltContainer }
        override val closeIconColor: @Composable () -> Color = { DesignSystem.color.closeIcon }
    }

    /**
     * Only containerColor sets this variant apart; its icon, label and text colors match Neutral.
     */
    data object Danger : TagVariant {
        override val containerColor: @Composable () -> Color = { DesignSystem.color.dangerContainer }

        override val iconColor: @Composable () -> Color = { DesignSystem.color.primaryContent }

        override val labelColor: @Composable () -> Color = { DesignSystem.color.primaryContent }

        override val secondaryTextColor: @Composable () -> Color = { DesignSystem.color.secondaryText }

        override val closeIconColor: @Composable () -> Color = { DesignSystem.color.closeIcon }
    }

    /**
     * A plain class, not a data class, so two Colored instances with the same colors are not
     * equal, and a when must match it with is.
     */
    class Colored(
        private val _containerColor: Color,
        private val _iconColor: Color,
        private val _labelColor: Color,
        private val _secondaryTextColor: Color,
        private val _closeIconColor: Color,
    ) : TagVariant {
        /**
         * Each lambda returns a stored Color, so invoking it reads no theme value.
         */
        override val containerColor: @Composable () -> Color = { _containerColor }

        override val iconColor: @Composable () -> Color = { _iconColor }

        override val labelColor: @Composable () -> Color = { _labelColor }

        override val secondaryTextColor: @Composable () -> Color = { _secondaryTextColor }

        override val closeIconColor: @Composable () -> Color = { _closeIconColor }
    }
}

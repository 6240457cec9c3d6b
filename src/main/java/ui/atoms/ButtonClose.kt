/*
 * Draws a round icon button that either goes back or closes, depending on ButtonAction, and pairs
 * the matching icon with its accessibility text. One interaction source feeds both the IconButton
 * and animateButtonPressAsState, so the animated press state drives the scale and the swap of
 * container and content colors. A transparent ripple is provided around the button, so presses
 * show only through that scale and color change.
 */
package ui.atoms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.draw.scale
import androidx.compose.material.ripple.RippleAlpha
import app.design.compose.DesignSystem
import app.design.compose.DsStrings
import app.icons6.ChevronLeftOutlineSm
import app.icons6.CloseOutlineSm
import design.utils.animateButtonPressAsState

@Composable
fun DsButtonClose(
    onClick: () -> Unit,
    action: ButtonAction,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source survives recomposition, and shared so the press animation
    // observes the clicks this IconButton receives.
    val interactionSource = remember { MutableInteractionSource() }
    val buttonPress by animateButtonPressAsState(interactionSource)
    // The background is the design color at 16% opacity, whatever alpha the token itself carries.
    val backgroundColor = DesignSystem.instance.color.closeButtonBackground.copy(alpha = 0.16f)
    val pressedContainerColor = DesignSystem.instance.color.closeButtonPressed
    val contentColor = DesignSystem.instance.color.closeButtonContent

    // The provider wraps only this IconButton, so ripples elsewhere keep their own configuration.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfig()) {
        // Scale comes first in the chain and only transforms drawing, so a press changes the
        // button's visual size without changing the layout space it takes.
        IconButton(
            onClick = onClick,
            interactionSource = interactionSource,
            modifier = modifier
                .scale(buttonPress.scale)
                .size(DesignSystem.instance.sizes.closeButton)
                .wrapContentSize(),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = if (buttonPress.isPressed) pressedContainerColor else backgroundColor,
                contentColor = if (buttonPress.isPressed) pressedContainerColor else contentColor,
            ),
        ) {
            // As expressions, both whens must cover every ButtonAction, so a new action needs an
            // icon branch here and a description branch below.
            val icon: ImageVector = when (action) {
                ButtonAction.Back -> DesignSystem.instance.icons.ChevronLeftOutlineSm
                ButtonAction.Close -> DesignSystem.instance.icons.CloseOutlineSm
            }
            val iconDescription = when (action) {
                ButtonAction.Back -> DsStrings.backButton()
                ButtonAction.Close -> DsStrings.closeButton()
            }
            // The explicit tint keeps the icon in contentColor while pressed, when the button's
            // own content color would match the pressed container.
            Icon(
                imageVector = icon,
                contentDescription = iconDescription,
                tint = contentColor,
            )
        }
    }
}

// Fully transparent ripple; press feedback comes from the scale animation.
private fun rippleConfig() = RippleConfiguration(
    color = Color.Unspecified,
    rippleAlpha = RippleAlpha(
        pressedAlpha = 0f,
        draggedAlpha = 0f,
        focusedAlpha = 0f,
        hoveredAlpha = 0f,
    ),
)

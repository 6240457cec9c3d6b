/*
 * Draws a pill-shaped floating action button with a label and an optional leading icon. Presses on
 * one shared interaction source feed an animated press state, and that state's scale is applied to
 * the whole button. Design-system tokens supply the border, shadow, height, colors and spacing.
 * When enabled is true, a translucent stripe overlay is drawn over the content.
 */
package design.fab

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import ui.atoms.loadingStripes
import design.utils.ButtonPressState
import design.utils.animateButtonPressAsState
import design.utils.semanticsLabel
import app.design.compose.DesignSystem
import app.design.compose.shadow

@Composable
public fun fabText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    enabled: Boolean = false,
    contentDescription: String? = null,
) {
    // Remembered so one interaction source survives recomposition; the same instance drives both
    // the press animation and the button, so presses change theme.scale.
    val interactionSource = remember { MutableInteractionSource() }
    val state = animateButtonPressAsState(interactionSource)
    val theme = theme(state)
    // A percentage of 100 rounds each corner fully, giving a pill; the same shape is passed to
    // border, shadow and button so their outlines line up.
    val shape = remember { RoundedCornerShape(100) }
    // Scale comes first, so border, shadow and content are all drawn scaled; it changes drawing
    // only, not the measured height.
    val fabModifier = modifier.scale(theme.scale)
        .border(DesignSystem.breakpoints.borderWidth, DesignSystem.colors.border, shape)
        .shadow(shadow = DesignSystem.icons.fabShadow, shape = shape)
        .height(DesignSystem.opacity.fabSize)
        .semanticsLabel(enabled, contentDescription)
    FloatingActionButton(
        onClick = onClick,
        modifier = fabModifier,
        shape = shape,
        containerColor = DesignSystem.colors.container,
        contentColor = DesignSystem.colors.onContainer,
        interactionSource = interactionSource,
        content = {
            Box(Modifier.height(DesignSystem.opacity.fabSize), Alignment.Center) {
                // The horizontal padding keeps content off the rounded ends; spacedBy only adds
                // the gap between children, so a lone Text gets none.
                Row(
                    Modifier.padding(horizontal = DesignSystem.spacing.horizontalPadding),
                    Arrangement.spacedBy(DesignSystem.spacing.iconGap),
                    Alignment.CenterVertically,
                ) {
                    if (icon != null) {
                        // The null content description leaves the icon unlabelled; it is tinted
                        // with the same on-container color as the text.
                        Icon(
                            icon,
                            null,
                            Modifier.size(DesignSystem.opacity.iconSize),
                            DesignSystem.colors.onContainer,
                        )
                    }
                    // For example, "Save" splits into one part and stays on one line with an
                    // ellipsis, while "Save draft" splits into two and may wrap.
                    Text(
                        text,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        style = DesignSystem.typography.label.copy(color = DesignSystem.colors.onContainer),
                        // A single word stays on one line; several words may wrap.
                        maxLines = if (text.split(" ").size != 1) Int.MAX_VALUE else 1,
                    )
                }
                if (enabled) {
                    val color = DesignSystem.colors.overlay
                    // Drawn after the Row inside the Box, so the stripes sit on top and cover the
                    // Box's full width and height.
                    loadingStripes(
                        color = color.copy(alpha = 0.12f),
                        modifier = Modifier.matchParentSize(),
                    )
                }
            }
        },
    )
}

/**
 * Unwraps the animated state; reading value here subscribes the caller's composition to each
 * change.
 */
private fun theme(state: State<ButtonPressState>) = state.value

/*
 * Draws a circular radio control whose press and selection changes animate over one shared tween.
 * A single remembered interaction source feeds both the selectable click handling and the press
 * state, so the control shrinks and recolours while pressed. Selection drives three animations:
 * the outline colour, the inner dot colour and the scale of the filled circle. Each fades to
 * transparent or zero when unselected. Semantics expose the radio role, an optional label and the
 * disabled state.
 */
package ui.atoms

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import design.utils.ButtonPressState
import design.utils.animateScaleAsPressState as animatePressAsState
import app.design.compose.DesignSystem
import app.design.compose.DsScrim

@Composable
fun DsRadio(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
) {
    // Remembered so the same source survives recomposition; press events raised by selectable
    // reach the press animation only through this shared instance.
    val interactionSource = remember { MutableInteractionSource() }
    val style by animateRadioPressAsState(interactionSource)
    val dim = DesignSystem
    val backgroundColor =
        when {
            // Pressed is checked first, so it wins over disabled when both hold.
            style.isPressed -> dim.color.backgroundPressed
            // The disabled background keeps 48% of its own alpha, so an alpha of 1.0 becomes 0.48.
            !enabled -> dim.color.backgroundDisabled.copy(alpha = dim.color.backgroundDisabled.alpha * 0.48f)
            else -> dim.color.background
        }
    val effectiveOutline =
        when {
            style.isPressed -> dim.brandColor.primaryPressed
            !enabled -> dim.brandColor.primary.copy(alpha = 0.32f)
            else -> dim.brandColor.primary
        }
    // Unselected animates only alpha to 0 rather than switching colour, so the hue stays fixed
    // while it fades out.
    val outlineColor by animateColorAsState(
         if (selected)
                    effectiveOutline
                else
                    effectiveOutline.copy(alpha = 0f),
        createPressSpec(),
    )
    val effectiveDot = dim.brandColor.onPrimary
    val dotColor by animateColorAsState(
         if (selected)
                    effectiveDot
                else
                    effectiveDot.copy(alpha = 0f),
        createPressSpec(),
    )
    // At scale 0 the filled circle and the dot inside it collapse to nothing, so selecting grows
    // them outward from the centre.
    val dotScale by animateFloatAsState(
         if (selected) 1f else 0f,
        createPressSpec(),
    )
    // With indication null, the only press feedback is the scale and colours taken from style.
    Box(
        modifier =
            modifier
                .size(dim.opacity.radioSize)
                .scale(style.scale)
                .background(backgroundColor, CircleShape)
                .selectable(
                    selected = selected,
                    enabled = enabled,
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                ).semantics {
                    if (label != null) contentDescription = label
                    role = Role.RadioButton
                    if (!enabled) disabled()
                },
        contentAlignment = Alignment.Center,
    ) {
        // This full-size circle carries the outline colour, and dotScale shrinks or grows it as a
        // whole.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .scale(dotScale)
                    .background(outlineColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The dot has a fixed size but still shrinks with its parent's dotScale.
            Box(
                modifier =
                    Modifier
                        .size(dim.opacity.radioDotSize)
                        .background(dotColor, CircleShape),
            )
        }
    }
}

/**
 * Used as both the tween length in milliseconds and the press delay.
 */
private const val PRESS_DURATION = 70

/**
 * While pressed, the control scales to 0.9, so it shrinks by 10%.
 */
@Composable
fun animateRadioPressAsState(interactionSource: MutableInteractionSource): State<ButtonPressState> =
    animatePressAsState(
        interactionSource = interactionSource,
        pressedTween = createPressSpec(),
        unpressedTween = createPressSpec(),
        pressedScale = 0.9f,
        pressedDelay = PRESS_DURATION,
    )

// Shared tween used by every radio animation.
private fun <T> createPressSpec(): TweenSpec<T> =
    tween(
        durationMillis = PRESS_DURATION,
        easing = DsScrim.INSTANCE.scrimLow,
    )

/*
 * Turns press interactions into a pressed flag and an animated scale, then combines them into one
 * ButtonPressState. A coroutine keyed on the interaction source sets the flag on press and clears
 * it on release or cancel. The flag picks both the target scale and the tween that animates toward
 * it.
 */
package design.utils

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

@Composable
fun animateScaleAsPressState(
    interactionSource: InteractionSource,
    pressedTween: TweenSpec<Float>,
    unpressedTween: TweenSpec<Float>,
    pressedScale: Float,
    pressedDelay: Int
): State<ButtonPressState> {
    val pressed = remember { mutableStateOf(false) }
    val animatedScale = animateFloatAsState(
        if (pressed.value) pressedScale else 1f,
        if (pressed.value) pressedTween else unpressedTween
    )

    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    pressed.value = true
                    // Suspending here holds up the collector, so a release that arrives within
                    // pressedDelay ms is handled only after the delay. With 70, even a very quick
                    // tap shows the pressed scale for at least 70 ms.
                    delay(pressedDelay.toLong())
                }

                is PressInteraction.Release,
                is PressInteraction.Cancel -> {
                    pressed.value = false
                }

                else -> Unit
            }
        }
    }

    // The derived state rereads the flag and the current scale, so anything reading it updates
    // when either one changes.
    return remember(animatedScale) { derivedStateOf { ButtonPressState(pressed.value, animatedScale.value) } }
}

/*
 * Supplies the standard button press animation and a button semantics modifier. The press state
 * comes from animateScaleAsPressState: a 70 ms tween toward 0.95 scale, a 250 ms tween back and a
 * 70 ms hold after each press. Both tweens use DsScrim's scrimLow as their easing.
 */
package design.utils

import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.design.compose.DsScrim
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role

@Composable
fun animateButtonPressAsState(interactionSource: InteractionSource): State<ButtonPressState> =
    animateScaleAsPressState(interactionSource, quickSpec(), slowSpec(), 0.95f, 70)

/**
 * With a prompt available and non-null text, the semantics of the children are replaced by that
 * text, announced as a button; otherwise the modifier passes through unchanged.
 */
fun Modifier.semanticsLabel(promptAvailable: Boolean, text: String?): Modifier {
    return this then if (promptAvailable && text != null) Modifier.clearAndSetSemantics {
        contentDescription = text
        role = Role.Button
    } else Modifier
}

private fun quickSpec() = tween<Float>(70, 0, DsScrim.INSTANCE.scrimLow)
private fun slowSpec() = tween<Float>(250, 0, DsScrim.INSTANCE.scrimLow)

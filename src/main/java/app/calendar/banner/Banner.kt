/*
 * Shows a bar with a message and at most one action, animated in and out by AnimatedVisibility
 * with its default transitions. The caller creates the state with rememberBannerState and toggles
 * it through show and hide. Banner reads isVisible, so each change recomposes it and starts the
 * animation. The action's ButtonStyle picks its label colour.
 */
package app.calendar.banner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import ui.atoms.ButtonStyle

/** What a banner shows besides its text. */
object BannerModel {
    /** The banner's one button: its label, what it does, and its colour variant. */
    data class Action(
        val text: String,
        val onClick: () -> Unit,
        val style: ButtonStyle,
    )
}

/** Whether the banner is shown; [show] and [hide] are called from effects. */
@Stable
class BannerState(visible: Boolean = false) {
    /**
     * Compose state with a private setter: only show and hide change it, and every composable that
     * reads it recomposes when it flips.
     */
    var isVisible by mutableStateOf(visible)
        private set

    /**
     * The body only sets the flag. Being suspend, it must be called from a coroutine, such as an
     * effect.
     */
    suspend fun show() {
        isVisible = true
    }

    suspend fun hide() {
        isVisible = false
    }
}

/**
 * remember keeps one BannerState across recompositions, starting hidden. A new one is created only
 * when this call leaves the composition.
 */
@Composable
fun rememberBannerState(): BannerState = remember { BannerState() }

/** A bar with a message and one action, shown while [state] is visible. */
@Composable
fun Banner(
    text: String,
    action: BannerModel.Action?,
    leadingIcon: Painter?,
    state: BannerState,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(visible = state.isVisible, modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .background(DesignSystem.colors.backgroundMuted, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the message the width left after the button, so a long text wraps
            // instead of pushing the action off the bar.
            Text(text, color = DesignSystem.colors.contentPrimary, modifier = Modifier.weight(1f))
            if (action != null) {
                Spacer(Modifier.padding(4.dp))
                TextButton(onClick = action.onClick) {
                    // Danger draws the label in busyText; every other style falls back to
                    // contentAccent.
                    val color = when (action.style) {
                        ButtonStyle.Danger -> DesignSystem.colors.busyText
                        else -> DesignSystem.colors.contentAccent
                    }
                    Text(action.text, color = color)
                }
            }
        }
    }
}

/*
 * Draws a full-screen update prompt in Compose: a centred message, a button that calls onRetry
 * and, only when onDismiss is given, a text button that calls it. The column fills the screen with
 * the background colour and swallows taps, so nothing beneath it can be used.
 */
package app.forceupdate2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import com.yandex.calendar.app.R

/**
 * The update screen laid over the app: the reason, the update button and, for a soft update, the
 * button that puts it off. It takes every touch, so the app beneath can't be used.
 */
@Composable
fun BackgroundLoadingView(
    message: String,
    onRetry: () -> Unit,
    onDismiss: (() -> Unit)?,
) {
    // The empty clickable with no indication consumes taps without a ripple. Its remembered
    // interaction source stays the same across recompositions. Padding comes after clickable, so
    // the padded margin also takes touches.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DesignSystem.colors.background)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = message, color = DesignSystem.colors.content, textAlign = TextAlign.Center)
        Button(onClick = onRetry) {
            Text(text = stringResource(R.string.force_update_button))
        }
        // A null onDismiss hides the put-off button, leaving the update button as the only way
        // out.
        if (onDismiss != null) {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.force_update_later))
            }
        }
    }
}

/*
 * Announces the snackbar's title to accessibility services, followed by a period and the subtitle
 * when one is given, each time the snackbar becomes visible.
 */
package ds.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.delay

@Composable
fun SnackbarAccessibilityEffect(
    title: String,
    subtitle: String? = null,
    state: DsSnackbarParts.DsSnackbarState
) {
    val view = LocalView.current
    LaunchedEffect(state.visibleState.value) {
        if (!state.visibleState.value) return@LaunchedEffect

        // Hiding within these 100 ms restarts the effect and cancels the announcement.
        delay(100)

        if (subtitle != null) {
            view.announceForAccessibility("$title. $subtitle")
        } else {
            view.announceForAccessibility(title)
        }
    }
}

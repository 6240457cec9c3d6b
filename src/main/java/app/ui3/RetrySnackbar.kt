/*
 * Shows a warning snackbar with a retry button while message is non-null and hides it when message
 * becomes null, with the last non-null text kept as its title.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.design.compose.DesignSystem
import app.icons6.WarningSolidMdIcon
import ds.snackbar.DsSnackbar
import ds.snackbar.DsSnackbarParts
import ds.snackbar.rememberDsSnackbarState
import ui.atoms.ButtonStyle

@Composable
fun RetrySnackbar(message: String?, retryButton: String, onRetryClick: () -> Unit) {
  val snackbarState = rememberDsSnackbarState()
  // Keeps the last shown text so the snackbar can still render it while hiding.
  val snackbarMessageState = remember { mutableStateOf("") }
  // Keyed on message, so every change reruns it: non-null calls show and null calls hide.
  LaunchedEffect(message) { if (message != null) snackbarState.show() else snackbarState.hide() }
  // Runs during composition. A null keeps the previous text, and before any message the title is
  // empty.
  if (message != null) snackbarMessageState.value = message

  DsSnackbar(
      title = snackbarMessageState.value,
      state = snackbarState,
      icon =
          DsSnackbarParts.icon(
              DesignSystem.icons.WarningSolidMdIcon,
              tint = DesignSystem.colors.primaryContentColor,
          ),
      action =
          DsSnackbarParts.ButtonData(
              title = retryButton,
              onClick = onRetryClick,
              variant = ButtonStyle.Danger,
          ),
  )
}

package app.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Sets how much the window behind a dialog destination is dimmed (0f: not at all). Composed outside
 * a dialog window it does nothing.
 */
@Composable
fun DialogDimAmount(amount: Float) {
    val window = (LocalView.current.parent as? DialogWindowProvider)?.window
    SideEffect { window?.setDimAmount(amount) }
}

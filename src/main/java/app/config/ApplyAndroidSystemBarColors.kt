/*
 * Paints the hosting Activity's status bar with a Compose color, and its navigation bar too when a
 * color for it is given. It also sets the status bar icon contrast from the dark flag. The window
 * changes run inside a SideEffect, so they are applied after each successful recomposition.
 */
package app.config

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

@Composable
fun ApplyAndroidSystemBarColors(
    isDark: Boolean,
    color: Color,
    navigationColor: Color? = null
) {
    val view = LocalView.current
    // Skipped in edit mode, so previews never reach the Activity cast below.
    if (!view.isInEditMode) {
        val composable: () -> Unit = { setWindowBarColors(view, color, navigationColor, isDark) }
        SideEffect(composable)
    }
}

private fun setWindowBarColors(view: View, color: Color, navigationColor: Color?, isDark: Boolean) {
    val context: Context = view.context
    val window = (context as Activity).window
    window.statusBarColor = color.toArgb()
    if (navigationColor != null) {
        window.navigationBarColor = navigationColor.toArgb()
    }
    val controller = WindowCompat.getInsetsController(window, view)
    // A dark theme gets light icons: isDark true turns the light-status-bar appearance off.
    controller.isAppearanceLightStatusBars = !isDark
}

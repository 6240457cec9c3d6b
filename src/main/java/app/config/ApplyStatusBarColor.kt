/*
 * Gives the status bar the scheme's background color and leaves the navigation bar color
 * untouched.
 */
package app.config

import androidx.compose.runtime.Composable
import app.design.compose.DsColorScheme

@Composable
fun ApplyStatusBarColor(
    isDark: Boolean,
    colors: DsColorScheme
) {
    ApplyAndroidSystemBarColors(isDark, colors.background)
}

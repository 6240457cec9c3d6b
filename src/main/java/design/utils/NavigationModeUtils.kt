/*
 * Reads the secure navigation_mode setting, using 0 when it is absent. It maps 0, 1 and 2 to
 * three-button, two-button and gesture navigation, and any other value to Unknown.
 */
package design.utils

import android.content.Context
import android.provider.Settings

fun Context.getNavigationMode(): NavigationMode {
    return when (Settings.Secure.getInt(contentResolver, "navigation_mode", 0)) {
        0 -> NavigationMode.ThreeButtons
        1 -> NavigationMode.TwoButtons
        2 -> NavigationMode.Gesture
        else -> NavigationMode.Unknown
    }
}

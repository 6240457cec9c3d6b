/*
 * Reports whether a screen reader is running, counted as any enabled accessibility service that
 * gives spoken feedback, as ENABLED or DISABLED.
 */
package design.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberScreenReaderState(): EnabledState {
    val context = LocalContext.current
    // The check is remembered without keys, so turning a screen reader on or off later has no
    // effect until this call leaves composition and enters it again.
    return remember {
        val manager = (context.getSystemService(Context.ACCESSIBILITY_SERVICE)) as AccessibilityManager
        // Only services giving spoken feedback count as a screen reader
        when {
            !manager.isEnabled -> EnabledState.DISABLED
            manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty() -> EnabledState.ENABLED
            else -> EnabledState.DISABLED
        }
    }
}

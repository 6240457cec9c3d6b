package forceUpdate.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Returns a [SoftDismissStore] backed by SharedPreferences on Android.
 *
 * Usage:
 * ```kotlin
 * val dismissStore = rememberPlatformSoftDismissStore()
 * val controller = remember(config, service, dismissStore) {
 *     ForceUpdateController(config, service, softDismissStore = dismissStore)
 * }
 * ```
 */
@Composable
fun rememberPlatformSoftDismissStore(): SoftDismissStore {
    // The application context is used so the store does not keep an Activity alive.
    val context = LocalContext.current.applicationContext
    // With no keys, the same store instance is kept across recompositions at this call site.
    return remember { SharedPrefsSoftDismissStore(context) }
}

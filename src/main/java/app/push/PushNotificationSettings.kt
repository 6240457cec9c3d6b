/*
 * Tells Compose screens whether the system lets the app post notifications.
 * PushNotificationSettings reads the system flag once when it is created.
 * rememberPushNotificationSettings then rereads the flag on each resume of the lifecycle owner,
 * for example on the way back from the page openSettings opens.
 */
package app.push

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the system lets the app post notifications, and the way to the system page that changes it. */
class PushNotificationSettings(private val context: Context) {
    /**
     * The flow is exposed read-only; only the resume observer below writes it, by casting it back
     * to MutableStateFlow.
     */
    val state: StateFlow<Boolean> =
        MutableStateFlow(NotificationManagerCompat.from(context).areNotificationsEnabled())

    fun openSettings() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

@Composable
fun rememberPushNotificationSettings(): PushNotificationSettings {
    val context = LocalContext.current
    // The instance is keyed on the context, so a new context gets a new instance and a fresh first
    // reading.
    val settings = remember(context) { PushNotificationSettings(context) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // A change of lifecycle owner or settings disposes the old observer before a new one is added.
    DisposableEffect(lifecycleOwner, settings) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                (settings.state as MutableStateFlow<Boolean>).value =
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    return settings
}

/*
 * Reports whether the app may post notifications. From API 33 (Tiramisu) it asks
 * NotificationManager, using a Context taken from the Koin container. Below that level it always
 * answers true.
 */
package app.system

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.di5.SdkInitializer

object NotificationPermission {

    val isNotificationsEnabled: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val context = SdkInitializer.getInstance().koin.get<Context>()
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                return notificationManager.areNotificationsEnabled()
            }
            return true
        }
}

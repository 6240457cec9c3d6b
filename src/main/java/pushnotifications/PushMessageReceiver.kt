/*
 * Routes incoming push messages and token updates. A silent push starts background sync when sync
 * is enabled. Otherwise, only pushes whose service is calendar and whose notification field
 * decodes as CalendarPushInfo are shown. The result tells the caller whether the message was
 * handled.
 */
package pushnotifications

import app.sync2.BackgroundSyncHandler
import hooks.ValueSetter

import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import logging.LogDispatcher

class PushMessageReceiver(
    private val pushTokenHandler: ValueSetter,
    private val backgroundSyncHandler: BackgroundSyncHandler,
    private val notificationDelegate: NotificationPresenter,
    private val isBackgroundSyncEnabled: StateFlow<Boolean>,
): PushReceiver {

    /**
     * Unknown keys in the push JSON are skipped rather than failing the decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override fun onPushToken(token: String) {
        pushTokenHandler.set(token)
    }

    override fun onMessageReceived(data: Map<String, String>): Boolean {
        if (isBackgroundSyncEnabled.value && data.isSilentPush()) {
            LogDispatcher.info("FCM SilentPush has been received - start background sync")
            backgroundSyncHandler.start()
            return true
        }

        // With sync disabled, a silent push reaches this line and returns false, since it has no
        // service key.
        if (data["service"] != "calendar") return false

        val plain = data["notification"] ?: return false
        val notificationInfo = try {
            json.decodeFromString<CalendarPushInfo>(plain)
        } catch (e: IllegalArgumentException) {
            return false
        }
        notificationDelegate.showNotification(notificationInfo)
        return true
    }

    /** A silent push carries only the "xiva" and "connectionId" keys. */
    private fun Map<String, String>.isSilentPush(): Boolean {
        return keys.size == 2 &&
               get("notification") == null &&
               get("xiva") != null &&
               get("connectionId") != null
    }

    companion object
}

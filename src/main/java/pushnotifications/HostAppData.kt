package pushnotifications

import android.content.Intent

/** Extra of a notification's content intent: the uid of the account the push was sent to. */
const val EXTRA_TARGET_UID = "com.yandex.calendar.pushnotifications.TARGET_UID"

/**
 * Puts the push's account into the intent that opens the app, so the app can show the event
 * under that account.
 */
internal fun CalendarNotificationData.applyHostAppData(intent: Intent) {
    targetUid?.let { intent.putExtra(EXTRA_TARGET_UID, it) }
}

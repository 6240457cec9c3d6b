package com.yandex.passport.internal.core.announcing

import android.content.Intent

/**
 * A broadcast telling other applications that the accounts changed: its action, the reason (an
 * analytics event name), the sending package, the sender's device id, and when it was made
 * (elapsed realtime). [speed] is how long the announcement took to arrive; 0 for one made here.
 */
internal class Announcement(
    val action: String,
    val reason: String?,
    val sender: String?,
    val deviceId: String?,
    val created: Long,
    val speed: Long,
) {

    fun toIntent(): Intent = Intent(action).apply {
        putExtra(KEY_REASON, reason)
        putExtra(KEY_SENDER, sender)
        putExtra(KEY_DEVICE_ID, deviceId)
        putExtra(KEY_CREATED, created)
    }

    companion object {
        private const val KEY_REASON = "com.yandex.passport.reason"
        private const val KEY_SENDER = "com.yandex.passport.sender"
        private const val KEY_DEVICE_ID = "com.yandex.passport.device_id"
        private const val KEY_CREATED = "com.yandex.passport.created"

        fun create(action: String, reason: String?, sender: String?, deviceId: String?, elapsedRealtime: Long) =
            Announcement(action, reason, sender, deviceId, elapsedRealtime, 0)

        /** A creation time missing from the intent counts as now, so its speed is 0. */
        fun fromIntent(intent: Intent, elapsedRealtime: Long): Announcement {
            val created = intent.getLongExtra(KEY_CREATED, elapsedRealtime)
            return Announcement(
                intent.action.orEmpty(),
                intent.getStringExtra(KEY_REASON),
                intent.getStringExtra(KEY_SENDER),
                intent.getStringExtra(KEY_DEVICE_ID),
                created,
                elapsedRealtime - created,
            )
        }
    }
}

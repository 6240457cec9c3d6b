/*
 * Turns the string data of an incoming push into a PushPayload. The result is reported whether it
 * succeeds or fails, and only a successful read is handed back.
 */
package com.yandex.passport.internal.push

import android.os.Bundle
import com.yandex.passport.internal.report.reporters.PushReporter2

/**
 * Reads a push of the library from the data it came with; data that is not such a push (no uid or
 * no title) gives null, and the failure is reported.
 */
internal class PushPayloadFactory(private val pushReporter: PushReporter2) {

    /**
     * runCatching turns the failure of either requireNotNull below into a failed result instead of
     * a throw. The uid must parse as a Long, so "12a" fails. messageId falls back to type, then to
     * the bundle's hashCode. " a, ,b" in pictures becomes [a, b]. A missing is_silent reads as
     * false.
     */
    fun create(pushData: Bundle): PushPayload? {
        val result = runCatching {
            val type = pushData.getString(KEY_PUSH_ID)
            PushPayload(
                uid = requireNotNull(pushData.getString(KEY_UID)?.toLongOrNull()) { "push without uid" },
                type = type,
                trackId = pushData.getString(KEY_TRACK_ID),
                messageId = pushData.getString(KEY_MESSAGE_ID) ?: type ?: pushData.hashCode().toString(),
                title = requireNotNull(pushData.getString(KEY_TITLE)) { "push without title" },
                subtitle = pushData.getString(KEY_SUBTITLE),
                tag = pushData.getString(KEY_TAG),
                deepLink = pushData.getString(KEY_DEEP_LINK),
                channelId = pushData.getString(KEY_CHANNEL_ID),
                accountName = pushData.getString(KEY_ACCOUNT_NAME),
                accountLogin = pushData.getString(KEY_ACCOUNT_LOGIN),
                pictureIds = pushData.getString(KEY_PICTURES)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty(),
                silent = pushData.getString(KEY_SILENT).toBoolean(),
            )
        }
        // Exactly one of the two reports runs for each push, so a rejected push still leaves a
        // trace.
        result.onSuccess { pushReporter.reportPushPayload(it) }
        result.onFailure { pushReporter.reportPushFailure(it) }
        // Null means the data was not a usable push, and the failure has already been reported.
        return result.getOrNull()
    }

    /**
     * These are the key names in the push data. The subtitle is read from body and the deep link
     * from webview_url, so renaming a constant changes which field is read.
     */
    companion object {
        const val KEY_UID = "uid"
        const val KEY_PUSH_ID = "push_id"
        const val KEY_TRACK_ID = "track_id"
        const val KEY_MESSAGE_ID = "message_id"
        const val KEY_TITLE = "title"
        const val KEY_SUBTITLE = "body"
        const val KEY_TAG = "tag"
        const val KEY_DEEP_LINK = "webview_url"
        const val KEY_CHANNEL_ID = "channel_id"
        const val KEY_ACCOUNT_NAME = "display_name"
        const val KEY_ACCOUNT_LOGIN = "login"
        const val KEY_PICTURES = "pictures"
        const val KEY_SILENT = "is_silent"
    }
}

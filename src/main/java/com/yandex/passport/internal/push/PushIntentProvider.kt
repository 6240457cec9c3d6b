/*
 * Builds the three pending intents a push notification carries, all immutable and each updating an
 * earlier one with the same request code. The content and action intents open an activity chosen
 * by pageIntent, while the delete intent is a broadcast limited to the application's own package.
 * Each intent carries the message id and the account's uid bundle, so its receiver can tell which
 * push and which account it came from.
 */
package com.yandex.passport.internal.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.sloth.data.PushState

/**
 * The intents of a push notification: a tap opens the push's page (or the application when the
 * push has none), a tap on a picture push's button opens the page with the answer given, and a
 * dismissal is sent to the application.
 */
internal class PushIntentProvider(
    private val context: Context,
    private val clientInfo: ClientInfo,
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
    private val flagRepository: ExperimentFlagResolver,
) {

    /**
     * The pending intent is created with the context passed here, not with the field.
     */
    fun contentIntent(
        context: Context,
        messageId: String,
        title: String,
        uid: Uid,
        tag: String?,
        deepLink: String?,
        channelId: String?,
    ): PendingIntent {
        val intent = pageIntent(deepLink)
            .putExtra(EXTRA_MESSAGE_ID, messageId)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_TAG, tag)
            .putExtra(EXTRA_CHANNEL_ID, channelId)
        uid.toBundle().let { intent.putExtras(it) }
        // The request code is the message id's hash, so a later push with the same message id
        // rewrites this intent's extras through FLAG_UPDATE_CURRENT.
        return PendingIntent.getActivity(context, messageId.hashCode(), intent, FLAGS)
    }

    fun actionIntent(uid: Uid, payload: PushPayload, state: PushState): PendingIntent {
        val intent = pageIntent(payload.deepLink)
            .putExtra(EXTRA_MESSAGE_ID, payload.messageId)
            .putExtra(EXTRA_TRACK_ID, payload.trackId)
            .putExtra(EXTRA_PUSH_STATE, state)
        intent.putExtras(uid.toBundle())
        // Joining the state to the message id gives each button its own request code; without it,
        // the buttons of one push would share one intent and the last state written would win.
        return PendingIntent.getActivity(context, (payload.messageId + state).hashCode(), intent, FLAGS)
    }

    fun deleteIntent(uid: Uid, payload: PushPayload): PendingIntent {
        val intent = Intent(ACTION_PUSH_DISMISSED)
            .setPackage(context.packageName)
            .putExtra(EXTRA_MESSAGE_ID, payload.messageId)
            .putExtra(EXTRA_TRACK_ID, payload.trackId)
        intent.putExtras(uid.toBundle())
        // Broadcast and activity pending intents are kept apart by the system, so sharing the
        // content intent's request code does not make them clash.
        return PendingIntent.getBroadcast(context, payload.messageId.hashCode(), intent, FLAGS)
    }

    /**
     * Falls back from the deep link to the app's launch activity, and then to a bare MAIN intent
     * in the package when the app has no launcher entry.
     */
    private fun pageIntent(deepLink: String?): Intent =
        deepLink?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)

    companion object {
        const val ACTION_PUSH_DISMISSED = "com.yandex.passport.action.PUSH_DISMISSED"
        const val EXTRA_MESSAGE_ID = "passport-push-message-id"
        const val EXTRA_TITLE = "passport-push-title"
        const val EXTRA_TAG = "passport-push-tag"
        const val EXTRA_CHANNEL_ID = "passport-push-channel-id"
        const val EXTRA_TRACK_ID = "passport-push-track-id"
        const val EXTRA_PUSH_STATE = "passport-push-state"
        // Immutable pending intents are required on API 31 and later, and FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching existing intent.
        private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}

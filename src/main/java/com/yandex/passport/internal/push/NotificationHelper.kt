/*
 * Turns a received push bundle into a shown notification or a stored silent push. show runs its
 * filters in a fixed order: the payload is read, the account is found, the subscription is
 * checked, silent pushes are sorted out, and notification permission is checked. Only then does it
 * build the notification on the IO dispatcher. build picks the picture notification when the push
 * names pictures and otherwise falls back to a message notification, whose text may carry a
 * sign-in code loaded from the backend. Each notification is posted under the push's tag and an id
 * derived from its message id.
 */
package com.yandex.passport.internal.push

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.yandex.passport.R
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.GetPush2faCodeRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.PushReporter2
import com.yandex.passport.internal.report.reporters.TrackEventReporter
import kotlinx.coroutines.withContext

/**
 * Shows a push of the library that came to the application: a picture push as its four pictures,
 * a sign-in push with the code it asks for, any other as its message. A push for an account not
 * on the device, or one whose subscription is off, is dropped; a silent push is kept for the
 * application to read instead of shown.
 */
internal class NotificationHelper(
    private val context: Context,
    private val accountsRetriever: AccountsRetriever,
    private val eventReporter: EventReporter,
    private val pushReporter: PushReporter2,
    private val silentPushReporter: TrackEventReporter,
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
    private val clientInfo: ClientInfo,
    private val pushSubscriber: PushSubscriber,
    private val getPush2faCodeRequest: GetPush2faCodeRequest,
    private val pushDelegate: PushDelegate,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val flagRepository: ExperimentFlagResolver,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val pushPayloadFactory: PushPayloadFactory,
    private val pushPayloadStorage: PushPayloadStorage,
    private val pushIntentProvider: PushIntentProvider,
    private val pictureNotificationFactory: PictureNotificationFactory,
) {

    /** The push read from [pushData], or null when it is none of the library's or not for this device. */
    suspend fun show(pushData: Bundle): PushPayload? {
        // Each of these early null returns leaves the push unreported; the received report is sent
        // only once the payload is read, the account is found and its subscription is confirmed.
        val payload = pushPayloadFactory.create(pushData) ?: return null
        val account = accountsRetriever.retrieve().findAccountByUidValue(payload.uid) ?: return null
        if (!pushSubscriber.isSubscribed(account.uid)) return null
        // An unknown device id is reported as an empty string rather than left out.
        val deviceId = analyticalIdentifiersProvider.getCachedIdentifiers().deviceId?.value.orEmpty()
        pushReporter.reportPushReceived(
            account.uid, null, payload.type, deviceId, clientInfo.clientId,
            payload.title, payload.messageId, payload.trackId, null,
        )

        // A silent push is saved and not shown only while the experiment flag is on; with the flag
        // off it falls through and is treated like any other push.
        if (SilentPushChecker.isSilent(payload) && flagRepository.getValue(AnnouncingFlag.silentPushEnabled)) {
            pushPayloadStorage.save(pushData)
            silentPushReporter.reportFinishWithFlag(payload.uid, payload.type, payload.trackId, true)
            return payload
        }
        // If notifications are off, or the posting permission is missing on Android 13 and later,
        // the push still counts as received and its payload is returned without a notification.
        if (!pushDelegate.areNotificationsEnabled() || !canPost()) return payload

        // Building may load pictures and call the backend, so it runs on the IO dispatcher.
        val notification = withContext(coroutineDispatchers.io) { build(payload, account) }
        // The tag plus the message id's hash identifies the notification, so a later push with the
        // same tag and message id replaces the earlier one rather than stacking beside it.
        NotificationManagerCompat.from(context).notify(payload.tag, payload.messageId.hashCode(), notification)
        return payload
    }

    private suspend fun build(payload: PushPayload, account: MasterAccount): Notification {
        // The channel id is the package name, the same id messageNotification posts to, so the
        // channel must exist before any notification is built.
        createChannel()
        // A null from the picture factory also falls back to the message notification.
        val pictures = if (payload.pictureIds.isNotEmpty()) {
            pictureNotificationFactory.buildNotification(payload, account.uid)
        } else {
            null
        }
        return (pictures ?: messageNotification(payload, account)).build()
    }

    private suspend fun messageNotification(payload: PushPayload, account: MasterAccount): NotificationCompat.Builder {
        // Only a push with a track id asks for a code; a loaded code replaces the subtitle as the
        // content text, and a missing one leaves the subtitle.
        val code = payload.trackId?.let { loadCode(payload, account, it) }
        return NotificationCompat.Builder(context, context.packageName)
            .setSmallIcon(R.drawable.passport_id_notification)
            .setContentTitle(payload.title)
            .setContentText(code?.let { context.getString(R.string.passport_push_code_text, it) } ?: payload.subtitle)
            .setAutoCancel(true)
            .setContentIntent(
                pushIntentProvider.contentIntent(
                    context, payload.messageId, payload.title, account.uid, payload.tag, payload.deepLink, payload.channelId,
                )
            )
            .setDeleteIntent(pushIntentProvider.deleteIntent(account.uid, payload))
    }

    /** The sign-in code of the push's track; a failure is reported and the push is shown without it. */
    private suspend fun loadCode(payload: PushPayload, account: MasterAccount, trackId: String): String? =
        getPush2faCodeRequest.execute(
            GetPush2faCodeRequest.Params(environmentDataMapper.map(account.uid.environment), account.locationId, account.masterToken, trackId)
        ).onFailure {
            pushReporter.reportError(it, payload.messageId, trackId, null)
        }.getOrNull()?.otp

    private fun createChannel() {
        val channel = NotificationChannelCompat.Builder(context.packageName, NotificationManagerCompat.IMPORTANCE_HIGH)
            .setName(context.getString(R.string.passport_push_channel_name))
            .build()
        // A failure to create the channel is reported, and the notification is still built.
        runCatching { NotificationManagerCompat.from(context).createNotificationChannel(channel) }
            .onFailure { pushReporter.reportThrowable(it) }
    }

    /**
     * Below API 33 posting needs no runtime permission, so only newer systems check
     * POST_NOTIFICATIONS.
     */
    private fun canPost(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}

/*
 * Maps push-related happenings onto PushSubscriptionEvent events, such as token changes, subscribe
 * and unsubscribe results, notification creation, parsing failures and channel failures. Each
 * method builds a fixed set of parameters from its arguments and passes them to reportVararg. When
 * the parameters come from a push payload, they go through fromPushPayload or fromPushPayloadList
 * and then to reportIterable. Apart from the reporting client and the feature flags, nothing is
 * kept between calls.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.push.PushMessagePayload
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.push.fromPushPayload
import com.yandex.passport.internal.push.fromPushPayloadList
import com.yandex.passport.internal.report.AppIdParam
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.EventNameParam
import com.yandex.passport.internal.report.ForceUpdateParam
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.NotificationMessageParam
import com.yandex.passport.internal.report.PushIdParam
import com.yandex.passport.internal.report.PushPermissionParam
import com.yandex.passport.internal.report.PushPlatformParam
import com.yandex.passport.internal.report.PushPlatformParam2
import com.yandex.passport.internal.report.PushSubscriptionEvent
import com.yandex.passport.internal.report.PushesEnabledOnDeviceParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ResultParam
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TrackIdHashParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UserIdLoggedInParam
import com.yandex.passport.internal.report.WasTransferredTokenParam

internal class PushReporter2(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
            ): BaseReporter(eventReporter) {

    /**
     * This value is recomputed from the push reporting flag on each read, so a change in the flag
     * shows up the next time it is read.
     */
    override val isEnabled: Boolean get() = feature.isPushReportingEnabled()

    fun reportPushPlatform(
        pushPlatform: PushPlatform,
        wastransferredtoken: Boolean
    ) {
        reportVararg(
            event = PushSubscriptionEvent.TokenChanged.INSTANCE,
            PushPlatformParam(pushPlatform),
            WasTransferredTokenParam(wastransferredtoken)
        )
    }

    fun reportPushPlatformResult(uid: Uid, pushPlatform: PushPlatform, message: Result<StatusResult>) {
        // Result.map keeps a failure unchanged and replaces a success with its status field.
        // ResultParam therefore receives either the status or the original exception.
        val resultMessage = message.map { it.status }

        reportVararg(
            event = PushSubscriptionEvent.UnsubscribeSend.INSTANCE,
            UidParam(uid),
            PushPlatformParam(pushPlatform),
            ResultParam(resultMessage)
        )
    }

    /**
     * The error is sent twice, once as the throwable and once as its message, next to the push id,
     * the track id wrapped in TrackIdHashParam, and the platform string. The three strings may be
     * null and are wrapped as they are.
     */
    fun reportError(error: Throwable, pushId: String?, trackId: String?, platform2: String?) {
        reportVararg(
            event = PushSubscriptionEvent.TwoFaCodeLoadingFailed.INSTANCE,
            ThrowableParam(error),
            ThrowableMessageParam(error),
            PushIdParam(pushId),
            TrackIdHashParam(trackId),
            PushPlatformParam2(platform2)
        )
    }

    /**
     * Only the throwable and its message are sent, under FailedCreateNotificationChannel.
     */
    fun reportThrowable(th: Throwable){
        reportVararg(
            event = PushSubscriptionEvent.FailedCreateNotificationChannel.INSTANCE,
            ThrowableParam(th),
            ThrowableMessageParam(th)
        )
    }

    fun reportDeviceRegistered(
        uid: Uid,
        deviceId: String,
        appId: String,
        pushId: String?,
        trackId: String?
    ) {
        // Sends FailedFallbackToAnotherChannel. Here uid, deviceId and appId are non-null, while
        // pushId and trackId may be null.
        reportVararg(
            event = PushSubscriptionEvent.FailedFallbackToAnotherChannel.INSTANCE,
            UidParam(uid),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            PushIdParam(pushId),
            TrackIdHashParam(trackId)
        )
    }

    fun reportFallbackChannel(
        fallbackChannel: String,
        uid: Uid,
        deviceId: String,
        appId: String,
        pushId: String?,
        trackId: String?
    ) {
        // The fallback channel goes in as a generic KeyValueParam under the key
        // "fallback_channel", ahead of the same identity parameters that reportDeviceRegistered
        // sends.
        reportVararg(
            event = PushSubscriptionEvent.FallbackToAnotherChannel.INSTANCE,
            KeyValueParam("fallback_channel", fallbackChannel),
            UidParam(uid),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            PushIdParam(pushId),
            TrackIdHashParam(trackId)
        )
    }

    /**
     * The platform arrives as a PushPlatform rather than a string. The exception is reported as
     * both throwable and message under GetTokenError.
     */
    fun reportPushException(pushPlatform: PushPlatform, exception: Exception) {
        reportVararg(
            event = PushSubscriptionEvent.GetTokenError.INSTANCE,
            PushPlatformParam(pushPlatform),
            ThrowableParam(exception),
            ThrowableMessageParam(exception)
        )
    }

    fun reportPushReceived(
        uid: Uid,
        platform: String?,
        eventName: String?,
        deviceId: String,
        appId: String,
        message: String?,
        pushId: String?,
        trackId: String?,
        platform2: String?
    ) {
        // Nullable arguments are wrapped as they are, so a missing event name, message, push id or
        // platform still yields a parameter object.
        reportVararg(
            event = PushSubscriptionEvent.NotificationCreate.INSTANCE,
            UidParam(uid),
            PushPlatformParam2(platform),
            EventNameParam(eventName),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            NotificationMessageParam(message),
            PushIdParam(pushId),
            TrackIdHashParam(trackId),
            PushPlatformParam2(platform2)
        )
    }

        /**
         * Reports NotificationDismiss with the same identity and message fields as
         * reportPushReceived, minus the first platform and the event name.
         */
        fun reportPushSent(
            uid: Uid,
            deviceId: String,
            appId: String,
            message: String?,
            pushId: String?,
            trackId: String?,
            platform2: String?
        ) {


            reportVararg(
                event = PushSubscriptionEvent.NotificationDismiss.INSTANCE,
                UidParam(uid),
                DeviceIdParam(deviceId),
                AppIdParam(appId),
                NotificationMessageParam(message),
                PushIdParam(pushId),
                TrackIdHashParam(trackId),
                PushPlatformParam2(platform2)
            )
        }

    fun reportPushToggle(enabled: Boolean) {
        reportVararg(
            event = PushSubscriptionEvent.PermissionCheck.INSTANCE,
            PushPermissionParam(enabled)
        )
    }

    /**
     * Unlike the other failure reports, this one sends only the throwable, with no separate
     * message parameter.
     */
    fun reportPushFailure(throwable: Throwable) {
        reportVararg(
            event = PushSubscriptionEvent.PushParsingFailed.INSTANCE,
            ThrowableParam(throwable)
        )
    }

    /**
     * Both payload variants report the same PushReceived event. They differ only in which
     * converter, fromPushPayload or fromPushPayloadList, turns the payload into parameters.
     */
    fun reportPushPayload(pushPayload: PushPayload) {
        reportIterable(
            event = PushSubscriptionEvent.PushReceived.INSTANCE,
            params = fromPushPayload(pushPayload)
        )
    }

    fun reportPushPayloadList(pushPayload: PushMessagePayload) {
        reportIterable(
            event = PushSubscriptionEvent.PushReceived.INSTANCE,
            params = fromPushPayloadList(pushPayload)
        )
    }


    /**
     * reportPushDelivered and reportPushOpened send identical parameter lists and differ only in
     * the event: TwoFaShowWithCode versus TwoFaShowWithoutCode.
     */
    fun reportPushDelivered(
        uid: Uid,
        deviceId: String,
        appId: String,
        pushId: String?,
        trackId: String?,
        platform2: String?
    ) {
        reportVararg(
            event = PushSubscriptionEvent.TwoFaShowWithCode.INSTANCE,
            UidParam(uid),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            PushIdParam(pushId),
            TrackIdHashParam(trackId),
            PushPlatformParam2(platform2)
        )
    }

    fun reportPushOpened(
        uid: Uid,
        deviceId: String,
        appId: String,
        pushId: String?,
        trackId: String?,
        platform2: String?
    ) {
        reportVararg(
            event = PushSubscriptionEvent.TwoFaShowWithoutCode.INSTANCE,
            UidParam(uid),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            PushIdParam(pushId),
            TrackIdHashParam(trackId),
            PushPlatformParam2(platform2)
        )
    }

    fun reportPushDisplayed(
        uid: Uid,
        pushPlatform: PushPlatform,
        result: Result<StatusResult>,
        forceupdate: Boolean,
        pushonDevice: Boolean,
        isLoggedIn: Boolean
    ) {
        // As in reportPushPlatformResult, a failure passes through map unchanged while a success
        // is reduced to its status. The result is then sent under SubscribeSend with three device
        // and login flags.
        val resultMessage = result.map { it.status }

        reportVararg(
            event = PushSubscriptionEvent.SubscribeSend.INSTANCE,
            UidParam(uid),
            PushPlatformParam(pushPlatform),
            ResultParam(resultMessage),
            ForceUpdateParam(forceupdate),
            PushesEnabledOnDeviceParam(pushonDevice),
            UserIdLoggedInParam(isLoggedIn)
        )
    }
}

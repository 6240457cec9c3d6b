/*
 * Reports the lifecycle of silent pushes and one-time-password requests: reading, saving and
 * deleting a stored push, and requesting an OTP along with its failure or success. Each method is
 * an expression body that returns what reportVararg returns, passing a fixed PushSilentEvent
 * instance and the identifiers it has. No isEnabled override is declared here.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.IsActualParam
import com.yandex.passport.internal.report.PushIdParam
import com.yandex.passport.internal.report.PushSilentEvent
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TrackIdHashParam
import com.yandex.passport.internal.report.UidValueParam

internal class TrackEventReporter(
    eventReporter: ReportingClient
) : BaseReporter(eventReporter) {
    /**
     * pushId and trackId may be null and are wrapped as they are, with isActual attached next to
     * them.
     */
    fun reportStartWithFlag(uid: Long, pushId: String?, trackId: String?, isActual: Boolean) = reportVararg(
        PushSilentEvent.GetSavedPush.INSTANCE,
        UidValueParam(uid),
        PushIdParam(pushId),
        TrackIdHashParam(trackId),
        IsActualParam(isActual)
    )

    fun reportStart(uid: Long, pushId: String?, trackId: String?) = reportVararg(
        PushSilentEvent.RequestOtp.INSTANCE,
        UidValueParam(uid),
        PushIdParam(pushId),
        TrackIdHashParam(trackId)
    )

    /**
     * The same throwable is attached twice, as ThrowableParam and as ThrowableMessageParam. Here
     * trackId is non-null.
     */
    fun reportError(uid: Long, pushId: String?, trackId: String, throwable: Throwable) = reportVararg(
        PushSilentEvent.RequestOtpFailed.INSTANCE,
        UidValueParam(uid),
        PushIdParam(pushId),
        TrackIdHashParam(trackId),
        ThrowableParam(throwable),
        ThrowableMessageParam(throwable)
    )

    fun reportCancel(uid: Long, pushId: String?, trackId: String) = reportVararg(
        PushSilentEvent.RequestOtpSuccess.INSTANCE,
        UidValueParam(uid),
        PushIdParam(pushId),
        TrackIdHashParam(trackId)
    )

    /**
     * Same parameters as reportStartWithFlag, but it sends the SavePush event.
     */
    fun reportFinishWithFlag(uid: Long, pushId: String?, trackId: String?, isActual: Boolean) = reportVararg(
        PushSilentEvent.SavePush.INSTANCE,
        UidValueParam(uid),
        PushIdParam(pushId),
        TrackIdHashParam(trackId),
        IsActualParam(isActual)
    )

    /**
     * Only the push id, possibly null, is attached to DeleteSavedPush.
     */
    fun reportSimple(pushId: String?) = reportVararg(
        PushSilentEvent.DeleteSavedPush.INSTANCE,
        PushIdParam(pushId)
    )
}

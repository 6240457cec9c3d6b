package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SendAuthToTrackEvent
import com.yandex.passport.internal.report.TrackIdHashParam
import com.yandex.passport.internal.report.UidParam

/**
 * Reports the send-auth-to-track flow. Every event carries the track id and uid, and only the
 * error event adds ErrorParam.
 */
class TrackReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean = feature.isTrackReportingEnabled()

    /**
     * The error arrives as a plain string, not a Throwable, and goes into ErrorParam as is.
     */
    fun reportTrackError(error: String, trackId: String, uid: Uid) {
        reportVararg(
            event = SendAuthToTrackEvent.SendAuthError,
            TrackIdHashParam(trackId),
            UidParam(uid),
            ErrorParam(error)
        )
    }

    fun reportTrackStarted(trackId: String, uid: Uid) {
        reportVararg(
            event = SendAuthToTrackEvent.SendAuthStarted,
            TrackIdHashParam(trackId),
            UidParam(uid)
        )
    }

    fun reportTrackFinished(trackId: String, uid: Uid) {
        reportVararg(
            event = SendAuthToTrackEvent.SendAuthSuccess,
            TrackIdHashParam(trackId),
            UidParam(uid)
        )
    }
}

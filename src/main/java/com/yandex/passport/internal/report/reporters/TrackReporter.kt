/*
 * Reports three stages of sending authorization to a track (started, success and error) as
 * SendAuthToTrackEvent events. Each event carries the track id wrapped in TrackIdHashParam and the
 * uid, and isEnabled reads the track reporting flag on every access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SendAuthToTrackEvent
import com.yandex.passport.internal.report.TrackIdHashParam
import com.yandex.passport.internal.report.UidParam

internal class TrackReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean get() = feature.isTrackReportingEnabled()

    /**
     * Only the error outcome adds a third parameter: the error text, placed after the track id and
     * uid.
     */
    fun reportTrackError(error: String, trackId: String, uid: Uid) {
        reportVararg(
            event = SendAuthToTrackEvent.SendAuthError.INSTANCE,
            TrackIdHashParam(trackId),
            UidParam(uid),
            ErrorParam(error)
        )
    }

    fun reportTrackStarted(trackId: String, uid: Uid) {
        reportVararg(
            event = SendAuthToTrackEvent.SendAuthStarted.INSTANCE,
            TrackIdHashParam(trackId),
            UidParam(uid)
        )
    }

    fun reportTrackFinished(trackId: String, uid: Uid) {
        reportVararg(
            event = SendAuthToTrackEvent.SendAuthSuccess.INSTANCE,
            TrackIdHashParam(trackId),
            UidParam(uid)
        )
    }
}

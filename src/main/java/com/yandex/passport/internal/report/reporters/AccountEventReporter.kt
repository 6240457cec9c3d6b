/*
 * Turns authorization outcomes into analytics events: password-token results arrive through the
 * TokenCallback callbacks, while master-token steps are reported by direct calls. Each method
 * forwards one fixed event instance and its parameters to the inherited reportVararg, and
 * isEnabled ties the whole reporter to a feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.data.network.core.TokenCallback
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AuthorizationEvent
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.LocationIdParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.TrackIdHashParam
import com.yandex.passport.internal.report.UidParam

internal class AccountEventReporter(eventReporter: ReportingClient, private val feature: FeatureFlags) : BaseReporter(eventReporter), TokenCallback {
    override fun onSuccess(trackId: String) {
        reportVararg(AuthorizationEvent.AuthorizationByPasswordEvent.PasswordSuccessEvent.instance, TrackIdHashParam(trackId))
    }

    /**
     * The error text and the track id are attached after the password error event, in that order.
     */
    override fun onFailure(error: String, trackId: String) {
        reportVararg(AuthorizationEvent.AuthorizationByPasswordEvent.PasswordErrorEvent.instance, ErrorParam(error), TrackIdHashParam(trackId))
    }

    /**
     * This is a custom getter, so the flag is read again on every access rather than captured at
     * construction.
     */
    override val isEnabled: Boolean get() {
        return feature.isAuthorizationReportingEnabled()
    }

    /**
     * A master-token failure carries the error, uid and location id; reportUidTrack and
     * reportUidEvent reuse the same uid and location parameters for the success and start events.
     */
    fun reportUidError(error: String, uid: Uid, locationId: Long) {
        reportVararg(AuthorizationEvent.AuthorizationByMasterTokenEvent.MasterTokenErrorEvent.instance, ErrorParam(error), UidParam(uid), LocationIdParam(locationId))
    }

    fun reportUidTrack(uid: Uid, trackId: String, locationId: Long) {
        reportVararg(AuthorizationEvent.AuthorizationByMasterTokenEvent.MasterTokenSuccessEvent.instance, UidParam(uid), TrackIdHashParam(trackId), LocationIdParam(locationId))
    }

    fun reportUidEvent(uid: Uid, locationId: Long) {
        reportVararg(AuthorizationEvent.AuthorizationByMasterTokenEvent.MasterTokenStartedEvent.instance, UidParam(uid), LocationIdParam(locationId))
    }

    fun reportTrackOnly(trackId: String) {
        reportVararg(AuthorizationEvent.AuthorizationByPasswordEvent.PasswordStartedEvent.instance, TrackIdHashParam(trackId))
    }
}

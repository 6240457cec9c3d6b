/*
 * Records local-uid save, update and recovery outcomes, gated by the local-uid reporting feature
 * flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.LocalUidEvent
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UidValueParam

internal class UidFeatureReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled get() = feature.isLocalUidReportingEnabled()

    fun reportUidCount(uid: Uid, count: Int) {
        // Only a positive count reports a recovery; a count of 0 or less sends nothing, even with
        // the flag on.
        if (count > 0) reportVararg(LocalUidEvent.OnSuccessRecover.INSTANCE, UidParam(uid))
    }

    fun reportStringError(uid: String, th: Throwable) {
        // Takes the uid as a raw string and sends it through UidValueParam, since no Uid object is
        // involved.
        reportVararg(LocalUidEvent.OnUpdateError.INSTANCE, UidValueParam(uid), ThrowableParam(th))
    }

    fun reportUidError(uid: Uid, th: Throwable) {
        reportVararg(LocalUidEvent.OnSaveError.INSTANCE, UidParam(uid), ThrowableParam(th))
    }

    /**
     * This is an overload of the protected base reportUidEvent(event, uid), not an override, and
     * it goes through reportVararg.
     */
    fun reportUidEvent(uid: Uid) {
        reportVararg(LocalUidEvent.OnSaveSuccess.INSTANCE, UidParam(uid))
    }
}

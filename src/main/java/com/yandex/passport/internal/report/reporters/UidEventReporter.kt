/*
 * Sends uid-tagged events from three methods, each a single reportEvent with a UidValueParam. The
 * events come from BindPhoneNumberEvent and ConfirmPhoneNumberEvent. isEnabled is read from the
 * uid event feature flag each time it is accessed.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.BindPhoneNumberEvent
import com.yandex.passport.internal.report.ConfirmPhoneNumberEvent
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.UidValueParam

internal class UidEventReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * The uid string is passed on as is. Nothing here checks that it is non-empty or numeric.
     */
    fun reportUidAdded(uid: String) {
        reportEvent(
            BindPhoneNumberEvent.Started.INSTANCE,
            UidValueParam(uid)
        )
    }

    fun reportUidRemoved(uid: String) {
        reportEvent(
            ConfirmPhoneNumberEvent.Cancelled.INSTANCE,
            UidValueParam(uid)
        )
    }

    fun reportUidUpdated(uid: String) {
        reportEvent(
            ConfirmPhoneNumberEvent.Success.INSTANCE,
            UidValueParam(uid)
        )
    }

    override val isEnabled: Boolean
        get() = feature.isUidEventReportingEnabled()
}

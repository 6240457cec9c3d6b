/*
 * Sends a single user-info event recording an account uid. isEnabled reads the user-info reporting
 * flag on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UserInfoEvent

internal class UidReporter(eventReporter: ReportingClient, private val feature: FeatureFlags) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.isUserInfoReportingEnabled()

    /**
     * Reports the user-info limit-exceeded event with only the uid attached.
     */
    fun reportUid(uid: Uid) {
        reportVararg(UserInfoEvent.UserInfoLimitExceededEvent.INSTANCE, UidParam(uid))
    }
}

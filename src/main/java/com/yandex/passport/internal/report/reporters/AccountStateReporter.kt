/*
 * Sends challenge-related analytics events for one account. Each method picks a
 * FamilyEvent.Challenge event, attaches the account uid plus at most one extra parameter, and
 * hands them to BaseReporter. isEnabled reads the challenge reporting flag on every access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AuthStateParam
import com.yandex.passport.internal.report.FamilyEvent
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UrlParam
import com.yandex.passport.internal.ui.common.web.WebCase
import com.yandex.passport.internal.usecase.ChallengeUseCase

internal class AccountStateReporter(eventReporter: ReportingClient, private val feature: FeatureFlags) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.isChallengeReportingEnabled()

    /**
     * Unlike the other methods here, it goes through reportUidEvent with the uid alone rather than
     * building parameters for reportVararg.
     */
    fun reportUid(uid: Uid) {
        reportUidEvent(FamilyEvent.Challenge.CheckAgainFailed.INSTANCE, uid)
    }

    fun reportState(uid: Uid, state: ChallengeUseCase.State) {
        reportVararg(FamilyEvent.Challenge.CheckState.INSTANCE, UidParam(uid), AuthStateParam(state))
    }

    fun reportError(uid: Uid, th: Throwable) {
        reportVararg(FamilyEvent.Challenge.Error.INSTANCE, UidParam(uid), ThrowableParam(th))
    }

    fun reportWebUrl(uid: Uid, web: WebCase?) {
        reportVararg(FamilyEvent.Challenge.Shown.INSTANCE, UidParam(uid), UrlParam(
            UrlUtils.parseUri(web?.startUrl ?: "error://")
        ))
    }

    /**
     * The boolean is sent as text under the key success, so true becomes "true".
     */
    fun reportResult(uid: Uid, success: Boolean) {
        reportVararg(FamilyEvent.Challenge.WebFinished.INSTANCE, UidParam(uid), KeyValueParam("success", success.toString()))
    }
}

/*
 * Records phonish-account upgrade events, each tagged with the account uid, and sends nothing
 * while the phonish reporting feature flag is off. Each method sends exactly one
 * PhonishEvent.Upgrade event. reportFlag also attaches the can-go-back flag, and reportException
 * attaches the throwable.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.CanGoBackParam
import com.yandex.passport.internal.report.PhonishEvent
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam

internal class ProfileReporter(eventReporter: ReportingClient, private val feature: FeatureFlags) :
    BaseReporter(eventReporter) {

    /**
     * The flag is read on each call, so turning it off stops reporting at once.
     */
    override val isEnabled get() = feature.isPhonishReportingEnabled()

    fun reportFlag(uid: Uid, flag: Boolean) {
        reportVararg(PhonishEvent.Upgrade.UpgradeOpenEnterPhone.INSTANCE, UidParam(uid), CanGoBackParam(flag))
    }

    fun reportSkip(uid: Uid) {
        reportVararg(PhonishEvent.Upgrade.UpgradeOpenEnterName.INSTANCE, UidParam(uid))
    }

    fun reportDismiss(uid: Uid) {
        reportVararg(PhonishEvent.Upgrade.UpgradeSendSms.INSTANCE, UidParam(uid))
    }

    fun reportConfirm(uid: Uid) {
        reportVararg(PhonishEvent.Upgrade.UpgradeStartUpgrade.INSTANCE, UidParam(uid))
    }

    /**
     * The throwable parameter comes after the uid in the parameter list.
     */
    fun reportException(throwable: Throwable, uid: Uid) {
        reportVararg(PhonishEvent.Upgrade.UpgradeFailed.INSTANCE, UidParam(uid), ThrowableParam(throwable))
    }

    fun reportDone(uid: Uid) {
        reportVararg(PhonishEvent.Upgrade.UpgradeSuccess.INSTANCE, UidParam(uid))
    }
}

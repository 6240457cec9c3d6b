/*
 * Reports autologin outcomes, each tagged with the AccountMode the attempt ran in. Callers pick
 * the method matching the case: the fail variants (current account exists, disabled for an
 * account, empty, more than one), or the error, success and started events. All of them go through
 * the inherited reporting helpers, gated by the autologin flag read via isEnabled.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.AccountMode
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountModeParam
import com.yandex.passport.internal.report.AutologinEvent
import com.yandex.passport.internal.report.DisabledAutologinUidsParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidDisabledAutologinParam
import com.yandex.passport.internal.report.UidValueParam

internal class ModeEventReporter(
    eventReporter: ReportingClient,
    private val feature:FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean get() {
        return feature.isAutologinReportingEnabled()
    }

    /**
     * The nullable id is turned into text with Kotlin's toString on Any?, so a null id is sent as
     * "null" instead of failing, and 42 is sent as "42".
     */
    fun reportModeWithId(mode: AccountMode, currentLoginId: Long?) {
        reportVararg(
            AutologinEvent.AutologinFailEvent.AutologinCurrentExistsEvent.instance,
            AccountModeParam(mode),
            UidValueParam(currentLoginId.toString())
        )
    }

    /**
     * This uses the same event as reportModeUids: here a single id is attached, there a whole
     * list.
     */
    fun reportModeDuration(mode: AccountMode, currentLoginId: Long) {
        reportVararg(
            AutologinEvent.AutologinFailEvent.AutologinDisabledForAccountEvent.instance,
            AccountModeParam(mode),
            UidDisabledAutologinParam(currentLoginId)
        )
    }

    fun reportModeUids(mode: AccountMode, uidList: List<*>) {
        reportVararg(
            AutologinEvent.AutologinFailEvent.AutologinDisabledForAccountEvent.instance,
            AccountModeParam(mode),
            DisabledAutologinUidsParam(uidList)
        )
    }

    /**
     * The base class overload sends the bare event, with no mode or other parameter.
     */
    fun reportEmpty() {
        reportEmpty(AutologinEvent.AutologinFailEvent.AutologinEmptyEvent.instance)
    }

    /**
     * Sends the more-than-one fail event with only the mode attached.
     */
    fun reportModeStart(mode: AccountMode) {
        reportVararg(AutologinEvent.AutologinFailEvent.AutologinMoreThanOneEvent.instance, AccountModeParam(mode))
    }

    fun reportModeError(mode: AccountMode, throwable: Throwable) {
        reportVararg(AutologinEvent.AutologinErrorEvent.instance, AccountModeParam(mode), ThrowableParam(throwable))
    }

    /**
     * The count goes out as text through UidValueParam, so 3 is sent as "3".
     */
    fun reportModeCount(mode: AccountMode, count: Long) {
        reportVararg(AutologinEvent.AutologinSuccessEvent.instance, AccountModeParam(mode), UidValueParam(count.toString()))
    }

    fun reportModeEnd(mode: AccountMode) {
        reportVararg(AutologinEvent.AutologinStartedEvent.instance, AccountModeParam(mode))
    }
}

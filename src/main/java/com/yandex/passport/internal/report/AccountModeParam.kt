/*
 * Reports an AccountMode under account_mode by its enum constant name.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.AccountMode

internal class AccountModeParam(mode: AccountMode) : ReportParameter {
    override val name = "account_mode"
    override val value = mode.name
}

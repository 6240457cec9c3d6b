/*
 * Reports the account list style under "account_list_show_mode", using the text from the style's
 * toString as the value.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.AccountListStyle

internal class AccountListShowModeParam(accountListShowMode: AccountListStyle) : ReportParameter {
    override val name = "account_list_show_mode"
    override val value = accountListShowMode.toString()
    override val isEnabled get() = super.isEnabled
}

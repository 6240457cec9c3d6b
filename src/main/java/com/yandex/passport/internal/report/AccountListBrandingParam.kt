/*
 * Turns an account list show mode into the "account_list_branding" report parameter, reporting
 * every AccountInfo mode as "Custom" and the Yandex mode as "Yandex".
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.AccountListShowMode

internal class AccountListBrandingParam(accountListShowMode: AccountListShowMode) : ReportParameter {
    override val name = "account_list_branding"
    override val value = when (accountListShowMode) {
        is AccountListShowMode.AccountInfo -> "Custom"
        AccountListShowMode.Yandex -> "Yandex"
    }
    override val isEnabled get() = super.isEnabled
}

/*
 * Passes the given logout option string through unchanged as the "logout_option" report parameter.
 */
package com.yandex.passport.internal.report

internal class LogoutOptionParam(value: String) : ReportParameter {
    override val name = "logout_option"
    override val value = value
    override val isEnabled get() = super.isEnabled
}

/*
 * Passes the given signature string through unchanged as the "app_signature" report parameter.
 */
package com.yandex.passport.internal.report

internal class AppSignatureParam(value: String) : ReportParameter {
    override val name = "app_signature"
    override val value = value
    override val isEnabled get() = super.isEnabled
}

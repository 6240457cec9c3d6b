/*
 * Passes the given method name through unchanged as the "method" report parameter.
 */
package com.yandex.passport.internal.report

internal class MethodParam(value: String) : ReportParameter {
    override val name = "method"
    override val value = value
    override val isEnabled get() = super.isEnabled
}

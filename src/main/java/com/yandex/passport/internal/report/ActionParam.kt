/*
 * Wraps a caller-supplied string, unchanged, as the "action" report parameter.
 */
package com.yandex.passport.internal.report

internal class ActionParam(value: String) : ReportParameter {
    override val name = "action"
    override val value = value
    override val isEnabled get() = super.isEnabled
}

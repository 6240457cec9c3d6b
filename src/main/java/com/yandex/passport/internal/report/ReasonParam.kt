/*
 * Reports a reason string supplied by the caller under the fixed key "reason".
 */
package com.yandex.passport.internal.report

internal class ReasonParam(override val value: String) : ReportParameter {
    override val name = "reason"
}

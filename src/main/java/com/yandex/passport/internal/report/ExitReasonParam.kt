/*
 * Report parameter that sends the given text under the key exit_reason.
 */
package com.yandex.passport.internal.report

class ExitReasonParam(value: String) : ReportParameter {
    override val name: String = "exit_reason"
    override val value: String = value
}

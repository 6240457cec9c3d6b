/*
 * Report parameter that sends the given text under the key exit_reason_description.
 */
package com.yandex.passport.internal.report

class ExitReasonDescriptionParam(value: String) : ReportParameter {
    override val name: String = "exit_reason_description"
    override val value: String = value
}

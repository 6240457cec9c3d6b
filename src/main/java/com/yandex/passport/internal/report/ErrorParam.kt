/*
 * Report parameter that sends the given error text under the key error.
 */
package com.yandex.passport.internal.report

class ErrorParam(error: String) : ReportParameter {
    override val name: String = "error"
    override val value: String = error
}

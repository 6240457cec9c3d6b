/*
 * Report parameter that sends the given text under the key from.
 */
package com.yandex.passport.internal.report

class FromParam(value: String) : ReportParameter {
    override val name: String = "from"
    override val value: String = value
}

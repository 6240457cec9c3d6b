/*
 * Report parameter that sends the given text under the key sender.
 */
package com.yandex.passport.internal.report

class SenderParam(value: String) : ReportParameter {
    override val name: String = "sender"
    override val value: String = value
}

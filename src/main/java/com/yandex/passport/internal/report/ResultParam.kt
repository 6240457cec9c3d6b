/*
 * Reports a Result under the key result. Failures become error: followed by the message, and
 * successes go through convert, which defaults to toString.
 */
package com.yandex.passport.internal.report

class ResultParam(result: Result<*>, convert: (Any?) -> String = StringifyConverter) : ReportParameter {
    override val name: String = "result"

    override val value: String = result.exceptionOrNull()?.let { "error:${it.message}" } ?: convert(result.getOrNull())

    private object StringifyConverter : (Any?) -> String {
        override fun invoke(p1: Any?): String {
            return p1.toString()
        }
    }
}

/*
 * Reports the throwable's full stack trace text under the key throwable.
 */
package com.yandex.passport.internal.report

class ThrowableParam(th: Throwable) : ReportParameter {
    override val name: String = "throwable"
    override val value: String = th.stackTraceToString()
}

/*
 * Passes the given language string through unchanged as the "language" report parameter.
 */
package com.yandex.passport.internal.report

internal class LanguageParam(value: String) : ReportParameter {
    override val name = "language"
    override val value = value
    override val isEnabled get() = super.isEnabled
}

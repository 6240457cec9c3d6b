/*
 * A named string value attached to a report; isEnabled is true by default, through
 * ReportParameterDefaults, unless an implementation overrides it.
 */
package com.yandex.passport.internal.report

interface ReportParameter {

    val name: String

    val value: String

    val isEnabled: Boolean
        get() = ReportParameterDefaults.isEnabled(this)

    abstract class ReportParameterDefaults {
        companion object {
            @JvmStatic
            fun isEnabled(reportParameter: ReportParameter): Boolean {
                return true
            }
        }
    }
}

/*
 * Passes the given state string through unchanged as the "state" report parameter.
 */
package com.yandex.passport.internal.report

internal class StateParam(state: String) : ReportParameter {
    override val name = "state"
    override val value = state
    override val isEnabled get() = super.isEnabled
}

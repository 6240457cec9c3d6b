/*
 * Reports a list of badges under "badges", with the value built from the list by joinList.
 */
package com.yandex.passport.internal.report

internal class BadgesParam(badges: List<Any>) : ReportParameter {
    override val name = "badges"
    override val value = badges.joinList()
    override val isEnabled get() = super.isEnabled
}

/*
 * Reports one uid's badges under a per-uid name, joined by joinList. For example, uid "42" gives
 * the name "uid_42".
 */
package com.yandex.passport.internal.report

internal class UidBadgesParam(uid: String, badges: List<Any>) : ReportParameter {
    override val name = "uid_$uid"
    override val value = badges.joinList()
    override val isEnabled get() = super.isEnabled
}

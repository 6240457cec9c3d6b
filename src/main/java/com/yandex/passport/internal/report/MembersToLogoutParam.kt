/*
 * Reports the uids of members to log out under "members_to_logout": each Uid is serialized first,
 * then joinList joins the results.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.entities.Uid

internal class MembersToLogoutParam(ids: List<Uid>) : ReportParameter {
    override val name = "members_to_logout"
    override val value = ids.map(Uid::toSerialized).joinList()
    override val isEnabled get() = super.isEnabled
}

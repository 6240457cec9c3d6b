/*
 * Reports the shown uids under "uids_shown" as the list's toString text, with each element
 * rendered by its own toString.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.entities.Uid

internal class UidsShownParam(uidList: List<*>) : ReportParameter {
    override val name = "uids_shown"
    override val value = uidList.toString()
    override val isEnabled get() = super.isEnabled
}

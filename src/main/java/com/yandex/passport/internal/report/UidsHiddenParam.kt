/*
 * Reports hidden uids under "uids_hidden" in the list's bracketed toString form, for example "[1,
 * 2]" for two numbers.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.entities.Uid

internal class UidsHiddenParam(uidList: List<*>) : ReportParameter {
    override val name = "uids_hidden"
    override val value = uidList.toString()
    override val isEnabled get() = super.isEnabled
}

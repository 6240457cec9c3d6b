/*
 * Reports a list of uids under "uids_disabled_autologin", using the list's standard bracketed
 * toString form.
 */
package com.yandex.passport.internal.report

internal class DisabledAutologinUidsParam(uidList: List<*>) : ReportParameter {
    override val name = "uids_disabled_autologin"
    override val value = uidList.toString()
    override val isEnabled get() = super.isEnabled
}

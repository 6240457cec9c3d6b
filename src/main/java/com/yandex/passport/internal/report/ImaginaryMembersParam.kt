/*
 * Reports a list under imaginary_members in its toString form, for example [1, 2].
 */
package com.yandex.passport.internal.report

class ImaginaryMembersParam(uidList: List<*>) : ReportParameter {
    override val name: String = "imaginary_members"
    override val value: String = uidList.toString()
}

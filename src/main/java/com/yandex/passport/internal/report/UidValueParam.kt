/*
 * Reports a plain uid string under "uid".
 */
package com.yandex.passport.internal.report

internal class UidValueParam(uid: String) : ReportParameter {
    override val name = "uid"
    override val value = uid
    override val isEnabled get() = super.isEnabled

    /**
     * A null uid yields the text "null" as the value.
     */
    constructor(uid: Long?) : this(uid.toString())
}

/*
 * Reports a Uid under "uid" in the serialized form produced by its toSerialized method.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.entities.Uid

internal class UidParam(uid: Uid) : ReportParameter {
    override val name = "uid"
    override val value = uid.toSerialized()
    override val isEnabled get() = super.isEnabled
}

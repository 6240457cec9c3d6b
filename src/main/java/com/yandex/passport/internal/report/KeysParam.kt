/*
 * Reports a set of keys under "keys", with the value produced from the set by joinList.
 */
package com.yandex.passport.internal.report

internal class KeysParam(keys: Set<String>) : ReportParameter {
    override val name = "keys"
    override val value = keys.joinList()
    override val isEnabled get() = super.isEnabled
}

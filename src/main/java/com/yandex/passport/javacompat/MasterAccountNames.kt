/*
 * Gives Java callers a static accessor for a master account's nullable name.
 */
package com.yandex.passport.javacompat

import com.yandex.passport.internal.account.MasterAccount

object MasterAccountNames {
    @JvmStatic
    fun getMasterAccountName(masterAccount: MasterAccount): String? = masterAccount.name
}

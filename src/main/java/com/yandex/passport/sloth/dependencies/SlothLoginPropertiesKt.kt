/*
 * Adds isLite, true whenever supportedAccountTypes contains AccountType.LITE.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.command.data.AccountType

val SlothLoginProperties.isLite
    get() = supportedAccountTypes.contains(AccountType.LITE)

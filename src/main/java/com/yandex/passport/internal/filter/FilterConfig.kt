package com.yandex.passport.internal.filter

import com.yandex.passport.api.AccountType

/** What the configuration asks of the account lists: the account types they leave out. */
class FilterConfig(val excludedAccountTypes: Set<AccountType> = emptySet())

package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.helper.SsoMigrationHelper

/**
 * The accounts as callers see them: before each read, accounts other applications share are
 * taken in once (the SSO migration), then the stored accounts are read.
 */
class AccountsRetriever internal constructor(
    private val accountsStore: AccountsStore,
    private val ssoMigrationHelper: SsoMigrationHelper,
) {

    fun retrieve(): AccountList {
        ssoMigrationHelper.migrate()
        return accountsStore.retrieveAccounts()
    }
}

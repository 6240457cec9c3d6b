package com.yandex.passport.internal.filter

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.AccountsFilter

/**
 * Picks the accounts a filter lets in: those of its environments and of the account types it
 * lets in and the configuration does not leave out, in the order given.
 */
class AccountFilterRepository {

    @Volatile
    private var config = FilterConfig()

    /** The configuration's account types to leave out apply from now on. */
    fun update(config: FilterConfig) {
        this.config = config
    }

    fun filter(accounts: List<MasterAccount>, filter: AccountsFilter): List<MasterAccount> =
        accounts.filter {
            filter.acceptsEnvironment(it.uid.environment) && it.accountType in filter.accountTypes &&
                it.accountType !in config.excludedAccountTypes
        }
}

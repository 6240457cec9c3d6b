package com.yandex.passport.api

/**
 * Which accounts a screen or a call works with: the environments they come from and the account
 * types let in or kept out.
 */
interface ApiAccountsFilterSource {
    val primaryEnvironment: UidValue
    val secondaryTeamEnvironment: UidValue?
    val includedAccountTypes: Set<AccountType>
    val excludedAccountTypes: Set<AccountType>
}

/*
 * Wraps an account list and iterates it by delegating to that list.
 */
package com.yandex.passport.internal.account

/**
 * Список аккаунтов.
 */
class RelevantAccounts(private val accounts: List<MasterAccount>) : Iterable<MasterAccount> by accounts {
    companion object
}

/*
 * Finds the uid of the stored account whose name equals the method's normalized login, answering a
 * Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.ApiMethod

/**
 * The uid of the account whose login, normalized, is the method's.
 */
internal class UidByNormalizedLoginPerformer(private val accountsRetriever: AccountsRetriever) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        val login = (method as ApiMethod.GetUidByNormalizedLoginMethod).normalizedLogin
        return runCatching {
            // No matching account fails the Result with AccountNotFoundException instead of
            // answering a null uid.
            accountsRetriever.retrieve().findAccountByName(login)?.uid ?: throw AccountNotFoundException("login", login)
        }
    }
}

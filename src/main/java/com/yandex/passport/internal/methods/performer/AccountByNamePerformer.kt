/*
 * Finds an account by its name among those retrieved and answers a Result: the public account on a
 * match, or AccountNotFoundException naming name and the value otherwise.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.ApiMethod

internal class AccountByNamePerformer(private val accountsRetriever: AccountsRetriever) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        // A method of another type fails this cast outside the Result.
        val name = (method as ApiMethod.GetAccountByNameMethod).accountName
        return runCatching {
            accountsRetriever.retrieve().findAccountByName(name)?.toPassportAccount()
                ?: throw AccountNotFoundException("name", name)
        }
    }
}

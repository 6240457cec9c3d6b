/*
 * Answers the account with the method's uid as a Result. When no account matches, the failure is
 * AccountNotFoundException for that uid, and errors from retrieval fail it too.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.ApiMethod

internal class AccountByUidPerformer(private val accountsRetriever: AccountsRetriever) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        val uid = (method as ApiMethod.GetAccountByUidMethod).uid
        return runCatching {
            accountsRetriever.retrieve().findAccountByUid(uid)?.toPassportAccount() ?: throw AccountNotFoundException(uid)
        }
    }
}

package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.methods.ApiMethod

/**
 * Spoils the stored master token of an account, so that the next request made with it is refused
 * as the backend refuses a token it never issued (used to try the re-login paths).
 */
internal class CorruptMasterTokenPerformer(
    private val accountsRetriever: AccountsRetriever,
    private val accountsUpdater: AccountsUpdater,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        val uid = (method as ApiMethod.CorruptMasterTokenMethod).uid
        return runCatching {
            val account = accountsRetriever.retrieve().findAccountByUid(uid) ?: throw AccountNotFoundException(uid)
            accountsUpdater.corruptMasterToken(account)
        }
    }
}

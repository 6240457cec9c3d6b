/*
 * Answers, as a Result, the account whose machine-readable login matches the method's. A match
 * yields the public account; a miss fails with AccountNotFoundException naming
 * machine_readable_login and the login.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.ApiMethod

internal class AccountByMachineReadableLoginPerformer(private val accountsRetriever: AccountsRetriever) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        val login = (method as ApiMethod.GetAccountByMachineReadableLoginMethod).machineReadableLogin
        return runCatching {
            // Retrieval errors are caught here too and end up in the failure.
            accountsRetriever.retrieve().findAccountByMachineReadableLogin(login)?.toPassportAccount()
                ?: throw AccountNotFoundException("machine_readable_login", login)
        }
    }
}

/*
 * Removes an account in three steps. It reports the removal, then deletes the uid from the local
 * database unless the account is lite, then revokes the account with SSO announcing and token
 * revocation both turned on.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountRevoker
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.MasterTokenRevokedPlace

internal class RemoveAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val removeAccountUseCase: AccountRevoker,
    private val eventReporter: EventReporter,
    private val databaseHelper: DatabaseHelper
) : UseCase2<MasterAccount, Unit>(coroutineDispatchers.getDefault()) {

    override suspend fun execute(account: MasterAccount) = doExecute(account)

    /**
     * Errors are not caught here, so a failure in the database or revoke step reaches the caller,
     * and any steps already done stay done.
     */
    override suspend fun doExecute(account: MasterAccount) {
        eventReporter.reportAccountRemoval(account)
        // Lite accounts skip the database delete, but they are still reported and revoked.
        if (!account.isLite) {
            databaseHelper.deleteUid(account.uid)
        }
        removeAccountUseCase.revokeAccounts(
            AccountRevoker.Params(
                AccountRevoker.AccountSpec.Account(account),
                ssoAnnouncingRequired = true,
                shouldRevokeToken = true,
                MasterTokenRevokedPlace.DELETE_ACCOUNT_USE_CASE
            )
        )
    }
}

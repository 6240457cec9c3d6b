/*
 * Removes the account with the given uid by dropping all of its client tokens and clearing it as
 * the current account if it is the current one. When the related-accounts flag is on and the
 * account has an optional uid, its member accounts found in the same snapshot are removed the same
 * way. Afterwards account flags are reset for the snapshot's available accounts, and a removal
 * event is reported. Coroutine cancellation is rethrown, while timeouts and every other throwable
 * are returned as a failed Result.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

internal class RemoveAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor,
    private val currentAccountStorage: CurrentAccountStorage,
    private val eventReporter: EventReporter,
    private val disableAutoLoginUseCase: ResetAccountFlagsUseCase,
    private val memberAccountRepository: MemberAccountRepository,
    private val flagRepository: ExperimentFlagResolver,
) : UseCase2<Uid, Result<Unit>>(coroutineDispatchers.default) {

    /**
     * Removal consists of these two calls only; clearing has an effect only when the current
     * account matches this uid.
     */
    private fun removeAccount(masterAccount: MasterAccount) {
        clientTokenDroppingInteractor.dropAllTokens(masterAccount)
        currentAccountStorage.clearIfCurrent(masterAccount.uid)
    }

    override suspend fun execute(parameters: Uid): Result<Unit> = try {
        val allAccounts = accountsRetriever.retrieve()

        val masterAccount = allAccounts.findAccountByUid(parameters)
        // If this is null, the related-accounts path is skipped even with the flag on, and only
        // the account itself is removed.
        val masterUid = masterAccount?.optionalUid

        if (masterAccount != null && masterUid != null && flagRepository[AnnouncingFlag.REMOVE_RELATED_ACCOUNTS]) {
            val relatedMasterAccounts = memberAccountRepository
                .getMemberAccounts(masterUid, allAccounts)
                .mapNotNull { accountInfo -> allAccounts.findAccountByUid(accountInfo.uid) }

            // Tracks whether the requested account was among the related ones, so it is not
            // removed a second time below.
            var isCurrentRemoved = false
            relatedMasterAccounts.forEach {
                removeAccount(it)
                if (it.uid == masterAccount.uid) {
                    isCurrentRemoved = true
                }
            }
            if (!isCurrentRemoved) {
                // the requested account itself was not among the related ones
                removeAccount(masterAccount)
            }
        } else if (masterAccount != null) {
            removeAccount(masterAccount)
        }

        // Runs even when no account matched the uid, so an unknown uid still returns success. The
        // list comes from the snapshot taken before removal.
        disableAutoLoginUseCase(allAccounts.availableAccounts)
        eventReporter.reportAccountRemoval(null)
        Result.success(Unit)
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is a subclass of CancellationException, so it must be
        // caught first to turn timeouts into failures instead of rethrowing them.
        Result.failure(e)
    } catch (e: CancellationException) {
        // Other cancellations are rethrown so that coroutine cancellation still propagates.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

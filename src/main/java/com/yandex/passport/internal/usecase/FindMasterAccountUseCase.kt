/*
 * Looks up an account by uid among the accounts from AccountsRetriever. Retrieval errors become
 * logged failure results, and a lookup that finds nothing becomes an AccountNotFoundException
 * failure.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

/**
 * Finds the master account for the given uid. Fails with [AccountNotFoundException] if not found.
 */
internal class FindMasterAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
) : UseCase<Uid, MasterAccount>(coroutineDispatchers.default) {

    override suspend fun execute(parameters: Uid): Result<MasterAccount> {
        // TimeoutCancellationException extends CancellationException, so it must be caught first
        // to become a failure instead of being rethrown.
        val result = try {
            Result.success(accountsRetriever.retrieve().findAccountByUid(parameters))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            // Other cancellations are rethrown so coroutine cancellation still propagates.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.onFailure { e ->
            if (Logger3.isEnabled()) {
                Logger3.log(LogLevel2.ERROR, null, "Error searching master account for uid: $parameters", e)
            }
        }

        // Runs after the logging, so a missing account fails without being logged.
        return result.mapCatching { masterAccount ->
            masterAccount ?: throw AccountNotFoundException(parameters)
        }
    }
}

/*
 * Looks up the account for a uid among the retrieved accounts, updates the current-account storage
 * with that uid and reports a logout event, running on the default dispatcher through the UseCase
 * base. Every outcome other than plain coroutine cancellation comes back as a Result instead of a
 * thrown exception.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Используется для действия выхода из аккаунта
 */
internal class LogoutAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val currentAccountStorage: CurrentAccountStorage,
    private val eventReporter: EventReporter,
) : UseCase<Uid, Unit>(coroutineDispatchers.default) {

    override suspend fun execute(params: Uid): Result<Unit> {
        return logout(params)
    }

    // Cancellation is rethrown, a timeout is returned as a failure
    protected suspend fun logout(params: Uid): Result<Unit> = try {
        // A uid missing from the retrieved accounts ends here with AccountNotFoundException, which
        // the last catch turns into a failed Result, so neither storage nor reporting is touched.
        val account = accountsRetriever
            .retrieve()
            .findAccountByUid(params)
            ?: throw AccountNotFoundException(params)

        currentAccountStorage.setCurrentUid(params)
        eventReporter.reportLogout(account)
        Result.success(Unit)
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

/*
 * Marks flags as reset in each given account's preferences, then sets the global all-flags-reset
 * marker, and always returns success.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.storage.PreferenceStorage

internal class ResetAccountFlagsUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val preferenceStorage: PreferenceStorage,
) : UseCase<List<MasterAccount>, Unit>(coroutineDispatchers.default) {

    override suspend fun execute(parameters: List<MasterAccount>): Result<Unit> {
        parameters.forEach { masterAccount ->
            preferenceStorage.forAccount(masterAccount.uid).setFlagsReset(true)
        }
        // Set after the per-account loop, so an exception there leaves the global marker unset; an
        // empty list sets only this marker.
        preferenceStorage.setAllFlagsReset(true)
        return Result.success(Unit)
    }
}

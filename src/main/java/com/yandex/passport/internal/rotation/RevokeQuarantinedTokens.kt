/*
 * Loads the quarantine list, reports it and reads the current accounts once. It then revokes the
 * entries one after another and drops an entry from storage only when its revoke succeeds, so
 * failed entries remain for the next run. All of this runs on the main dispatcher.
 */
package com.yandex.passport.internal.rotation

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.report.reporters.MasterTokenReporter
import com.yandex.passport.internal.report.reporters.MasterTokenRevokedPlace
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase

/**
 * Use case that revokes the quarantined [MasterToken]s and releases those revoked successfully.
 *
 * @param coroutineDispatchers query execution dispatchers
 * @param quarantineMasterTokenStorage storage of quarantined tokens
 * @param revokeMasterTokenUseCase use case for performing revoke operation
 * @param accountsRetriever accounts getter
 * @param reporter reporter for the quarantine list
 */
internal class RevokeQuarantinedTokens(
    coroutineDispatchers: CoroutineDispatchers,
    private val quarantineMasterTokenStorage: QuarantineMasterTokenStorage,
    private val revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
    private val accountsRetriever: AccountsRetriever,
    private val reporter: MasterTokenReporter
) : UseCase2<Unit, Unit>(coroutineDispatchers.main) {

    /**
     * Entry point that calls execute with Unit, so callers do not have to pass params.
     */
    suspend fun run() {
        execute(Unit)
    }

    override suspend fun doExecute(params: Unit) {
        val quarantineMasterTokenList = quarantineMasterTokenStorage.getQuarantineList()
        // The guard skips building the message string when logging is off.
        if (Logger3.isEnabled()) {
            Logger3.log(
                LogLevel2.DEBUG,
                null,
                "Start RevokeQuarantineMasterToken with ${quarantineMasterTokenList.size} tokens"
            )
        }
        reporter.reportQuarantineList(quarantineMasterTokenList)

        val accounts = accountsRetriever.retrieve().masterAccounts

        quarantineMasterTokenList.forEach { value ->
            val account = accounts.firstOrNull { it.uid == value.uid }
            val token = MasterToken.fromString(value.masterToken)

            val result = revokeMasterTokenUseCase.execute(
                RevokeMasterTokenUseCase.Params(
                    masterAccount = account,
                    masterToken = token,
                    uid = value.uid,
                    revokeMode = RevokeMasterTokenUseCase.RevokeMode.ByKnownClientId(value.clientId),
                    revokePlace = MasterTokenRevokedPlace.Quarantine
                )
            )

            // Each remove rereads the stored list, so removals made earlier in this loop are kept.
            if (result.isSuccess) {
                quarantineMasterTokenStorage.remove(value)
            }
        }
    }
}

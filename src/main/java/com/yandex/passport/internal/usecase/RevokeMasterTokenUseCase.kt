/*
 * Revokes a master token on the server by first choosing client credentials (by a known client id,
 * or by account with a fallback), then sending a RevokeMasterTokenRequest built from the mapped
 * environment, those credentials and the token's valueOrDash. The request's Result is returned as
 * is; success or failure is only reported on the side. On success, the client tokens of the given
 * master account, if any, are dropped too. Callers can go through revokeMasterToken, which fixes
 * the mode to ByAccount, or through execute with either mode.
 */
package com.yandex.passport.internal.usecase

import android.accounts.Account
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.data.network.RevokeMasterTokenRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.report.reporters.MasterTokenRevokedPlace

internal class RevokeMasterTokenUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val revokeMasterTokenRequest: RevokeMasterTokenRequest,
    private val tryGetMasterCredentialsByAccount: XTokenUseCase,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val tokenActionReporter: AuthReporter2,
    private val environmentMapper: EnvironmentDataMapper,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor,
) : UseCase2<RevokeMasterTokenUseCase.Params, Result<Unit>>(coroutineDispatchers.main) {

    /**
     * masterAccount may be null; then its uid is reported as null and no client tokens are dropped
     * after a successful revoke.
     */
    data class Params(
        val masterAccount: MasterAccount?,
        val masterToken: MasterToken,
        val revokeMode: RevokeMode,
        val uid: Uid,
        val revokePlace: MasterTokenRevokedPlace,
    )

    /**
     * Chooses where the client id and secret sent with the revoke request come from.
     */
    sealed class RevokeMode {
        data class ByKnownClientId(val clientId: String) : RevokeMode()
        data class ByAccount(val account: Account) : RevokeMode()
    }

    /**
     * Packs the arguments into Params and runs execute; only the ByAccount mode is accepted here.
     */
    public suspend fun revokeMasterToken(
        masterAccount: MasterAccount?,
        masterToken: MasterToken,
        revokeMode: RevokeMode.ByAccount,
        uid: Uid,
        revokePlace: MasterTokenRevokedPlace,
    ): Result<Unit> {
        val params = Params(
            masterAccount, masterToken, revokeMode = revokeMode, uid, revokePlace
        )
        return execute(params)
    }

    override suspend fun execute(params: Params): Result<Unit> {
        // Both branches use the environment of params.uid, so the credentials match the
        // environment the request is mapped to.
        val masterCredentials = when (val revokeMode = params.revokeMode) {
            is RevokeMode.ByKnownClientId -> {
                masterCredentialsProvider.getXTokenByClientId(params.uid.environment, revokeMode.clientId)
            }
            is RevokeMode.ByAccount -> {
                // If XTokenUseCase gives no credentials for this account, the provider's fallback
                // credentials for the environment are used instead.
                tryGetMasterCredentialsByAccount.execute(XTokenUseCase.Params(revokeMode.account, params.uid.environment))
                    ?: masterCredentialsProvider.getXTokenFallback(params.uid.environment)
            }
        }

        val revokeTokenParams = RevokeMasterTokenRequest.Params(
            environmentMapper.map(params.uid.environment),
            masterCredentials.clientId,
            masterCredentials.clientSecret,
            params.masterToken.valueOrDash
        )

        // apply hands back the request's Result unchanged, so the callbacks below only report and
        // clean up.
        return revokeMasterTokenRequest.invoke(revokeTokenParams).apply {
            onSuccess {
                tokenActionReporter.reportMasterTokenSuccess(
                    params.revokePlace,
                    params.uid,
                    params.masterAccount?.uid,
                    params.masterToken.valueOrDash,
                )
                // Local client tokens are dropped only after the server accepted the revoke, and
                // only when an account was given.
                params.masterAccount?.let { masterAccount ->
                    clientTokenDroppingInteractor.dropAllTokens(masterAccount)
                }
            }
            // The error is reported with its throwable, and the caller still receives the failed
            // Result.
            onFailure {
                tokenActionReporter.reportMasterTokenError(
                    params.revokePlace,
                    params.uid,
                    params.masterAccount?.uid,
                    params.masterToken.valueOrDash,
                    it
                )
            }

        }
    }
}

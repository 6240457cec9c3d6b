/*
 * Rotates a master token the caller considers bad. It asks the server for a new token using the
 * old one, and when a different token comes back it quarantines the old one, tries to revoke it,
 * and releases it from quarantine only if revocation succeeds. Entries left behind by a failed
 * revocation stay in QuarantineMasterTokenStorage, where RevokeQuarantinedTokens retries them
 * later. Each outcome (same token, new token or fetch failure) is passed to MasterTokenReporter as
 * a login report.
 */
package com.yandex.passport.internal.rotation

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.credentials.MasterCredentials
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.MasterTokenReporter
import com.yandex.passport.internal.report.reporters.MasterTokenRevokedPlace
import com.yandex.passport.internal.usecase.GetMasterTokenUseCase
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase

/**
 * Declared open so it can be subclassed, and its work runs on the default dispatcher handed to
 * UseCase.
 */
internal open class BadMasterTokenRotation(
    coroutineDispatchers: CoroutineDispatchers,
    private val getMasterTokenByMasterTokenUseCase: GetMasterTokenUseCase,
    private val revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
    private val reporter: MasterTokenReporter,
    private val quarantineMasterTokenStorage: QuarantineMasterTokenStorage,
    private val masterTokenCredentials: MasterCredentialsProvider
) : UseCase<BadMasterTokenRotation.Params, BadMasterTokenRotation.RotationMasterToken?>(
    coroutineDispatchers.default
) {

    /**
     * Returns a success holding null when the server returns the same token, a success holding
     * RotationMasterToken when it returns a new one, and the fetch failure otherwise. For example,
     * if the fetch returns a token equal to badMasterToken, the result is Result.success(null) and
     * no quarantine or revoke happens.
     */
    override suspend fun doExecute(params: Params): Result<RotationMasterToken?> {
        reporter.reportTokenRefresh(params.uid.value, params.badMasterToken.valueOrDash)

        val masterCredentials = params.run {
            // The credentials chosen for clientId are used for the fetch and also put into the
            // returned RotationMasterToken, so the caller gets the credentials that produced the
            // new token.
            masterTokenCredentials.getXTokenByClientId(params.environment, params.clientId)
        }

        val fetchParams = GetMasterTokenUseCase.Params(
            masterToken = params.badMasterToken,
            masterCredentials = masterCredentials,
            environment = params.environment,
            locationId = params.locationId,
            analyticsFromValue = AnalyticsFromValue.rotation()
        )
        val fetchResult = getMasterTokenByMasterTokenUseCase.execute(fetchParams)

        // map only transforms a successful fetch, and it rethrows rather than catches any
        // exception thrown inside this block, so such an exception leaves doExecute.
        val rotationResult = fetchResult.map { newMasterToken ->
            if (params.badMasterToken == newMasterToken) {
                // Токен не изменился
                reporter.reportLogin(
                    masterToken = params.badMasterToken.valueOrDash,
                    uid = params.uid.value,
                    newMasterToken = newMasterToken.valueOrDash,
                    success = false,
                    error = "Same tokens"
                )
                // Null marks that no rotation happened, and it differs from a failure because the
                // Result is still a success.
                null
            } else {
                // Токен обновился

                reporter.reportLogin(
                    masterToken = params.badMasterToken.valueOrDash,
                    uid = params.uid.value,
                    newMasterToken = newMasterToken.valueOrDash,
                    success = true,
                )

                // Помещаем старый токен в карантин
                val quarantineMasterToken = QuarantineMasterTokenStorage.QuarantineMasterToken(
                    masterToken = params.badMasterToken.valueOrDash,
                    uid = params.uid,
                    clientId = params.clientId
                )
                // The old token is quarantined before the revoke, so it stays recorded if
                // revocation fails or the process stops in between, and RevokeQuarantinedTokens
                // can retry it.
                quarantineMasterTokenStorage.add(quarantineMasterToken)

                val revokeParams = RevokeMasterTokenUseCase.Params(
                    masterAccount = params.masterAccount,
                    masterToken = params.badMasterToken,
                    uid = params.uid,
                    revokeMode = RevokeMasterTokenUseCase.RevokeMode.ByKnownClientId(clientId = params.clientId),
                    revokePlace = MasterTokenRevokedPlace.Rotation
                )

                val revokeResult = revokeMasterTokenUseCase.execute(revokeParams)

                // If the revoke fails, the entry is kept and the new token is still returned, so
                // revocation errors never fail the rotation.
                if (revokeResult.isSuccess) {
                    // Старый токен отозван - убираем его из карантина
                    quarantineMasterTokenStorage.remove(quarantineMasterToken)
                }

                RotationMasterToken(
                    masterToken = newMasterToken,
                    masterCredentials = masterCredentials
                )
            }
        }

        // Reached only when the fetch failed, because the map block otherwise yields a success.
        // newMasterToken is reported as null since no new token was obtained.
        rotationResult.onFailure {
            // Ошибка при получении нового токена
            reporter.reportLogin(
                masterToken = params.badMasterToken.valueOrDash,
                uid = params.uid.value,
                newMasterToken = null,
                success = false,
                error = it.message
            )
        }

        return rotationResult
    }

    /**
     * masterAccount may be null and is passed unchanged to RevokeMasterTokenUseCase. clientId keys
     * the credential lookup, the quarantine entry and the revoke mode.
     */
    data class Params(
        val masterAccount: MasterAccount?,
        val badMasterToken: MasterToken,
        val environment: Environment2,
        val locationId: Long,
        val clientId: String,
        val uid: Uid,
    )

    internal data class RotationMasterToken(
        val masterToken: MasterToken,
        val masterCredentials: MasterCredentials
    )
}

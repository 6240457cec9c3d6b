/*
 * Asks the server for an authorization code for one stored account and returns it as a Result
 * holding an AuthCode. perform casts the generic method and hands it to performByUid, which finds
 * the account by uid, chooses client credentials, and sends the account's master token with them.
 * The outcome goes to the accounts updater before it is mapped. Failures come back as a failed
 * Result rather than being thrown, and request failures pass through the error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.data.network.GetCodeByMasterTokenRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.credentials.Credentials
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.ReportReason

internal class CodeByUidPerformer(
    private val accountsRetriever: AccountsRetriever,
    private val accountsUpdater: AccountsUpdater,
    private val getCodeByMasterTokenRequest: GetCodeByMasterTokenRequest,
    private val properties: PassportProperties,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val performerErrorMapper: ErrorMapper
) : MethodPerformer {
    /**
     * The cast throws ClassCastException for any other ApiMethod subtype, so only
     * GetCodeByUidMethod may be routed here.
     */
    override fun perform(method: ApiMethod): Any = performByUid(method as ApiMethod.GetCodeByUidMethod)

    fun performByUid(method: ApiMethod.GetCodeByUidMethod): Any {
        val uid = method.uid
        val credentials = method.credentialProvider
        val accounts = accountsRetriever.retrieve()
        // A missing account returns a failed Result at once, skipping the request, the updater
        // call and the error mapper.
        val account = accounts.findAccountByUid(uid)
            ?: return Result.failure<AuthCode>(AccountNotFoundException(uid))

        val result = runSuspendCatching {
            // Empty uses the configured credentials for the uid's environment, and Unspecified
            // sends both client id and secret as null.
            val clientCredentials = when (credentials) {
                Credentials.Empty -> properties.getClientCredentials(uid.environment)
                Credentials.Unspecified -> null
                is Credentials.Provided -> credentials.clientCredentials
            }
            val params = GetCodeByMasterTokenRequest.Params(
                environmentDataMapper.map(uid.environment),
                account.locationId,
                account.masterToken,
                clientCredentials?.clientId,
                clientCredentials?.clientSecret
            )
            // getOrThrow turns a failed request Result into an exception, so runSuspendCatching
            // records it in result.
            getCodeByMasterTokenRequest.execute(params).getOrThrow()
        }
        // The updater receives the raw result, failures included, before error mapping, so it sees
        // the original exception.
        accountsUpdater.handleRequestResult(account, result, ReportReason.GET_CODE_BY_UID_PERFORMER)
        return result.map { info ->
            AuthCode(uid.environment, info.code, info.expiresIn)
        }.recoverCatching {
            // A failure is replaced by the mapped error
            throw performerErrorMapper.map(it)
        }
    }
}

/*
 * Fetches session cookies for an account using its master token, stores them, and returns a Result
 * instead of throwing. The account is looked up by uid. Its environment, location id and master
 * token, plus a host, go into the request params. The returned cookies are saved under the uid,
 * and any failure along the way goes through the error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.data.network.GetCookieByTokenRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity
import com.yandex.passport.internal.database.auth_cookie.AuthCookieStorage
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

internal class AuthCookiePerformer(
    private val accountsRetriever: AccountsRetriever,
    private val getCookieByTokenRequest: GetCookieByTokenRequest,
    private val authCookieDaoWrapper: AuthCookieStorage,
    private val performerErrorMapper: ErrorMapper,
    private val environmentDataMapper: EnvironmentDataMapper
) : MethodPerformer {
    /**
     * Only UpdateAuthCookieMethod may be routed here, because the cast fails for any other method
     * type.
     */
    override fun perform(method: ApiMethod): Any = fetchCookiesByToken(method as ApiMethod.UpdateAuthCookieMethod)

    fun fetchCookiesByToken(method: ApiMethod.UpdateAuthCookieMethod): Result<Unit> =
        runSuspendCatching {
            // A uid with no account becomes AccountNotFoundException, which then passes through
            // the error mapper like every other failure.
            val masterAccount = accountsRetriever.retrieve().findAccountByUid(method.uid)
                ?: throw AccountNotFoundException(method.uid)

            val environmentData = environmentDataMapper.map(method.uid.environment)
            val locationId = masterAccount.locationId
            val masterToken = masterAccount.masterToken.valueOrThrow
            // A blank host falls back to the default passport host
            val host = method.host.ifBlank { "passport.yandex.ru" }
            val params = GetCookieByTokenRequest.Params(
                environment = environmentData,
                locationId = locationId,
                masterToken = masterToken,
                host = host,
            )
            // getOrThrow turns a failed request into an exception, so it ends up in the same
            // recoverCatching branch as the other failures.
            val cookies = getCookieByTokenRequest.execute(params).getOrThrow().cookies
            authCookieDaoWrapper.saveCookies(
                AuthCookieEntity(method.uid, cookies)
            )
        }.recoverCatching {
            // Throwing inside recoverCatching keeps the Result a failure, but it now carries the
            // mapper's exception instead of the raw one.
            throw performerErrorMapper.map(it)
        }

    private companion object
}

/*
 * Exchanges a browser cookie for an AuthCode. The master credentials for the cookie's environment,
 * along with the cookie's value and host, are sent through GetCodeByCookieRequest. The response
 * becomes an AuthCode tagged with the same environment, and failures are passed through the error
 * mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.data.network.GetCodeByCookieRequest
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.credentials.MasterCredentialsProvider

internal class CodeByCookiePerformer(
    private val getCodeByCookieRequest: GetCodeByCookieRequest,
    private val performerErrorMapper: ErrorMapper,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper
) : MethodPerformer {
    override fun perform(method: ApiMethod): Any {
        return fetchCodeByCookie(method as ApiMethod.GetCodeByCookieMethod)
    }

    fun fetchCodeByCookie(method: ApiMethod.GetCodeByCookieMethod) = CoroutineUtils.runBlockingResult {
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(method.cookie.environment)
        // A cookie without yandexUid throws IllegalStateException here, before any request is
        // sent.
        val yandexUid = checkNotNull(method.cookie.yandexUid)
        getCodeByCookieRequest.execute(
            GetCodeByCookieRequest.Params(
                environment = environmentDataMapper.map(method.cookie.environment),
                cookies = method.cookie.value.orEmpty(),
                cookieHost = method.cookie.host.orEmpty(),
                clientId = masterCredentials.clientId,
                clientSecret = masterCredentials.clientSecret
            )
        )
    }.mapCatching {
        AuthCode(
            environment = method.cookie.environment,
            value = it.codeValue,
            expiresAt = it.expiresIn
        )
    }.recoverCatching {
        throw performerErrorMapper.map(throwable = it)
    }
}

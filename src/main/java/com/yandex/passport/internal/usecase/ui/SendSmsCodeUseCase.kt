/*
 * Requests that an SMS confirmation code be sent. It turns the caller's Params into
 * SmsCodeSendingRequest.Params and invokes that request on the default dispatcher handed to
 * UseCase. The environment is converted through EnvironmentDataMapper, and the client id comes
 * from the injected ClientInfo. The other fields pass through unchanged.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.data.network.SmsCodeSendingRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.ConfirmationMethod
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

internal class SendSmsCodeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val smsCodeSendingRequest: SmsCodeSendingRequest,
    private val applicationDetailsProvider: ClientInfo,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<SendSmsCodeUseCase.Params, Unit>(coroutineDispatchers.default) {

    override suspend fun execute(params: Params): Result<Unit> {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "execute")
        }
        // The request's Result is returned as is, so any failure reaches the caller without being
        // caught here. confirmMethod is sent as the text from its toString().
        return smsCodeSendingRequest.invoke(
            SmsCodeSendingRequest.Params(
                environmentData = environmentDataMapper.map(params.environment),
                trackId = params.trackId,
                phoneNumber = params.phoneNumber,
                language = params.language,
                country = params.country,
                clientCharacteristics =
                    applicationDetailsProvider.clientId,
                confirmMethod = params.confirmMethod.toString(),
                authBySms = params.authBySms
            )
        )
    }

    /**
     * phoneNumber and country are nullable and are passed to the request as null when absent.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String?,
        val language: String,
        val country: String?,
        val confirmMethod: ConfirmationMethod,
        val authBySms: Boolean,
    )
}

package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.models.AuthChallenge
import com.yandex.passport.data.network.ValidatePhoneNumberRequest
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.entities.ConfirmationMethod
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase
import kotlinx.coroutines.withContext

/**
 * The registration's first step on the phone number screen: the backend checks the number the
 * user typed for the registration track and gives its international form, then sends the
 * confirmation code to it by SMS, in the language it suggests for the track. The track goes on
 * with that number. The graph hands it the login controller too; the step signs nothing in.
 */
internal class StartRegistrationUseCase(
    @Suppress("UNUSED_PARAMETER") loginController: LoginController,
    private val errorMapper: ErrorMapper,
    private val sendSmsCodeUseCase: SendSmsCodeUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val suggestedLanguageUseCase: SuggestedLanguageUseCase,
    private val validatePhoneNumberRequest: ValidatePhoneNumberRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
) {

    interface Callback {
        fun onLoading(isLoading: Boolean)

        fun onError(error: DomikError)

        /** The code went to the number: the track carries it, with the sent code's challenge. */
        fun onSuccess(regTrack: RegTrack, result: AuthChallenge)
    }

    class Params(
        val regTrack: RegTrack,
        val phoneNumber: String,
        val callback: Callback,
    )

    suspend fun execute(params: Params) = withContext(coroutineDispatchers.io) {
        val callback = params.callback
        callback.onLoading(true)
        val environment = params.regTrack.environment()
        val trackId = params.regTrack.trackId()
        runCatching {
            val validated = validatePhoneNumberRequest(
                ValidatePhoneNumberRequest.Params(environmentDataMapper.map(environment), trackId, params.phoneNumber)
            ).getOrThrow()
            val language = suggestedLanguageUseCase.execute(SuggestedLanguageUseCase.Params(environment, trackId)).getOrThrow()
            sendSmsCodeUseCase.execute(
                SendSmsCodeUseCase.Params(
                    environment = environment,
                    trackId = trackId,
                    phoneNumber = validated.formattedPhoneNumber,
                    language = language.orEmpty(),
                    country = null,
                    confirmMethod = ConfirmationMethod.BY_SMS,
                    authBySms = false,
                )
            ).getOrThrow()
            params.regTrack.copy(phoneNumber = validated.formattedPhoneNumber)
        }.onSuccess {
            callback.onSuccess(it, AuthChallenge.FlagChallenge())
        }.onFailure {
            callback.onError(errorMapper.exceptionToErrorCode(it))
        }
        callback.onLoading(false)
    }
}

package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.models.AuthChallenge
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.entities.ConfirmationMethod
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase
import kotlinx.coroutines.withContext

/**
 * The sign-in form's "send me a code" step: asks the backend to send the confirmation code by SMS
 * to the phone of the track (the number the user typed, or the track's own), in the language the
 * backend suggests for the track (the device's when it suggests none) and for the country it
 * suggests. The callbacks tell the screen what happened.
 */
internal class RequestSmsUseCase(
    private val sendSmsCodeUseCase: SendSmsCodeUseCase,
    private val passportAppInfo: PassportAppInfo,
    private val errorMapper: ErrorMapper,
    private val suggestedLanguageUseCase: SuggestedLanguageUseCase,
    private val countrySuggestionUseCase: CountrySuggestionUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * [onCodeSent] gets the track and the sent code's challenge; the send answers nothing more
     * (SmsCodeSendingRequest), so [onPhoneConfirmed] is for the callers' other paths to the same
     * screen and is not called here.
     */
    class Params<T : DomikTrack>(
        val track: T,
        val phoneNumber: String?,
        val authBySms: Boolean,
        val onCodeSent: (T, AuthChallenge) -> Unit,
        val onPhoneConfirmed: (T) -> Unit,
        val onError: (DomikError) -> Unit,
        val onLoading: (Boolean) -> Unit,
    )

    suspend fun <T : DomikTrack> execute(params: Params<T>) = withContext(coroutineDispatchers.io) {
        val track = params.track
        params.onLoading(true)
        val environment = track.environment()
        val trackId = track.trackId()
        val language = suggestedLanguageUseCase.execute(SuggestedLanguageUseCase.Params(environment, trackId))
            .getOrNull() ?: passportAppInfo.localeLanguage
        val country = countrySuggestionUseCase.execute(CountrySuggestionUseCase.Params(environment, trackId)).getOrNull()
        sendSmsCodeUseCase.execute(
            SendSmsCodeUseCase.Params(
                environment = environment,
                trackId = trackId,
                phoneNumber = params.phoneNumber,
                language = language,
                country = country,
                confirmMethod = ConfirmationMethod.BY_SMS,
                authBySms = params.authBySms,
            )
        ).onSuccess {
            params.onCodeSent(track, AuthChallenge.FlagChallenge())
        }.onFailure {
            params.onError(errorMapper.exceptionToErrorCode(it))
        }
        params.onLoading(false)
    }
}

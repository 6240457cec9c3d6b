/*
 * Verifies a phone number by SMS code: submitCode sends the code through SmsCodeVerifyInteraction,
 * and requestSms asks for a new SMS through RequestSmsUseCase on the IO dispatcher. Both paths
 * hand a confirmed track to the subclass's onPhoneConfirmed, while request failures and loading
 * changes go through postError and updateLoading. The class extends BaseDomikViewModel and acts as
 * the SmsCodePresenter for a BaseTrack.
 */
package com.yandex.passport.internal.ui.domik.common

import androidx.lifecycle.viewModelScope
import com.yandex.passport.data.models.AuthChallenge as PhoneCodeResponse
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.interaction.SmsCodeVerifyInteraction
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.ProfileReporter
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.ErrorTracker
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base view model to confirm a phone number by SMS code.
 */
internal abstract class BaseSmsCodeFragment(
    environmentDataMapper: EnvironmentDataMapper,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    requestSmsUseCase: RequestSmsUseCase,
    phonishReporter: ProfileReporter,
    loginProperties: LoginProperties
) : BaseDomikViewModel(), SmsCodePresenter<BaseTrack> {

    private val requestSmsUseCase = requestSmsUseCase
    private val phonishReporter = phonishReporter
    private val loginProperties = loginProperties
    private val errorLiveData2: ErrorTracker<Any>
    private val smsCodeVerificationInteraction: SmsCodeVerifyInteraction
    /**
     * Read only through isAutoSubmit, so it stays false unless a subclass overrides that method.
     */
    private var autoSubmit = false

    init {
        errorLiveData2 = ErrorTracker()
        val errors = errorMapper
        // Wrapped by observeInteraction and given errorMapper; a successful verification calls
        // onPhoneConfirmed with the track it returns.
        smsCodeVerificationInteraction = observeInteraction(SmsCodeVerifyInteraction(
            environmentDataMapper, smsCodeVerificationRequest, errors
        ) { disposableAuthTrack: BaseTrack -> onPhoneConfirmed(disposableAuthTrack) })
    }

    protected abstract fun onPhoneConfirmed(authTracks: BaseTrack)

    override fun submitCode(track: BaseTrack, code: String) {
        // The auto-submit flag is read at call time, so an override of isAutoSubmit applies to
        // each submission.
        smsCodeVerificationInteraction.verifySmsCode(track, code, isAutoSubmit())
    }

    override fun getErrors(): ErrorTracker<Any> = errorLiveData2

    protected open fun isAutoSubmit(): Boolean = autoSubmit

    override fun requestSms(authTrack: BaseTrack) {
        // Launched in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // The four callbacks forward, in order, the code response to errorLiveData2, a track
            // to onPhoneConfirmed, a failure to postError and a loading flag to updateLoading.
            requestSmsUseCase.execute(
                RequestSmsUseCase.Params(
                    authTrack, null, isAutoSubmit(),
                    { track: BaseTrack, response: PhoneCodeResponse -> errorLiveData2.postValue(response) },
                    { t -> onPhoneConfirmed(t) },
                    { postError(it) },
                    { updateLoading(it) }
                )
            )
        }
    }

}

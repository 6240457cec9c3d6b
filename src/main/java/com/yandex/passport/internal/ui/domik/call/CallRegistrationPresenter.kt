/*
 * Drives registration where a code confirms the phone number and the confirmed track is then
 * registered as a phonish account. A code-verification interaction hands its track to
 * processSuccessSms, which starts the registration interaction. That interaction reports success
 * and routes the result on. A separate callback turns StartRegistrationUseCase events into this
 * view model's loading and error state, and on success records the sent event and opens a result
 * dialog.
 */
package com.yandex.passport.internal.ui.domik.call

import com.yandex.passport.data.models.AuthChallenge
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.analytics.DomikStatEvent
import com.yandex.passport.internal.helper.TrackLoginHelper
import com.yandex.passport.internal.interaction.PhonishRegistrationInteraction
import com.yandex.passport.internal.interaction.SmsCodeVerifyInteraction
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.domik.DomikDialogNavigator
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.ErrorTracker
import com.yandex.passport.internal.usecase.ui.StartRegistrationUseCase

internal class CallRegistrationPresenter(
    domikLoginHelper: TrackLoginHelper,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    domikRouter: DomikRouter,
    environmentDataMapper: EnvironmentDataMapper,
    private val regRouter: DomikDialogNavigator,
    private val statefulReporter: DomikAnalyticsReporter,
    private val startRegistrationUseCase: StartRegistrationUseCase,
) : BaseDomikViewModel() {

    private val errorTracker: ErrorTracker<DomikError> = ErrorTracker()
    /**
     * Declared before smsCodeSendInteraction and assigned first in init, so it exists before a
     * verification success can call processSuccessSms.
     */
    private val registrationInteraction: PhonishRegistrationInteraction
    private val smsCodeListener: StartRegistrationUseCase.Callback
    private val smsCodeSendInteraction: SmsCodeVerifyInteraction

    init {
        registrationInteraction = observeInteraction(
            PhonishRegistrationInteraction(
                domikLoginHelper,
                errorMapper
            ) { regTrack, domikResult ->
                statefulReporter.reportScreenSuccess(DomikStatEvent.successPhonishAuth)
                // The success event is reported before routing, so it is recorded even if routing
                // leaves this screen.
                domikRouter.onRegistered(regTrack, domikResult)
            }
        )
        // Loading and error events go to the view model's own state. Success reports smsSent and
        // opens the result dialog with the challenge and true.
        smsCodeListener = object : StartRegistrationUseCase.Callback {
            override fun onLoading(isLoading: Boolean) {
                this@CallRegistrationPresenter.updateLoading(isLoading)
            }

            override fun onError(error: DomikError) {
                this@CallRegistrationPresenter.postError(error)
            }

            override fun onSuccess(regTrack: RegTrack, smsCodeSendingResult: AuthChallenge) {
                statefulReporter.reportScreenSuccess(DomikStatEvent.smsSent)
                regRouter.showResultDialog(regTrack, smsCodeSendingResult, true)
            }
        }
        // The success lambda casts the returned track to RegTrack, so only a RegTrack can pass
        // here; any other track type throws ClassCastException.
        smsCodeSendInteraction = observeInteraction(
            SmsCodeVerifyInteraction(
                environmentDataMapper,
                smsCodeVerificationRequest,
                errorMapper,
            ) { processSuccessSms(it as RegTrack) }
        )
    }

    /**
     * Runs only after verification succeeds, passing the verified track to phonish registration.
     */
    private fun processSuccessSms(regTrack: RegTrack) {
        registrationInteraction.register(regTrack)
    }
}

/*
 * Logs the user in by SMS code on the auth track, passing its dependencies to BaseSmsCodeFragment.
 * Once the base reports the phone as confirmed, it logs that event and starts
 * DomikLoginInteraction with the current track. A successful login reports authSuccessBySms and
 * hands the track and DomikResult to domikRouter. A failure posts the mapped DomikError to
 * errorLiveData.
 */
package com.yandex.passport.internal.ui.domik.smsauth

import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.analytics.AnalyticsEvent
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.helper.TrackLoginHelper
import com.yandex.passport.internal.interaction.DomikLoginInteraction
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.ProfileReporter
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.internal.ui.domik.common.BaseSmsCodeFragment
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase

internal class AuthBySmsViewModel(
    environmentDataMapper: EnvironmentDataMapper,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    domikLoginHelper: TrackLoginHelper,
    private val domikRouter: DomikRouter,
    private val statefulReporter: DomikAnalyticsReporter,
    requestSmsUseCase: RequestSmsUseCase,
    phonishReporter: ProfileReporter,
    loginProperties: LoginProperties
) : BaseSmsCodeFragment(
    environmentDataMapper,
    smsCodeVerificationRequest,
    requestSmsUseCase,
    phonishReporter,
    loginProperties
) {

    /**
     * Registered through observeInteraction before any use, with errors mapped by errorMapper.
     * postValue lets the failure callback run off the main thread.
     */
    private val interaction: DomikLoginInteraction = observeInteraction(
        DomikLoginInteraction(
            domikLoginHelper = domikLoginHelper,
            errors = errorMapper,
            onSuccess = ::onSuccessAuth,
            onFailure = { e: DomikError -> errorLiveData.postValue(e) }
        )
    )

    /**
     * Narrows the base callback to AuthTrack. Any other DomikTrack subclass makes this cast throw
     * ClassCastException.
     */
    override fun onPhoneConfirmed(track: DomikTrack) {
        onPhoneConfirmed(track as AuthTrack)
    }

    protected fun onPhoneConfirmed(currentTrack: AuthTrack) {
        // Logged before login starts, so phoneIsConfirmed is recorded even when the login then
        // fails.
        statefulReporter.reportScreenSuccess(AnalyticsEvent.phoneIsConfirmed)
        interaction.login(currentTrack)
    }

    /**
     * Passed to the interaction as onSuccess. Analytics are reported before the router gets the
     * result.
     */
    private fun onSuccessAuth(track: AuthTrack, authResult: DomikResult) {
        statefulReporter.reportScreenSuccess(AnalyticsEvent.authSuccessBySms)
        domikRouter.returnResult(track, authResult)
    }

    override fun isAutoSubmit(): Boolean {
        // Returns true unconditionally, whatever the track or code state.
        return true
    }
}

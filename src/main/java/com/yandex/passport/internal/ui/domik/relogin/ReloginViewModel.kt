/*
 * Drives re-login for an existing account: startAuthorization runs LoginUseCase, which picks one
 * outcome callback, and its SMS branch chains into RequestSmsUseCase. Loading from the login use
 * case reaches loadingLiveData through a collector started at construction, while the SMS use case
 * reports loading through updateLoading. Each outcome becomes an analytics event plus a router
 * call: SMS success opens the auth result, a registrable account or an error hides progress, and
 * social auth opens the social screen.
 */
package com.yandex.passport.internal.ui.domik.relogin

import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.analytics.ReloginScreenEvent
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.ui.LoginUseCase
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ReloginViewModel(
    private val domikRouter: DomikRouter,
    private val authRouter: AuthRouter,
    private val statefulReporter: DomikAnalyticsReporter,
    private val requestSmsUseCase: RequestSmsUseCase,
    private val startAuthorizationUseCase: LoginUseCase,
) : BaseDomikViewModel() {

    /**
     * Records the flag from the most recent startAuthorization call.
     */
    private var forceRelogin = false

    init {
        val allStageLoadingFlow = startAuthorizationUseCase.isLoading

        // The collector lives as long as viewModelScope, and postValue lets emissions from any
        // thread reach loadingLiveData.
        viewModelScope.launch {
            allStageLoadingFlow.collect { isLoading ->
                loadingLiveData.postValue(isLoading)
            }
        }

    }

    /**
     * No navigation happens here: the account-not-found event is reported and progress is hidden,
     * so the current screen stays in place.
     */
    private fun onCanRegister(authTrack: AuthTrack) {
        statefulReporter.reportScreenSuccess(ReloginScreenEvent.accountNotFound)
        domikRouter.setProgressVisible(false)
    }

    private fun onSocialAuth(authTrack: AuthTrack) {
        domikRouter.showSocialAuth(false, authTrack)
    }


    private fun requestSms(authTrack: AuthTrack, userInput: String?, canRegister: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The callbacks are positional: SMS-sent success, phone already confirmed, error, then
            // loading changes.
            val params = RequestSmsUseCase.Params(
                authTrack,
                userInput,
                canRegister,
                { track, challenge ->
                    statefulReporter.reportScreenSuccess(ReloginScreenEvent.smsSendingSuccess)
                    authRouter.showResult(track, challenge, false)
                },
                {
                    if (PassportLogger.isEnabled()) {
                        PassportLogger.log("phone already confirmed in relogin")
                    }
                },
                { error -> postError(error) },
                { isLoading -> updateLoading(isLoading) },
            )
            requestSmsUseCase.execute(params)
        }
    }

    /**
     * Reached from the LoginUseCase error path and also callable from outside; it ends loading and
     * progress and reports the error screen event.
     */
    fun onError(authTrack: AuthTrack, errorCode: EventError) {
        loadingLiveData.value = false
        statefulReporter.reportScreenSuccess(ReloginScreenEvent.error)
        domikRouter.setProgressVisible(false)
    }

    fun startAuthorization(authTrack: AuthTrack, forceRelogin: Boolean) {
        this.forceRelogin = forceRelogin
        viewModelScope.launch(Dispatchers.IO) {
            // An account that can sign in by SMS goes straight to requestSms with no user input
            // and canRegister set to true.
            val params = LoginUseCase.Params(
                authTrack,
                onCanAuthorizeBySms = { track ->
                    requestSms(track, null, true)
                },
                onCanRegister = {
                    onCanRegister(it)
                },
                onSocialAuth = {
                    onSocialAuth(it)
                },
                onError = { track, errorCode ->
                    onError(track, errorCode)
                }
            )
            startAuthorizationUseCase.execute(params)

            }
        }
    }

/*
 * Signs the user in with a cookie taken from the external web action and routes the outcome.
 * authenticateWithCookie sets the loading flag, then runs AuthByCookieUseCase on the main
 * dispatcher. On success it reports the screen success and opens the Domik result; on failure it
 * clears loading and publishes and reports a mapped error code.
 */
package com.yandex.passport.internal.ui.domik.extaction

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.LoginAction
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.analytics.EventId
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.launch

internal class ExternalActionViewModel(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val eventReporter: EventReporter,
    private val domikRouter: DomikRouter,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val statefulReporter: DomikAnalyticsReporter,
) : BaseDomikViewModel() {
    fun authenticateWithCookie(
        track: AuthTrack?,
        extractedCookie: Cookie,
    ) {
        // Loading is set before the coroutine starts and is cleared only on failure, since success
        // navigates away.
        loadingLiveData.postValue(true)
        // Runs in viewModelScope, so clearing the view model cancels an unfinished authentication.
        viewModelScope.launch(coroutineDispatchers.main) {
            val params = AuthByCookieUseCase.Params(
                cookie = extractedCookie,
                analyticsFromValue = AnalyticsFromValue.create(),
                trackId = track?.trackId,
                timestamp = 0L
            )
            authByCookieUseCase.execute(params)
                .onSuccess {
                    statefulReporter.reportScreenSuccess(EventId.authSuccess)
                    // The account is returned with LoginAction.PASSWORD and no user entity.
                    domikRouter.openResult(
                        track = track,
                        result = DomikResult.create(
                            masterAccount = it,
                            userEntity = null,
                            loginAction = LoginAction.PASSWORD
                        )
                    )
                }
                .onFailure {
                    loadingLiveData.postValue(false)
                    // Maps the throwable to an error code, which is both posted to errorLiveData
                    // and sent to the event reporter.
                    val paymentError = errorMapper.exceptionToErrorCode(it)
                    errorLiveData.postValue(paymentError)
                    eventReporter.reportError(paymentError)
                }
        }
    }
}

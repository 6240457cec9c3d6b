/*
 * Starts phone-number registration off the main thread and turns the use case's callbacks into
 * view-model state, analytics and navigation. startRegistration hands the shared
 * registrationCallback to StartRegistrationUseCase. Loading and error events go to the base view
 * model, while success reports the sent SMS and opens the result dialog.
 */
package com.yandex.passport.internal.ui.domik.phone_number

import androidx.lifecycle.viewModelScope
import com.yandex.passport.data.models.AuthChallenge
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.analytics.PhoneScreenEvent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.ProfileReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikDialogNavigator
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.ui.StartRegistrationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PhoneNumberRegistrationViewModel(
    private val regRouter: DomikDialogNavigator,
    private val statefullReporter: DomikAnalyticsReporter,
    private val startRegistrationUseCase: StartRegistrationUseCase,
    private val phonishReporter: ProfileReporter,
    private val loginProperties: LoginProperties,

    ) : BaseDomikViewModel() {

    /**
     * One callback instance serves every startRegistration call, so runs that overlap all report
     * through the same loading, error and navigation paths.
     */
    private val registrationCallback = object : StartRegistrationUseCase.Callback {
        override fun onLoading(isLoading: Boolean) {
            updateLoading(isLoading)
        }

        override fun onError(error: EventError) {
            postError(error)
        }

        override fun onSuccess(
            regTrack: RegTrack,
            result: AuthChallenge
        ) {
            // The dismiss report fires only when the track carries a uid and loginProperties also
            // has one, and it is sent for the loginProperties uid rather than the track's uid.
            if (regTrack.properties.uid != null) {
                val actionTarget: Uid? = loginProperties.uid
                if (actionTarget != null) {
                    phonishReporter.reportDismiss(actionTarget)
                }
            }
            statefullReporter.reportScreenSuccess(PhoneScreenEvent.smsSent)
            regRouter.showResultDialog(regTrack, result, true)
        }

    }

    fun startRegistration(regTrack: RegTrack, phone: String) {
        // Runs the use case on the IO dispatcher inside viewModelScope, so the work is cancelled
        // when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val params  =  StartRegistrationUseCase.Params(regTrack, phone, registrationCallback)
            startRegistrationUseCase.execute(params)
        }
    }
}

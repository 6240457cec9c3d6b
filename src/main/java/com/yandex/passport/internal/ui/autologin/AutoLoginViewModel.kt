/*
 * Runs one automatic login with the stored credentials and reports the outcome through LiveData.
 * performLogin turns loading on, then a coroutine in the ViewModel scope calls
 * LoginController.login. On success it posts the account info to loginResult. On failure it
 * reports the error and flags whether it was a parsing or I/O failure. Loading is turned off
 * afterwards in either case.
 */
package com.yandex.passport.internal.ui.autologin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.ErrorTracker
import java.io.IOException
import kotlinx.coroutines.launch
import org.json.JSONException

internal class AutoLoginViewModel(
    private val loginController: LoginController,
    private val userCredentials: UserCredentials,
    isNetworkError: Boolean,
    private val eventReporter: EventReporter
) : BaseViewModel() {

    /**
     * Seeded from the constructor flag, so observers see the initial network-error state before
     * any login runs; only a failed login overwrites it later.
     */
    val networkErrorLiveData: MutableLiveData<Boolean> = MutableLiveData(isNetworkError)

    val loginResult: ErrorTracker<Any> = ErrorTracker()

    fun performLogin() {
        loadingLiveData.value = true

        viewModelScope.launch {
            loginController.login(
                userCredentials,
                null,
                AnalyticsFromValue.forAutoLogin(),
                null,
                null
            ).onSuccess {
                loginResult.postValue(it.accountInfo)
            }.onFailure {
                // Only failures that carry a non-null message are sent to the event reporter.
                it.message?.let { _ -> eventReporter.reportError(it) }
                // Posts true for a JSONException or IOException and false for any other failure.
                networkErrorLiveData.postValue(it is JSONException || it is IOException)
            }
            // Runs after both branches, so loading ends whether the login succeeded or failed.
            loadingLiveData.postValue(false)
        }
    }
}

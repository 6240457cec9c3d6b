/*
 * Signs a user in to a mail account with an email and password, reporting the attempt as a social
 * auth with the mailish Rambler provider. `signIn` raises the loading flag, then runs
 * `LoginController.authorizeMailish` on the IO dispatcher inside `viewModelScope`. A returned
 * `MasterAccount` is posted to `accountLiveData`, and a failure is mapped into `errorLiveData`.
 * Both outcomes clear the loading flag.
 */
package com.yandex.passport.internal.ui.social.mail

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValueFactory
import com.yandex.passport.internal.report.reporters.MailReporter
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.SafeLiveData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

internal class MailPasswordLoginViewModel(
    private val environment: Environment2,
    private val loginController: LoginController,
    private val socialReporter: MailReporter,
) : BaseViewModel() {

    /**
     * Receives a value only after a successful authorization, posted from the IO coroutine.
     */
    val accountLiveData: SafeLiveData<MasterAccount> = SafeLiveData.create()
    private val errorMapper = ErrorMapper()

    fun signIn(email: String, password: String) {
        val provider =
            SocialConfiguration.createConfiguration(PassportSocialConfiguration.MAILISH_RAMBLER, null)
        socialReporter.reportSocialAuth(provider, false, "native_mail_password")
        // Lowered again on success or in `handleError`, but not when the job is cancelled.
        loadingLiveData.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Timeouts are reported as errors, any other cancellation is propagated.
            val result = try {
                Result.success(
                    loginController.authorizeMailish(
                        environment,
                        email,
                        password,
                        provider.socialProviderName,
                        AnalyticsFromValueFactory.mailPasswordLogin()
                    )
                )
            } catch (e: TimeoutCancellationException) {
                // This catch must precede the general cancellation catch, because
                // `TimeoutCancellationException` is a subtype of `CancellationException` and would
                // otherwise be rethrown.
                Result.failure(e)
            } catch (e: CancellationException) {
                // Rethrowing lets the cancellation of `viewModelScope` end the job without posting
                // an error.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                accountLiveData.postValue(it)
                loadingLiveData.postValue(false)
            }.onFailure {
                handleError(it)
            }
        }
    }

    /**
     * Posts the `ErrorMapper` result for the throwable, then clears the loading flag.
     */
    private fun handleError(it: Throwable) {
        errorLiveData.postValue(errorMapper.map(it))
        loadingLiveData.postValue(false)
    }
}

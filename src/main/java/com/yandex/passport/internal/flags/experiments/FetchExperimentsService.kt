/*
 * A background job that fetches experiments for the environment carried in the intent and then
 * refreshes the AuthSdk toggle from the result. onHandleWork runs on the job's worker thread and
 * blocks on the suspend fetch with runBlocking until both steps finish.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.authsdk.AuthSdkComponentToggle
import com.yandex.passport.internal.di.PassportDi
import kotlinx.coroutines.runBlocking

internal class FetchExperimentsService : JobIntentService() {

    /**
     * Falls back to PRODUCTION when the extra is missing or fails to unparcel; only the failure
     * case is reported as an error.
     */
    private fun parseEnvironment(intent: Intent): Environment =
        try {
            intent.getParcelableExtra<Environment>("environment")
        } catch (e: Throwable) {
            PassportDi.getPassportProcessGlobalComponent().getEventReporter().reportError(e)
            null
        } ?: Environment.PRODUCTION

    override fun onHandleWork(intent: Intent) {
        val environment = parseEnvironment(intent)
        runBlocking {
            fetchExperiments(environment)
        }
    }

    companion object {

        internal suspend fun fetchExperiments(environment: Environment) {
            PassportDi.getPassportProcessGlobalComponent().getExperimentsFetcher().fetch(environment)
            // The fetched AUTH_SDK_PACKAGES (or, when the fetch failed, the stored ones) set the AuthSdk alias.
            AuthSdkComponentToggle.updateAuthSdkEnabled(PassportDi.getPassportProcessGlobalComponent())
        }
    }
}

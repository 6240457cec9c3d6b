/*
 * Checks an SMS code with the server for a DomikTrack. verifySmsCode sets loading and runs
 * SmsCodeVerificationRequest synchronously through BlockingUseCaseRunner inside a cancellable
 * async job. If no exception is thrown, it calls onSmsCorrect with the same track. A failure goes
 * to onVerifyError, which clears loading, posts a mapped error to messages and logs it.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.network.BlockingUseCaseRunner
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.legacy.lx.Async

class SmsCodeVerifyInteraction(private val environmentDataMapper: EnvironmentDataMapper,
                                                         private val smsCodeVerificationRequest: SmsCodeVerificationRequest,
                                                         private val errors: ErrorMapper,
                                                         private val onSmsCorrect: (DomikTrack) -> Unit) : BaseInteraction() {

    /**
     * Shared failure path; the error is logged only when Logger is enabled, after the UI state has
     * been updated.
     */
    private fun onVerifyError(e: Throwable) {
        isLoading.postValue(false)
        messages.postValue(errors.exceptionToErrorCode(e))
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Verify sms error:", e)
        }
    }

    fun verifySmsCode(track: DomikTrack, code: String, relogin: Boolean) {
        isLoading.postValue(true)
        addCanceller(Async.executeAsync {
            try {
                // The returned value is ignored; reaching the next line without an exception is
                // what counts as a correct code.
                BlockingUseCaseRunner.runDataUseCase(
                        smsCodeVerificationRequest,
                        SmsCodeVerificationRequest.Params(
                                environmentDataMapper.map(track.environment()),
                                track.trackId(),
                                code,
                                relogin
                        )
                )
                isLoading.postValue(false)
                onSmsCorrect(track)
            } catch (tr: Throwable) {
                onVerifyError(tr)
            }
        })
    }
}

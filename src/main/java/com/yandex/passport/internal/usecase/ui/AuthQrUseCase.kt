/*
 * Turns a QR-login URL into a return URL for a given account, and repeats that work with retries.
 * doExecute builds the QR URL from the uid and the given URL, then passes it through the
 * return-URL helper. On an invalid-token failure it drops that uid's master token.
 * AuthQrPollingUseCase wraps an AuthQrUseCase and repeats it at a constant interval, up to 30
 * retries, and stops at once on an invalid token.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.account.CommonUid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.BackoffType
import com.yandex.passport.common.domain.NetworkUseCase
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.core.tokens.MasterTokenDroppingInteractor
import com.yandex.passport.internal.helper.AuthUrlHelper
import com.yandex.passport.internal.network.PassportUrlBuilder
import com.yandex.passport.internal.sloth.toUserIdentity
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

internal class AuthQrUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val urlRestorer: PassportUrlBuilder,
    private val personProfileHelper: AuthUrlHelper,
    private val clientTokenDroppingWrapper: MasterTokenDroppingInteractor,
) :
    UseCase<AuthQrUseCase.Params, CommonUrl>(coroutineDispatchers.main) {

    override suspend fun execute(params: Params) = doExecute(params)

    override suspend fun doExecute(params: Params): Result<CommonUrl> {
        // Timeouts are reported as failures, any other cancellation is propagated.
        val result = try {
            val url = urlRestorer.buildQrUrl(params.uid.value, params.url.urlString)
            val userIdentity = params.uid.toUserIdentity()
            val processedUrl = personProfileHelper.getUriForReturnUrl(userIdentity, url.toString())
            Result.success(CommonUrl.from(processedUrl))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val exception = result.exceptionOrNull()
        // On InvalidTokenException the master token for this uid is dropped, and the same failure
        // is still returned.
        if (exception is InvalidTokenException) {
            clientTokenDroppingWrapper.dropByUid(params.uid.toUserIdentity())
        }
        return result
    }

    class AuthQrPollingUseCase(coroutineDispatchers: CoroutineDispatchers, authQrUseCase: AuthQrUseCase) :
        NetworkUseCase<Params, CommonUrl>(coroutineDispatchers.main, authQrUseCase) {

        override val interval: Long = Duration.ofTime(0, 0, 1, 0).toMillis()
        override val backoffPolicy: BackoffType
            get() = BackoffType.CONSTANT
        override val maxRetries = 30

        /**
         * An invalid token is never retried, since doExecute has already dropped that uid's master
         * token; every other error is judged by the base class.
         */
        override fun isRetryable(throwable: Throwable): Boolean {
            if (throwable is InvalidTokenException) return false
            return super.isRetryable(throwable)
        }
    }

    data class Params(
        val url: CommonUrl,
        val uid: CommonUid
    )
}

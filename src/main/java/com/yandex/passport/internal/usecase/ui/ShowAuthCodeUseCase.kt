/*
 * Builds an authorization URL for an account on the main dispatcher. PassportUrlBuilder first
 * builds a URL from the uid and the given URL. AuthUrlHelper then turns that into a return URL for
 * the same uid, and the result is wrapped in UrlUtils. ShowAuthCodeRetry hands this use case to
 * NetworkUseCase together with an interval, a retry cap and a backoff type.
 */
package com.yandex.passport.internal.usecase.ui

import android.net.Uri
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.BackoffType
import com.yandex.passport.common.domain.NetworkUseCase
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.AuthUrlHelper
import com.yandex.passport.internal.network.PassportUrlBuilder
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

internal class ShowAuthCodeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val urlRestorer: PassportUrlBuilder,
    private val personProfileHelper: AuthUrlHelper,
) : UseCase<ShowAuthCodeUseCase.Params, UrlUtils>(coroutineDispatchers.main) {

    override suspend fun execute(params: Params): Result<UrlUtils> {
        return try {
            val uri = urlRestorer.buildUrl(params.uid.value, Uri.parse(params.url.urlString).toString())
            val authCodeUrl = personProfileHelper.getUriForReturnUrl(params.uid, uri.toString())

            Result.success(UrlUtils.from(authCodeUrl))
        } catch (e: TimeoutCancellationException) {
            // A timeout is reported as a failure, any other cancellation is propagated
            Result.failure(e)
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate. The timeout catch above must stay
            // first, because TimeoutCancellationException is itself a CancellationException and
            // would otherwise be rethrown here.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    data class Params(val url: UrlUtils, val uid: Uid)

    class ShowAuthCodeRetry(
        coroutineDispatchers: CoroutineDispatchers,
        showAuthCodeUseCase: ShowAuthCodeUseCase,
    ) : NetworkUseCase<Params, UrlUtils>(
        dispatcher = coroutineDispatchers.main,
        useCase = showAuthCodeUseCase
    ) {
        /**
         * The interval is the Duration built by Duration.ofTime, converted to milliseconds.
         * NetworkUseCase reads it together with maxRetries = 30 and the CONSTANT backoff.
         */
        override val interval: Long = Duration.ofTime(0, 0, 1, 0).toMillis()
        override val maxRetries: Int = 30
        override val backoffPolicy: BackoffType = BackoffType.CONSTANT
    }
}

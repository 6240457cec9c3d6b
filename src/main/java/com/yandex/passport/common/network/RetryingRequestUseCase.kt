/*
 * Wraps an OkHttp request in the shared NetworkUseCase, marking which failures count as retryable
 * and picking exponential backoff. The base execute runs the call; this class then checks the
 * returned Response and turns some of them into an IOException failure.
 */
package com.yandex.passport.common.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.BackoffType
import com.yandex.passport.common.domain.NetworkUseCase
import com.yandex.passport.common.domain.OkHttpUseCase
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Request
import okhttp3.Response

class RetryingRequestUseCase(
  coroutineDispatchers: CoroutineDispatchers,
  okHttpUseCase: OkHttpUseCase
) : NetworkUseCase<Request, Response>(coroutineDispatchers.default, okHttpUseCase) {
  override fun isRetryable(throwable: Throwable): Boolean {
    // IOException and its subclasses qualify; any other throwable does not.
    return throwable is IOException
  }

  override val backoffPolicy: BackoffType = BackoffType.EXPONENTIAL

  override suspend fun execute(request: Request): Result<Response> {
    // mapCatching catches the IOException thrown below and returns it as a failed Result instead
    // of letting it propagate.
    return super.execute(request).mapCatching { response ->
      if (response.isSuccessful || response.code == HttpURLConnection.HTTP_NOT_MODIFIED
        || response.body != null
      ) {
        // Kept when any one condition holds: a 2xx code, 304 Not Modified, or a non-null body.
        response
      } else {
        throw IOException("Response code ${response.code}")
      }
    }
  }
}

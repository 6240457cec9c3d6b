/*
 * Runs one ApiMethod through a MethodRequester and turns every outcome except ordinary coroutine
 * cancellation into a Result instead of a thrown exception.
 */
package com.yandex.passport.internal.methods.requester

import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.methods.ApiMethod
import kotlin.reflect.KClass
import kotlinx.coroutines.TimeoutCancellationException

internal suspend fun executeRequestCoroutine(
    methodRequestDispatcher: MethodRequestDispatcher,
    method: ApiMethod,
    rethrowExceptionsOfType: Array<KClass<out Throwable>>,
): Result<Any?> {
    return try {
        val methodResult = MethodRequester(methodRequestDispatcher, method).execute(Unit)

        // Errors thrown here land in the handlers below and come back as Result.failure; the type
        // list only decides whether the original error is kept or wrapped, e.g. an IOException
        // absent from the list returns failure(PassportWrapperException(IOException)).
        methodResult.onFailure { methodError ->
            if (rethrowExceptionsOfType.any { it.isInstance(methodError) }) {
                throw methodError
            } else {
                if (Logger.isEnabled()) {
                    Logger.log(
                        LogLevel.ERROR,
                        null,
                        "catch non-PassportException from provider",
                        methodError
                    )
                }

                throw PassportWrapperException(methodError)
            }
        }

        return methodResult
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is a CancellationException, so it must be matched before
        // the next handler to be reported as a failure rather than propagated.
        Result.failure(e)
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Other cancellations propagate so the caller's coroutine cancellation is not swallowed
        // into a Result.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

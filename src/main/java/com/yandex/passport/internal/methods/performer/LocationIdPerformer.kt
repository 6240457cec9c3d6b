/*
 * Answers a location-id API call by running the use case for the method's uid on a blocking call
 * and returning the value as a decimal string in a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.usecase.GetMasterAccountUseCase

internal class LocationIdPerformer(
    private val getLocationIdUseCase: GetMasterAccountUseCase,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any = performGetLocationId(method as ApiMethod.GetLocationIdMethod)

    fun performGetLocationId(method: ApiMethod.GetLocationIdMethod) =
        runBlockingResult {
            // The conversion runs inside mapCatching, so an exception it throws becomes a failed
            // Result.
            getLocationIdUseCase.execute(method.uid).mapCatching { it.toLong().toString() }
        }
}

package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError

/**
 * Hands back the response of a success; for an error answer throws the exception of the first
 * backend error in the list.
 */
class ErrorListResultTransformer<P, T> : ApiCall<P, T, ResponseError.DefaultErrorResponse, T> {

    override fun invoke(params: P, result: ApiResult<T, ResponseError.DefaultErrorResponse>): T = when (result) {
        is ApiResult.SuccessResult -> result.response
        is ApiResult.ErrorResult -> {
            val errors = result.errorResponse.errors
            errors.firstOrNull()?.throwAsException()
            error("Internal error: Can't throw exception for error list $errors")
        }
    }
}

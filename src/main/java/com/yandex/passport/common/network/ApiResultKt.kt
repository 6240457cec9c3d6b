/*
 * Transforms only a success payload; an error is re-wrapped unchanged under the new type.
 */
package com.yandex.passport.common.network

fun <T, R, E: ResponseError> ApiResult<T, E>.map(transform: (value: T) -> R): ApiResult<R, E> = when(this) {
    is ApiResult.SuccessResult -> ApiResult.SuccessResult(transform(response))
    is ApiResult.ErrorResult -> ApiResult.ErrorResult(errorResponse)
}

package com.yandex.passport.common.network

import kotlinx.serialization.Serializable

/**
 * Nothing as the other type parameter lets SuccessResult and ErrorResult fit any ApiResult of matching types.
 */
@Serializable(StatusTypeSerializer::class)
sealed class ApiResult<out T, out E : ResponseError> {

    @Serializable(SuccessResultSerializer::class)
    data class SuccessResult<T>(val response: T) : ApiResult<T, Nothing>()

    @Serializable(ErrorResultSerializer::class)
    data class ErrorResult<E : ResponseError>(val errorResponse: E) : ApiResult<Nothing, E>()
}

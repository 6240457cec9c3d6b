package com.yandex.passport.common.network

import kotlinx.serialization.Serializable

/**
 * Nothing as the other type parameter lets Ok and Error fit any ApiResult of matching types.
 */
@Serializable(StatusTypeSerializer::class)
sealed class ApiResult<out T, out E : ResponseError> {

    @Serializable(SuccessResultSerializer::class)
    data class Ok<T>(val response: T) : ApiResult<T, Nothing>()

    @Serializable(ErrorResultSerializer::class)
    data class Error<E : ResponseError>(val errorResponse: E) : ApiResult<Nothing, E>()
}

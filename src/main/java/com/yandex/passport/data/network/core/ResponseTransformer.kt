/*
 * Declares the contract for turning an OkHttp Response into an ApiResult with a success type and
 * an error type. Its companion factory builds serializer-backed implementations.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError
import kotlinx.serialization.KSerializer
import okhttp3.Response

/**
 * Transforms OkHttp Response to ApiResult
 */
public interface ResponseTransformer<T, E : ResponseError> {
    /**
     * Implementations decide how the body is parsed into either the success value or the error
     * value.
     */
    public fun transform(response: Response): ApiResult<T, E>

    public companion object Factory {
        // Shortcut that fixes the error type to DefaultErrorResponse.
        public fun <T> create(responseSerializer: KSerializer<T>): ResponseTransformer<T, ResponseError.DefaultErrorResponse> {
            return SerializedResponseTransformer(
                responseSerializer = responseSerializer,
                errorDataSerializer = ResponseError.DefaultErrorResponse.serializer()
            )
        }

        // Lets callers pick any ResponseError subtype for the error body.
        public fun <T, E : ResponseError> createWithErrorSerializer(
            responseSerializer: KSerializer<T>,
            errorDataSerializer: KSerializer<E>
        ): ResponseTransformer<T, E> {
            return SerializedResponseTransformer(
                responseSerializer = responseSerializer,
                errorDataSerializer = errorDataSerializer,
            )
        }
    }
}

/**
 * Alias only; both names denote the same interface type.
 */
typealias BackendResponseTransformer<T, E> = ResponseTransformer<T, E>

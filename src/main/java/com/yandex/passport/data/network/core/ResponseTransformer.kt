package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError
import kotlinx.serialization.KSerializer
import okhttp3.Response

/**
 * Transforms OkHttp Response to ApiResult
 */
public interface ResponseTransformer {
    public fun transform(response: Response): ApiResult<*>

    public companion object Factory {
        // Same as createWithErrorSerializer with DefaultErrorResponse as the error body
        // serializer.
        public fun create(responseSerializer: KSerializer<*>): ResponseTransformer {
            return SerializedResponseTransformer(
                responseSerializer = responseSerializer,
                errorDataSerializer = ResponseError.DefaultErrorResponse.serializer()
            )
        }

        // For endpoints whose error body does not match DefaultErrorResponse.
        public fun createWithErrorSerializer(
            responseSerializer: KSerializer<*>,
            errorDataSerializer: KSerializer<*>
        ): ResponseTransformer {
            return SerializedResponseTransformer(
                responseSerializer = responseSerializer,
                errorDataSerializer = errorDataSerializer,
            )
        }
    }
}

/*
 * Decodes an HTTP response body into an ApiResult. It reads the body as text and parses it with a
 * StatusTypeSerializer built from the success serializer and the error serializer.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.StatusTypeSerializer
import com.yandex.passport.common.network.readBodyString
import kotlinx.serialization.KSerializer
import okhttp3.Response

internal class SerializedResponseTransformer<T, E : ResponseError>(
    private val responseSerializer: KSerializer<T>,
    private val errorDataSerializer: KSerializer<E>,
) : ResponseTransformer<T, E> {
    /**
     * The cast is unchecked; it relies on the StatusTypeSerializer built from these two
     * serializers producing ApiResult values with matching T and E.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transform(response: Response): ApiResult<T, E> {
        // The whole body is read into a string before decoding starts.
        val bodyString = response.readBodyString()
        return json.decodeFromString(
            StatusTypeSerializer(dataSerializer = responseSerializer, errorDataSerializer = errorDataSerializer),
            bodyString
        ) as ApiResult<T, E>
    }
}

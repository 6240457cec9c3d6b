package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.StatusTypeSerializer
import com.yandex.passport.common.network.readBodyString
import kotlinx.serialization.KSerializer
import okhttp3.Response

internal class SerializedResponseTransformer(
    private val responseSerializer: KSerializer<*>,
    private val errorDataSerializer: KSerializer<*>,
) : ResponseTransformer {
    override fun transform(response: Response): ApiResult<*> {
        // The whole body is read into a string before decoding.
        val bodyString = readBodyString(response)
        // StatusTypeSerializer chooses between the success and error serializers. Malformed JSON
        // makes decodeFromString throw.
        return json.decodeFromString(
            StatusTypeSerializer(successDataSerializer = responseSerializer, errorDataSerializer = errorDataSerializer),
            bodyString
        )
    }
}

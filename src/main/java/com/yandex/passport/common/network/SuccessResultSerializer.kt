/*
 * Lets any ApiResult selector decode success data: deserialize wraps what dataSerializer reads,
 * serialize unwraps it. Selectors pass the whole JSON object, so dataSerializer also sees any
 * status or error keys beside the data.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * @suppress
 */
class SuccessResultSerializer<T>(private val dataSerializer: KSerializer<T>):
    KSerializer<ApiResult.SuccessResult<T>> {
    /**
     * The descriptor is borrowed, so SuccessResult adds no wrapper object to the JSON.
     */
    override val descriptor: SerialDescriptor = dataSerializer.descriptor

    override fun deserialize(decoder: Decoder): ApiResult.SuccessResult<T> {
        return ApiResult.SuccessResult(dataSerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: ApiResult.SuccessResult<T>) {
        dataSerializer.serialize(encoder, value.response)
    }
}

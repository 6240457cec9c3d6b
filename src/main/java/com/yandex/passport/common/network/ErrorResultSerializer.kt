package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * @suppress
 */
class ErrorResultSerializer<E: ResponseError>(private val errorDataSerializer: KSerializer<E>):
    KSerializer<ApiResult.Error<E>> {
    /**
     * The descriptor is borrowed, so an Error is read and written as the bare payload, with no
     * wrapper object.
     */
    override val descriptor: SerialDescriptor = errorDataSerializer.descriptor

    override fun deserialize(decoder: Decoder): ApiResult.Error<E> {
        return ApiResult.Error(errorDataSerializer.deserialize(decoder))
    }

    /**
     * Writes only the payload, so the result kind is not kept on output.
     */
    override fun serialize(encoder: Encoder, value: ApiResult.Error<E>) {
        errorDataSerializer.serialize(encoder, value.errorResponse)
    }
}

package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * @suppress
 */
class ErrorResultSerializer<E: ResponseError>(private val errorDataSerializer: KSerializer<E>):
    KSerializer<ApiResult.ErrorResult<E>> {
    /**
     * The descriptor is borrowed, so an ErrorResult is read and written as the bare payload, with no
     * wrapper object.
     */
    override val descriptor: SerialDescriptor = errorDataSerializer.descriptor

    override fun deserialize(decoder: Decoder): ApiResult.ErrorResult<E> {
        return ApiResult.ErrorResult(errorDataSerializer.deserialize(decoder))
    }

    /**
     * Writes only the payload, so the result kind is not kept on output.
     */
    override fun serialize(encoder: Encoder, value: ApiResult.ErrorResult<E>) {
        errorDataSerializer.serialize(encoder, value.errorResponse)
    }
}

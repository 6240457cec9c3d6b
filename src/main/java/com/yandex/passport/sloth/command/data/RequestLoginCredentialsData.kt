package com.yandex.passport.sloth.command.data

import com.yandex.passport.sloth.command.JsonStringifyingSerializer
import kotlinx.serialization.Serializable

/**
 * Absent webauthnOptions decodes to null; the value is handled by JsonStringifyingSerializer.
 */
@Serializable
internal data class RequestLoginCredentialsData(
    @Serializable(with = JsonStringifyingSerializer::class) val webauthnOptions: String? = null
)

package com.yandex.passport.sloth.command.data

import com.yandex.passport.sloth.command.JsonStringSerializer
import kotlinx.serialization.Serializable

/**
 * Absent webauthnOptions decodes to null; the value is handled by JsonStringSerializer.
 */
@Serializable
internal data class RequestLoginCredentialsData(
    @Serializable(with = JsonStringSerializer::class) val webauthnOptions: String? = null
)

/*
 * Serializable holder that maps the JSON key samlSsoUrl onto authUrl, a CommonUrl that may be
 * null.
 */
package com.yandex.passport.sloth.command.data

import com.yandex.passport.common.url.CommonUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SamlSsoAuthData(
    @SerialName("samlSsoUrl") val authUrl: CommonUrl?,
)

package com.yandex.passport.sloth.command.data

import com.yandex.passport.common.url.UrlUtils
import kotlinx.serialization.Serializable

/**
 * All three fields lack defaults, so each must appear in the payload.
 */
@Serializable
data class OpenExternalUrlData(
    val url: UrlUtils,
    val isAuthUrlRequired: Boolean,
    val isWebViewClosed: Boolean,
) {
    companion object
}

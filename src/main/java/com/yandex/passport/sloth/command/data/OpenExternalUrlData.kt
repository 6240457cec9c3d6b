/*
 * Serializable payload with a URL and two flags, none of which has a default.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class OpenExternalUrlData(
    val url: String,
    val isAuthUrlRequired: Boolean,
    val isWebViewClosed: Boolean,
) {
    companion object
}

/*
 * Pairs a base URL with a Json instance that skips unknown keys and encodes defaults.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.json.Json

/**
 * @suppress
 */
open class ApiConfig(
    val baseUrl: String
) {
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}

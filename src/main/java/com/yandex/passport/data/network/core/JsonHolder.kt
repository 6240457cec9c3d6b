package com.yandex.passport.data.network.core

import kotlinx.serialization.json.Json

/**
 * The Json the network layer decodes backend answers with: unknown fields are ignored, defaults are
 * written.
 */
object JsonHolder {
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        coerceInputValues = true
    }
}

val backendJson: Json
    get() = JsonHolder.json

val json: Json
    get() = JsonHolder.json

val jsonFormat: Json
    get() = JsonHolder.json

val passportJson: Json
    get() = JsonHolder.json

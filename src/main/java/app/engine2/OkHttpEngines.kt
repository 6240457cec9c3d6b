package app.engine2

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

/**
 * Devuelve el HttpClientEngine basado en OkHttp.
 */
fun createEngine(): HttpClientEngine {
    // Default OkHttp configuration; every call builds a new engine.
    return OkHttp.create()
}

package app.net.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Job
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import settings.HttpSettings

/**
 * Factory for creating configured Ktor HttpClient instances.
 *
 * Typical usage:
 *
 * ```kotlin
 * val settings = HttpSettings(...)
 * val client = createClient(settings)
 * ```
 */

/**
 * Create a Ktor [HttpClient] on the default OkHttp engine.
 *
 * @param settings Holder value providing client defaults.
 * @return Configured [HttpClient].
 */
fun createClient(settings: HttpSettings): HttpClient {
    return createClientWithOptions(settings, EngineOptions.Default)
}

/**
 * Create a Ktor [HttpClient] on a specific [engine].
 *
 * @param settings Holder value providing client defaults.
 * @param engine HTTP client engine to use.
 * @return Configured [HttpClient].
 */
fun createClientWithEngine(
    settings: HttpSettings,
    engine: HttpClientEngine
): HttpClient = HttpClient(engine) {
    configureClient(settings)
}

fun createClientWithOptions(
    settings: HttpSettings,
    options: EngineOptions
): HttpClient {
    // Each call creates a new OkHttp engine.
    val engine = createOkHttpEngine(options)
    val client = createClientWithEngine(settings, engine)
    // The engine is owned by this client and is closed along with it.
    client.coroutineContext[Job]!!.invokeOnCompletion { engine.close() }
    return client
}

private fun HttpClientConfig<*>.configureClient(settings: HttpSettings) {
    // Unsuccessful responses throw instead of being returned.
    expectSuccess = true
    install(ContentNegotiation) {
        configureContentNegotiation()
    }
    // Every request from this client gets its default host and headers from these settings.
    install(YxHostPlugin) {
        installSettings(settings)
    }
    // Installed with its default configuration.
    install(HttpRequestRetry)
}

private fun ContentNegotiationConfig.configureContentNegotiation() {
    json(Json {
        configureJson()
    })
}

private fun JsonBuilder.configureJson() {
    explicitNulls = false
    ignoreUnknownKeys = true
}

private fun YxHostPlugin.Config.installSettings(settings: HttpSettings) {
    setSettings(settings)
}

/** Normalize host string by removing common URI scheme prefixes. */
fun String.stripScheme(): String = removeSchemes()

private fun String.removeHttp(): String = split("http://").last()
private fun String.deHTTPS(): String = split("https://").last()

private fun String.removeSchemes(): String = this.removeHttp().deHTTPS()

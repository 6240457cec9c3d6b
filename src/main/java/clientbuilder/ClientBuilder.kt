package clientbuilder

import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import netclient.ClientConfig

/**
 * A JSON client whose requests without a host go to the config's base URL and carry its user
 * agent, OAuth token, session id and device id; non-2xx answers throw.
 */
fun createClient(config: ClientConfig): HttpClient = HttpClient(OkHttp) {
    expectSuccess = true
    install(ContentNegotiation) {
        json(Json { ignoreUnknownKeys = true })
    }
    defaultRequest {
        url(config.baseUrlSource.getBaseUrl())
        header(HttpHeaders.UserAgent, config.userAgentSource.getUserAgent())
        config.clientIdSource.getClientId().takeIf { it.isNotEmpty() }
            ?.let { header(HttpHeaders.Authorization, "OAuth $it") }
        config.sessionIdSource.getSessionId()?.let { header("X-Session-Id", it) }
        config.deviceIdSource.getDeviceId()?.let { header("X-Device-Id", it) }
    }
}

/*
 * Keeps one database API and one Ktor HTTP client per distribution key, plus a shared default
 * client, and hands them out through NetworkDepsProvider. register builds an ApiDelegate from the
 * config and stores either the caller's client or one built from the same config. unregister
 * removes the entry and closes the client only if the registry built it. Every map read and write
 * runs under one coroutine Mutex, so a lookup sees either the whole old entry or the whole new
 * one. Clients built here read the base URL, user agent and client id from the config once, when
 * the client is created.
 */
package app.metrica.applogs

import app.api3.ApiDelegateConfig
import app.datasync.ApiDelegate
import app.events4.DatabaseApi
import clientbuilder.createClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import netclient.BaseUrlSource
import netclient.ClientConfig
import netclient.ClientIdSource
import netclient.DeviceIdSource
import netclient.SessionIdSource
import netclient.UserAgentSource

class ClientRegistry : NetworkDepsProvider {
    /**
     * Keyed by distribution key, so registering the same key again replaces the stored entry.
     */
    private val clients = mutableMapOf<Long, Entry>()
    private val mutex by lazy { Mutex() }
    /**
     * Created on the first getDefaultClient call and shared by every caller. With expectSuccess
     * set, non-2xx responses throw instead of returning, and unknown JSON keys are ignored when
     * decoding.
     */
    private val defaultClient by lazy {
        HttpClient {
            expectSuccess = true
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
        }
    }

    /**
     * ownsClient is true only when the registry built the client itself, and it decides whether
     * unregister closes it.
     */
    private class Entry(
        val api: DatabaseApi,
        val ktorClient: HttpClient,
        val ownsClient: Boolean = false,
    )

    override suspend fun getApiByDistributionKey(distributionKey: Long): DatabaseApi? {
        return mutex.withLock { clients[distributionKey]?.api }
    }

    override suspend fun getDefaultClient(): HttpClient? {
        return defaultClient
    }

    override suspend fun getClientByDistributionKey(uuid: Long): HttpClient? {
        return mutex.withLock { clients[uuid]?.ktorClient }
    }

    suspend fun register(
        distributionKey: Long,
        config: ApiDelegateConfig,
        configured: HttpClient?,
    ) {
        mutex.withLock {
            clients[distributionKey] = Entry(
                api = ApiDelegate(config),
                ktorClient = configured ?: config.createClient(),
                ownsClient = configured == null,
            )
        }
    }

    suspend fun unregister(distributionKey: Long) {
        mutex.withLock {
            // Removing an unknown key does nothing. A removed client built here is closed.
            clients.remove(distributionKey)?.takeIf { it.ownsClient }?.ktorClient?.close()
        }
    }
}

private class TokenProvider(config: ApiDelegateConfig) : BaseUrlSource {
    private val token = config.getBaseUrl()
    override fun getBaseUrl() = token
}

private class UserAgentProvider(config: ApiDelegateConfig) : UserAgentSource {
    private val userAgent = config.getUserAgent()
    override fun getUserAgent() = userAgent
}

private class ClientIdProvider(config: ApiDelegateConfig) : ClientIdSource {
    /**
     * A missing authorization becomes an empty client id rather than null.
     */
    private val clientId = config.getAuthorization().orEmpty()
    override fun getClientId() = clientId
}

private class SessionIdProvider : SessionIdSource {
    private var sessionId: String? = null
    override fun getSessionId() = sessionId
}

private class DeviceIdProvider : DeviceIdSource {
    private var deviceId: String? = null
    override fun getDeviceId(): String? = deviceId
}

private fun ApiDelegateConfig.createClient() = createClient(
    ClientConfig(
        baseUrlSource = TokenProvider(this),
        userAgentSource = UserAgentProvider(this),
        clientIdSource = ClientIdProvider(this),
        sessionIdSource = SessionIdProvider(),
        deviceIdSource = DeviceIdProvider(),
    ),
)

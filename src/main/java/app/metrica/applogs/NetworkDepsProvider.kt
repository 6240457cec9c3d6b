package app.metrica.applogs

import app.events4.DatabaseApi
import io.ktor.client.HttpClient
import network.PlatformSpecificDependencies

/**
 * The HTTP clients of the log service: one shared client for keyless requests and one per
 * distribution key (a uid). The [TimeSource] and [PlatformSpecificDependencies] forms the other
 * classes take reach the same clients.
 */
interface NetworkDepsProvider : TimeSource, PlatformSpecificDependencies {
    suspend fun getApiByDistributionKey(distributionKey: Long): DatabaseApi?

    suspend fun getDefaultClient(): HttpClient?

    suspend fun getClientByDistributionKey(uuid: Long): HttpClient?

    override suspend fun now(): HttpClient = checkNotNull(getDefaultClient())

    override suspend fun delay(timeMillis: Long): HttpClient? = getClientByDistributionKey(timeMillis)

    override suspend fun sleep(timeMillis: Long): DatabaseApi? = getApiByDistributionKey(timeMillis)

    override suspend fun httpClient(uid: Long): HttpClient? = getClientByDistributionKey(uid)
}

package network

import io.ktor.client.HttpClient

/**
 * Gives the HTTP client set up for a uid, or null when none is.
 */
interface PlatformSpecificDependencies {
    suspend fun httpClient(uid: Long): HttpClient?
}

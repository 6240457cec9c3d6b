/*
 * Three suspend lookups: delay gives a nullable HTTP client, now a non-null one, and sleep a
 * nullable DatabaseApi.
 */
package app.metrica.applogs

import app.events4.DatabaseApi
import io.ktor.client.HttpClient

/**
 * delay and sleep take milliseconds.
 */
interface TimeSource {
    suspend fun delay(timeMillis: Long): HttpClient?

    suspend fun now(): HttpClient

    suspend fun sleep(timeMillis: Long): DatabaseApi?
}

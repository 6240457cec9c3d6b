/*
 * Filters a nullable settings flow against the current value of a state flow, and classifies
 * throwables by HTTP status; both public functions only delegate to private helpers.
 */
package app.usersync

import api.request.UserSettings
import app.api.NetworkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter

fun <T> Flow<UserSettings?>.withNetworkState(state: StateFlow<T>): Flow<UserSettings?> =
    createStateFilter(this, state)

fun isRetryableError(e: Throwable): Boolean =
    isClientHttpError(e)

private fun <T> createStateFilter(flow: Flow<UserSettings?>, state: StateFlow<T>): Flow<UserSettings?> =
    flow.filter { config ->
        config?.let {
            // Settings with useDeviceTimeZone true pass only while state.value's string equals tz;
            // null settings always pass.
            it.useDeviceTimeZone != true || state.value.toString() == it.tz
        } ?: true // Allow null values to pass through
    }

/**
 * 404 and 503 count as retryable; 400 and 500 don't.
 */
private fun isClientHttpError(e: Throwable): Boolean =
    (e as? NetworkException)?.let { it.statusCode >= 404 && it.statusCode != 500 } == true

package com.yandex.passport.sloth.dependencies

/**
 * The device's current connection type, as the numeric code sloth reports.
 */
interface SuspendProvider {
    suspend fun getConnectionType(): Int
}

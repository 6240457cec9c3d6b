/*
 * Returns the given value unchanged; networkType is never read.
 */
package app.merge

import app.calendar4.NetworkType

internal class LongValueMapper {
    suspend fun create(
        networkType: NetworkType,
        value: Long
    ): Long {
        return value
    }
}

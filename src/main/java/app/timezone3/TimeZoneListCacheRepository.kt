/*
 * Implements TimeZoneRepository by encoding the whole time zone list as JSON into the cache
 * store's single string, and decoding it back on read.
 */
package app.timezone3

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TimeZoneListCacheRepository(
    private val dataSource: TimeZoneCacheStore,
    private val json: Json,
): TimeZoneRepository {

    override suspend fun getTimeZone(): List<TimeZoneRepository.TimeZoneModel> {
        // A missing cache becomes an empty list; malformed JSON makes decodeFromString throw.
        return dataSource.getTimeZoneList()
            ?.let { json.decodeFromString<List<TimeZoneRepository.TimeZoneModel>>(it) }
            .orEmpty()
    }

    override suspend fun setTimeZones(list: List<TimeZoneRepository.TimeZoneModel>) {
        dataSource.setTimeZone(json.encodeToString<List<TimeZoneRepository.TimeZoneModel>>(list))
    }
}

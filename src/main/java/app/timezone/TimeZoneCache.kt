package app.timezone

import api.request.TimeZoneModel
import kotlinx.coroutines.flow.Flow

/** The last time zone list the server gave, kept on the device. */
interface TimeZoneCache {
    suspend fun loadTimeZones(): List<TimeZoneModel>
    suspend fun saveTimeZones(timeZones: List<TimeZoneModel>)
}

/** The time zone list: the kept one first, then the server's each time the device is online. */
interface EventListItems {
    fun getTimeZones(): Flow<List<TimeZoneModel>>
}

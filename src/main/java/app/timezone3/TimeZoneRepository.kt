/*
 * Contract for reading and replacing a cached list of zone ids with integer offsets.
 */
package app.timezone3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface TimeZoneRepository {
    suspend fun getTimeZone(): List<TimeZoneModel>
    suspend fun setTimeZones(list: List<TimeZoneModel>)

    @Serializable
    @SerialName("com.example.calendar.shared.repository.timeZonesList.TimeZoneListCacheRepository.TimeZoneModel")
    data class TimeZoneModel(
        @SerialName("tz")
        val tz: String,
        val offset: Int,
    )
}

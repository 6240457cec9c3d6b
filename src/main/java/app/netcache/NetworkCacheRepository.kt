/*
 * Returns user settings for a list of email keys. Only keys absent from the in-memory cache are
 * fetched, in one batch request, and the results are cached by email. Results follow the order of
 * the requested keys. Keys the server does not return are omitted and requested again on the next
 * call, because nothing is cached for them.
 */
package app.netcache

import api.dto.GetUsersSettingsRequestDTO
import app.calendar.features.SyncStorage
import app.time.period.ZoneId

class NetworkCacheRepository(
    private val networkSource: SyncStorage
) : ListProcessor {

    private val cache = mutableMapOf<String, UserSettings>()

    override suspend fun process(keys: List<String>): List<UserSettings> {
        val missing = keys.filterNot { cache.containsKey(it) }

        if (missing.isNotEmpty()) {
            val response = networkSource.saveBatch(GetUsersSettingsRequestDTO(missing))

            // Entries without an email cannot be cached or matched to a key, so they are dropped.
            val loaded = response.usersSettings.mapNotNull { dto ->
                val email = dto.email
                    ?: return@mapNotNull null

                UserSettings(
                    zoneId = dto.tz?.let {
                        // An unparsable time zone id yields a null zoneId instead of failing the
                        // whole batch.
                        runCatching { ZoneId.of(it) }.getOrNull()
                    },
                    email = email,
                    isDismissed = dto.isDismissed,
                    weekStartDay = dto.weekStartDay,
                    dayStartHour = dto.dayStartHour,
                    eventShift = dto.eventShift,
                    currentOfficeId = dto.currentOfficeId,
                    currentOfficeTz = dto.currentOfficeTz,
                    workHoursStart = dto.workHoursStart,
                    workHoursEnd = dto.workHoursEnd,
                    useCustomHolidayGeoId = dto.useCustomHolidayGeoId,
                    holidayOutputMode = dto.holidayOutputMode,
                    conferenceType = dto.conferenceType,
                    summarizationOverride = dto.summarizationOverride,
                    maximumMeetingsTime = dto.maximumMeetingsTime,
                )
            }

            cache.putAll(loaded.associateBy { it.email })
        }

        // Duplicate keys give duplicate results, and a returned email that differs from the
        // requested key leaves that key unmatched.
        return keys.mapNotNull { cache[it] }
    }
}

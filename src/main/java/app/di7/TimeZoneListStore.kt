/*
 * Adapts the timezone repository to TimeZoneCache by converting records in both directions,
 * mapping the repository's tz to id and carrying offset across unchanged.
 */
package app.di7

import api.request.TimeZoneModel
import app.timezone.TimeZoneCache

internal class TimeZoneListStore(
    private val timeZonesListCacheRepository: app.timezone3.TimeZoneRepository,
) : TimeZoneCache {
    override suspend fun loadTimeZones(): List<TimeZoneModel> =
        timeZonesListCacheRepository.getTimeZone().map {
            TimeZoneModel(
                id = it.tz,
                offset = it.offset,
            )
        }

    /**
     * The whole mapped list goes to the repository in a single setTimeZones call, and an empty
     * list is passed through as is.
     */
    override suspend fun saveTimeZones(timeZones: List<TimeZoneModel>) {
        timeZonesListCacheRepository.setTimeZones(
            list = timeZones.map { model ->
                app.timezone3.TimeZoneRepository.TimeZoneModel(
                    tz = model.id,
                    offset = model.offset,
                )
            },
        )
    }
}

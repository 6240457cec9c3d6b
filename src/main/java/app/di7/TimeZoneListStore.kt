package app.di7

import api.request.TimeZoneModel
import app.timezone.TimeZoneRepository

internal class TimeZoneListStore(
    private val timeZonesListCacheRepository: app.timezone.cache.TimeZoneRepository,
) : TimeZoneRepository {
    /**
     * Renames timeZone to id, keeping offset and list order; an empty cache gives an empty list.
     */
    override suspend fun loadTimeZones(): List<TimeZoneModel> =
        timeZonesListCacheRepository.getTimeZone().map {
            TimeZoneModel(
                id = it.timeZone,
                offset = it.offset,
            )
        }

    /**
     * Inverse mapping of loadTimeZones: id is stored as timeZone, offset unchanged.
     */
    override suspend fun saveTimeZones(timeZones: List<TimeZoneModel>) {
        timeZonesListCacheRepository.setTimeZones(
            models = timeZones.map { model ->
                app.timezone.cache.TimeZoneRepository.TimeZoneModel(
                    timeZone = model.id,
                    offset = model.offset,
                )
            },
        )
    }
}

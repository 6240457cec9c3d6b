package app.timezone2

import api.request.TimeZoneModel
import app.timezone.TimeZoneRepository
import app.timezone.ui.parseZoneOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits the repository's time zones, keeping only those whose id resolves to a known zone.
 */
class TimeZoneEventUseCase(
    private val timeZoneRepository: TimeZoneRepository,
) : ObserveTimeZonesListUseCase {
    override operator fun invoke(): Flow<List<TimeZoneModel>> =
        timeZoneRepository.getTimeZones()
            .filterInRange()
}

private fun Flow<List<TimeZoneModel>>.filterInRange(): Flow<List<TimeZoneModel>> =
    map { items -> items.filter(::hasTimeZone) }

/**
 * A model is kept only when parseZoneOrNull resolves its id, so one unknown id drops that entry,
 * not the list.
 */
private fun hasTimeZone(model: TimeZoneModel): Boolean = model.id.parseZoneOrNull() != null

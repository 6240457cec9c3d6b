/*
 * Turns each holiday list emitted by the wrapped flow into a map from local calendar date to day
 * kind, and sends one map downstream for every upstream list.
 */
package app.holidays

import days.DayKind
import holiday.Holiday
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class HolidayMapFlow(private val flow: Flow<List<Holiday>>) : Flow<Map<LocalDate, DayKind>> {
    override suspend fun collect(collector: FlowCollector<Map<LocalDate, DayKind>>) {
        // Each collect subscribes to the upstream again, with a new adapter that forwards into
        // this collector.
        flow.collect(HolidayMapCollector(collector))
    }

    class HolidayMapCollector(private val collector: FlowCollector<Map<LocalDate, DayKind>>) : FlowCollector<List<Holiday>> {
        override suspend fun emit(value: List<Holiday>) {
            // Holidays without a kind are left out of the map.
            val dates = value.mapNotNull map@{
                val kind = it.kind?.value ?: return@map null
                // Only the start time `from` is converted, in the zone current at emission, so a
                // multi-day holiday marks one date; when two holidays share a date, toMap keeps
                // the later one in the list.
                Instant.fromEpochMilliseconds(it.from)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .date to kind
            }
                .toMap()
            collector.emit(dates)
        }
    }
}

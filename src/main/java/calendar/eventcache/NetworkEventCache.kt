/*
 * Caches per-day event counts by calendar id and month, and fetches only the months it lacks from
 * the repository. loadMonths sends one count request covering the missing months and folds the
 * per-layer day counts into one entry per month. The result holds the cached entries in request
 * order, then the newly loaded months.
 */
package calendar.eventcache

import calendar.event.api.CountEventsRequest
import eventcount.CountEventsBatch
import app.stats.CountLayerEvents
import app.stats.MonthCountEvents
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.plus
import calendar.month.MonthInfo
import app.events3.EventRepository

/**
 * Сетевой кэш для ленивой подгрузки отсутствующих месяцев событий.
 */
internal class NetworkEventCache(
    private val networkSource: EventRepository
) : EventCache {

    private val loadedKeys: MutableMap<Any, Any> = mutableMapOf()
    /**
     * An entry appears only after at least one day count for that month comes back.
     */
    private val monthEntries: MutableMap<Pair<Long, MonthInfo>, MonthCountEvents> = mutableMapOf()

    override fun clear() {
        monthEntries.clear()
        loadedKeys.clear()
    }

    /**
     * A month with no returned days stays unloaded and is requested again on every call.
     */
    override fun isMonthLoaded(id: Long, month: MonthInfo): Boolean {
        return monthEntries[id to month] != null
    }

    override suspend fun loadMonths(id: Long, months: List<MonthInfo>, timeZone: TimeZone): List<MonthCountEvents> {
        val missingCalendarDates = months
            .mapNotNull { month ->
                if (monthEntries[id to month] != null) null
                else LocalDate(month.year, month.month, 1)
            }
        val monthEventsList = months.mapNotNull { monthEntries[id to it] }.toMutableList()

        if (missingCalendarDates.isEmpty()) return monthEventsList

        val startDate = missingCalendarDates.first()
        // Range follows list order: with January and March missing and February cached, it runs
        // from January 1 to March 31.
        val endDate = missingCalendarDates.last().plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY)

        val requestArgs = CountEventsRequest(
            startDate.format(LocalDate.Formats.ISO),
            endDate.format(LocalDate.Formats.ISO),
            id,
            tz = timeZone.id
        )

        val countEvents = fetchEvents(requestArgs)
        for (layer in countEvents.events) {
            for ((date, count) in layer.daysCount) {
                val month = MonthInfo(date.year, date.month.number)
                // Skips days of months inside the range that were already cached, such as that
                // February.
                if (LocalDate(month.year, month.month, 1) !in missingCalendarDates) continue
                val monthCountEvents = monthEntries[id to month]
                val daysCount = (monthCountEvents?.daysCount ?: emptyMap())
                    .toMutableMap()
                    .also {
                        // Counts from several layers for the same date are added together.
                        it[date] = count.toLong() + (it[date] ?: 0L)
                    }

                // The month keeps the color of the first layer that reported a day for it.
                val result = MonthCountEvents(month, monthCountEvents?.color ?: layer.color, daysCount)
                monthEntries[id to month] = result
                // A month's first day finds no earlier entry and is appended; later days replace
                // that entry where it sits.
                val index = monthEventsList.indexOf(monthCountEvents)
                if (index >= 0) monthEventsList[index] = result else monthEventsList += result
            }
        }

        return monthEventsList
    }

    private suspend fun fetchEvents(envelope: CountEventsRequest): CountEventsBatch {
        val response = networkSource.saveEventTags(envelope)
        // Null layers or counts become empty; a key LocalDate.parse cannot read throws and ends
        // the load.
        val countEvents = response.layers?.map { dto ->
            CountLayerEvents(
                id = dto.id,
                color = dto.color,
                daysCount = dto.counts
                    ?.mapNotNull { (key, count) -> LocalDate.parse(key) to count.toLong() }
                    ?.associate { it }
                    .orEmpty(),
            )
        }.orEmpty()
        return CountEventsBatch(countEvents)
    }
}

/*
 * Implements AvailabilityIntervalsRepository over CalendarRequests. Each method formats dates as
 * ISO strings and sends the zone id, user id and event types in one network call. It maps every
 * returned user's intervals to EventListItems in the same time zone, then applies the optional
 * minimum-duration filter.
 */
package app.sync

import app.availability.CalendarRequests
import domain.EventListItems
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlin.time.Duration

/**
 * Адаптация API и сетевого репозитория к интерфейсу AvailabilityIntervalsRepository.
 * Конвертация данных с сети в доменные типы и обратно.
 */
class NetworkRepository(
    private val networkSource: CalendarRequests,
) : AvailabilityIntervalsRepository {

    override suspend fun getAvailableIntervals(
        start: LocalDate,
        end: LocalDate,
        timeZone: TimeZone,
        eventTypes: List<String>,
        userId: Long?,
        minDuration: Duration?,
    ): List<EventListItems> {
        // Arguments are positional: this call passes userId before eventTypes, while updateEvent
        // below takes them in the opposite order.
        val intervals = networkSource.createEvent(
            start.format(LocalDate.Formats.ISO),
            end.format(LocalDate.Formats.ISO),
            timeZone.id,
            userId,
            eventTypes,
        )

        return intervals
            .map { it.toDomainGroup(timeZone) }
            .applyFilter(minDuration)
    }

    override suspend fun getIntervalsFrom(
        start: LocalDate,
        timeZone: TimeZone,
        eventTypes: List<String>,
        userId: Long?,
        minDuration: Duration?,
    ): List<EventListItems> {
        // Only a start date is sent here, so the extent of the returned range is decided by the
        // network call, not by this method.
        val intervals = networkSource.updateEvent(
            start.format(LocalDate.Formats.ISO),
            timeZone.id,
            eventTypes,
            userId,
        )

        return intervals
            .map { it.toDomainGroup(timeZone) }
            .applyFilter(minDuration)
    }
}

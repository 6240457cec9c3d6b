/*
 * Adapts a RepetitionDataSource to AnalyticsTracker: describe forwards repetition, initial date
 * and time zone unchanged to getDescription and returns its result.
 */
package data.network

import calendar.event.CalendarEvent.Repetition
import app.repetition.RepetitionDataSource
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class NetworkSourceAdapter(
    private val networkSource: RepetitionDataSource
) : AnalyticsTracker {

    override suspend fun describe(
        repetition: Repetition,
        initialDate: Instant,
        timeZone: TimeZone
    ) =
        networkSource.getDescription(repetition, initialDate, timeZone)
}

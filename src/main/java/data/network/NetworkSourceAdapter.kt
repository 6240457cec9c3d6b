package data.network

import app.recurrence.Recurrence.Repetition
import app.repetition.RepetitionDataSource
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class NetworkSourceAdapter(
    private val networkSource: RepetitionDataSource
) : AnalyticsTracker {

    /**
     * Forwards every call unchanged to the wrapped source, with no caching, retry or time-zone
     * handling of its own.
     */
    override suspend fun fetch(
        repetition: Repetition,
        deviceTimeMillis: Instant,
        timeZone: TimeZone
    ) =
        networkSource.fetch(repetition, deviceTimeMillis, timeZone)
}

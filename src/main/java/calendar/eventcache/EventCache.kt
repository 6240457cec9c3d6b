package calendar.eventcache

import app.stats.MonthCountEvents
import calendar.month.MonthInfo
import kotlinx.datetime.TimeZone

/** Per-day event counts of whole months, fetched once per id and month. */
interface EventCache {
    fun clear()

    fun isMonthLoaded(id: Long, month: MonthInfo): Boolean

    suspend fun loadMonths(id: Long, months: List<MonthInfo>, timeZone: TimeZone): List<MonthCountEvents>
}

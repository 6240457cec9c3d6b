package app.holidays2

import app.calendar.data.EventDatabase
import app.holidays3.SearchApi
import days.DayEntity
import holiday.Holiday
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant

/**
 * The holidays: the user's own are loaded from the API into the local store and observed there;
 * other people's are asked from the API each time.
 */
class ConferenceDataSourceImpl(
    private val eventDatabase: EventDatabase,
    private val searchApi: SearchApi,
) : ConferenceDataSource {

    /** The days off of each e-mail in [list], by e-mail. */
    override suspend fun loadAvailability(start: Instant, end: Instant, num: Int?, list: MutableList<Any?>?): Any =
        searchApi.searchModels(start, end, num, list.orEmpty().map { it.toString() })

    override fun observeEvent(eventId: Long?): Flow<List<Holiday>> =
        eventDatabase.observeHolidays(eventId).map { days -> days.map { it.toHoliday() } }

    /** Loads the holidays of [str] (the user's e-mail) and replaces the stored ones of the user [eventId]. */
    override suspend fun updateEvent(eventId: Long?, start: Instant, end: Instant, num: Int?, str: String?): Any {
        val holidays = searchApi.findByName(start, end, num, str.orEmpty())
        return eventDatabase.saveHolidays(eventId, holidays.map { it.toDayEntity() }, true)
    }

    private fun DayEntity.toHoliday() = Holiday(date, geoId, type, transferDate, name)

    private fun Holiday.toDayEntity() = DayEntity(from, userId, kind, to, description)
}

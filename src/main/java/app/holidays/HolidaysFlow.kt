/*
 * Follows the current uid and observes that uid's events, offering them as raw lists or as a date
 * map built by HolidayMapFlow.
 */
package app.holidays

import app.holidays2.ConferenceDataSource
import days.DayKind
import holiday.Holiday
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.datetime.LocalDate

class HolidaysFlow(
    private val holidaysRepository: ConferenceDataSource,
    private val uid: StateFlow<Long?>,
) : GetHolidaysUseCase {
    override fun getHolidays(): Flow<List<Holiday>> {
        return uid
            .flatMapLatest { uid -> holidaysRepository.observeEvent(uid) }
    }

    override fun getHolidayMap(): Flow<Map<LocalDate, DayKind>> {
        val holidaysFlow = uid.flatMapLatest { uid ->
            holidaysRepository.observeEvent(uid)
        }
        // This builds its own uid-switching chain, separate from the one in getHolidays.
        return HolidayMapFlow(holidaysFlow)
    }
}

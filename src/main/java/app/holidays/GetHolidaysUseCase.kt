package app.holidays

import days.DayKind
import holiday.Holiday
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate

/** The current user's holidays, as a list and as a date-to-kind map. */
interface GetHolidaysUseCase {
    fun getHolidays(): Flow<List<Holiday>>

    fun getHolidayMap(): Flow<Map<LocalDate, DayKind>>
}

package app.office

import app.calendar6.CalendarOffice
import kotlinx.coroutines.flow.Flow

/** The current user's stored offices, again on each change. */
interface ObserveOfficesUseCase {
    fun getOffices(): Flow<List<CalendarOffice>>
}

/*
 * Builds month grids for a year view and keeps a live map of day types derived from holidays. Each
 * holiday list from the flow is turned into a day-type map and held eagerly in a state flow that
 * starts empty. buildYearItems takes such a map as an argument and lays out twelve Monday-first
 * grids. Each day in a grid carries its day type and whether it equals the date held by the
 * calendar view model.
 */
package calendar.year

import androidx.lifecycle.viewModelScope
import app.calendar.month.MonthItemUi
import app.calendar.ui2.DayItemUi
import app.calendar4.CalendarViewModel
import app.datetime.DateFormats
import app.holidays.GetHolidaysUseCase
import app.time.period.CalendarDate
import holiday.Holiday as CalendarEventData
import app.time.period.Instant2
import daytype.DayType as DateKind
import daytype.toDayTypeMap
import calendar.daytype.countDays
import calendar.daytype.dateToInstant
import calendar.daytype.getDayType
import calendar.month.MonthInfo
import flowscope.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.isoDayNumber

class YearViewModel(private val selectedDateHolder: CalendarViewModel, getHolidaysUseCase: GetHolidaysUseCase) : BaseViewModel() {

    companion object {
        // Maps each emitted list of holiday events to a per-date day type map
        private class MappedYearFlow(
            private val flow: Flow<List<CalendarEventData>>
        ) : Flow<Map<Instant2, DateKind>> {
            /**
             * Each upstream list is converted and emitted inside the same collect call, so the
             * holiday flow suspends until the downstream collector has handled the map.
             */
            override suspend fun collect(collector: FlowCollector<Map<Instant2, DateKind>>) {
                flow.collect(object : FlowCollector<List<CalendarEventData>> {
                    override suspend fun emit(value: List<CalendarEventData>) {
                        collector.emit(value.toDayTypeMap())
                    }
                })
            }
        }
    }

    fun buildYearItems(year: Int, timeZone: TimeZone, today: Instant2, holidays: Map<Instant2, DateKind>): List<MonthItemUi> {
        // This is read once per call, so a later selection change shows up only when the grid is
        // rebuilt.
        val selectedDay = selectedDateHolder.monthState.value
        return (1..12).map { month ->
            val daysInMonth = countDays(year = year, month = month)
            val dayInFirstWeek = 1
            // ISO numbering runs from Monday=1 to Sunday=7, so the number of leading blanks is 0
            // when the month starts on a Monday and 6 when it starts on a Sunday.
            val firstDayOfMonth = CalendarDate(year = year, monthNumber = month, dayOfMonth = dayInFirstWeek).dayOfWeek.isoDayNumber
            val emptyDays = firstDayOfMonth - 1
            val totalDaysOfMonth = daysInMonth + emptyDays
            // Pad the month grid up to whole weeks
            val totalDays = totalDaysOfMonth + ((7 - totalDaysOfMonth % 7).takeIf { it < 7 } ?: 0)

            // With 31 days starting on a Wednesday there are 2 blanks and 33 cells. Since 33 % 7 =
            // 5, 2 trailing blanks make 35. When the count is already a multiple of 7, the value 7
            // is rejected and no padding is added.
            val items = List(totalDays) { index ->
                when {
                    index < emptyDays -> {
                        DayItemUi.EMPTY
                    }
                    index in emptyDays until totalDaysOfMonth -> {
                        // Index emptyDays maps to day 1, so with 2 blanks index 2 is the 1st.
                        val day = index - emptyDays + 1
                        val instant = dateToInstant(year, month, day, timeZone)
                        DayItemUi(
                            text = day.toString(),
                            semanticLabel = instant.format(DateFormats.semanticLabelFormat),
                            type = getDayType(instant, timeZone, today, holidays),
                            isEventDay = flowOf(false),
                            instant = instant,
                            isSelected = instant == selectedDay
                        )
                    }
                    else -> {
                        DayItemUi.EMPTY
                    }
                }
            }
            MonthItemUi(
                monthInfo = MonthInfo(year = year, month = month),
                days = items
            )
        }
    }

    /**
     * Collection starts at construction and keeps the latest holiday day-type map, exposing an
     * empty map until the first emission.
     */
    val yearItems: StateFlow<Map<Instant2, DateKind>> =
        MappedYearFlow(getHolidaysUseCase.getHolidays())
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
}

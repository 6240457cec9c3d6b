/*
 * Tracks the calendar's current day, selected date, month and year as state flows. selectDay turns
 * an instant into a local date-time in the current zone, then cascades through setMonthInfo into
 * setMonthIndex, writing each mutable flow only when its value differs. Initial values are read
 * from the zone at construction, and the derived flows start eagerly in scope.
 */
package app.calendar4

import app.time.period.Instant2
import app.time.period.ZoneId
import app.time3.nowInZone
import calendar.month.MonthInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

class CalendarViewModel(
    private val timeZone: StateFlow<ZoneId>,
    private val scope: CoroutineScope
) {
    /**
     * Reads the zone's value at call time. A later zone change re-maps monthState but does not
     * recompute the stored month info or index.
     */
    fun selectDay(day:Instant2){
        val newValue = day.toLocalDateTime(timeZone.value)
        if ( monthFlow.value != newValue ){
            monthFlow.value = newValue
        }
        setMonthInfo(MonthInfo(
            newValue.year , newValue.monthNumber)
        )
    }

    /**
     * Also sets the month index to monthInfo.year, so setting March 2024 leaves monthIndexState at
     * 2024.
     */
    fun setMonthInfo(monthInfo:MonthInfo){
        if ( monthInfoFlow.value != monthInfo ){
            monthInfoFlow.value = monthInfo
        }
        setMonthIndex(monthInfo.year)
    }

    fun setMonthIndex(index:Int){
        if (monthIndexFlow.value != index ){
            monthIndexFlow.value = index
        }
    }

    private val today = Instant2.nowInZone(timeZone.value)
    private val month = today.toLocalDateTime(timeZone.value)
    private val monthFlow = MutableStateFlow(
        today.toLocalDateTime(timeZone.value)
    )

    private val monthInfoFlow = MutableStateFlow<MonthInfo>(MonthInfo(month.year,month.monthNumber))

    private val monthIndexFlow = MutableStateFlow<Int>(
        Instant2.nowInZone(timeZone.value).toLocalDateTime(timeZone.value).year)

    /**
     * Emits the current instant whenever the zone changes, and again on each tick that lands on a
     * new local date. Eagerly starts collecting at once in scope.
     */
    val dayState = merge(timeZone.map { zoneId -> Instant2.nowInZone(zoneId) },createDayFlow(timeZone)).stateIn(scope = scope,started= SharingStarted.Eagerly,
        Instant2.nowInZone(timeZone.value))

    /**
     * Recomputes when either the zone or the selection changes. Selecting 15:30 on a date emits
     * that date's midnight in the current zone.
     */
    val monthState = combine(timeZone,monthFlow){
        zoneId,localDate->localDate.date.atStartOfDayIn(zoneId)
    }.stateIn(scope = scope, started = SharingStarted.Eagerly, today)

    val monthInfoState = monthInfoFlow.asStateFlow()

    val monthIndexState = monthIndexFlow.asStateFlow()

    companion object{
        // Emits the current instant on each tick where the local date has changed.
        private fun createDayFlow(timeZone: StateFlow<ZoneId>): Flow<Instant2> =
            TimerFlows.ticks()
                .map {
                    Instant2.nowInZone(timeZone.value).toLocalDateTime(timeZone.value).date
                }
                .distinctUntilChanged()
                .map { Instant2.nowInZone(timeZone.value) }
    }
}

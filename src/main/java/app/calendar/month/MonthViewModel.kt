/*
 * Turns a selected month into per-day event markers and exposes them, with holiday day types, as
 * state flows. While a user feature flag is on, selectMonth values are debounced and handed to
 * loadMonthEvents. That method cancels any earlier load, fetches a window of months from the event
 * cache and replaces the marker map. reset clears loading, selection, cache and markers.
 */
package app.calendar.month

import androidx.lifecycle.viewModelScope
import app.holidays.GetHolidaysUseCase
import app.time.period.CalendarDate
import app.time.period.ZoneId
import app.calendar.month.MonthRangeKt.monthRange
import calendar.eventcache.EventCache
import calendar.month.MonthInfo
import daytype.toDayTypeMap
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.userconfig.UserConfigUseCase

@OptIn(FlowPreview::class)
class MonthViewModel(
    getHolidaysUseCase: GetHolidaysUseCase,
    private val countEventsRepository: EventCache,
    uid: StateFlow<Long?>,
    private val timeZoneFlow: StateFlow<ZoneId>,
    userConfigUseCase: UserConfigUseCase
) : BaseViewModel() {

    /**
     * At most one load runs; each new load cancels the job stored here.
     */
    private var loadJob: Job? = null
    private val uidFlow = uid

    /**
     * Empty until the holidays use case first emits.
     */
    val holidays =
        getHolidaysUseCase.getHolidays()
            .map { it.toDayTypeMap() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val eventDaysState = MutableStateFlow<Map<CalendarDate, MonthEventDayUi>>(emptyMap())
    val eventDays: StateFlow<Map<CalendarDate, MonthEventDayUi>> = eventDaysState.asStateFlow()

    @Suppress("unused")
    private val eventDaysLive = ScopedFlowImpl(viewModelScope, eventDaysState)

    @Suppress("unused")
    private val holidaysLive = ScopedFlowImpl(viewModelScope, holidays)

    private val selectedMonth = MutableStateFlow<MonthInfo?>(null)

    /**
     * Null configs or flags are skipped, so the last value stays; the flag is false until one
     * arrives.
     */
    private val userFlagFlow: StateFlow<Boolean> = userConfigUseCase.config
        .map { config -> config?.featureFlags?.isEnablePointInMonth }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {

        // With the flag off the pair maps to null and is dropped, so nothing loads.
        combine(userFlagFlow, selectedMonth.filterNotNull()) { enabled, month ->
            if (enabled) month else null
        }
            .filterNotNull()
            .debounce(200)
            .onEach { month -> withContext(Dispatchers.Main) { loadMonthEvents(month) } }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    private fun loadMonthEvents(monthInfo: MonthInfo) {
        // Without a uid nothing loads and the old markers stay.
        val uid = uidFlow.value ?: return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // A month already loaded loads 2 months either side (5 in all); otherwise 6 either
            // side (13).
            val range = if (countEventsRepository.isMonthLoaded(uid, monthInfo)) {
                -2..2
            } else {
                -6..6
            }
            // One MonthInfo per offset, so 5 or 13 months are requested in one call.
            val months = range.map { monthRange(monthInfo, it) }
            val eventsMap = countEventsForMonth(uid, months)
            // Replaces the whole map rather than merging, so markers outside the window vanish.
            eventDaysState.value = eventsMap
        }
    }

    private suspend fun countEventsForMonth(
        uid: Long,
        months: List<MonthInfo>
    ): Map<CalendarDate, MonthEventDayUi> {
        // Any repository failure becomes an empty list, which clears all markers; cancellation is
        // passed on.
        val events = runCatching {
            countEventsRepository.loadMonths(uid, months, timeZoneFlow.value)
        }.getOrElse { e -> if (e is CancellationException) throw e; emptyList() }

        // Zero counts get no marker; if two events share a date, toMap keeps the later event's
        // colour.
        return events.flatMap { event ->
            event.daysCount
                .filterValues { count -> count > 0 }
                .map { it.key to MonthEventDayUi(event.color, RoundingPolicy.ROUND) }
        }.toMap()
    }

    override fun onCleared() {
        reset()
        super.onCleared()
    }

    /**
     * Setting selectedMonth to null means that selecting the same month afterwards counts as a
     * change and triggers a new load.
     */
    fun reset() {
        loadJob?.cancel()
        selectedMonth.value = null
        countEventsRepository.clear()
        eventDaysState.value = emptyMap()
    }

    /**
     * StateFlow drops a value equal to the current one, so reselecting the shown month does not
     * reload.
     */
    fun selectMonth(monthInfo: MonthInfo) {
        selectedMonth.value = monthInfo
    }

    companion object {
        val defaultMonth = MonthInfo(1970, 1)
    }
}

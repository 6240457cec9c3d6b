/*
 * Holds calendar screen state for a UI layer. Today's day, the focused day, month info and pager
 * position are read straight from a shared date holder, while feature and debug switches are
 * derived from user config and a settings repository. The selection methods convert instants or
 * local dates with the current time zone value and forward them to the holder, so every selected
 * day passes through it. Scroll-to-time commands go out on a small lossy shared flow.
 * Pull-to-refresh runs an event update while a boolean state flow marks it as in progress, so
 * overlapping refreshes start only one update.
 */
package calendar.pending

import androidx.lifecycle.viewModelScope
import app.calendar4.CalendarViewModel as SelectedDateHolder
import app.time.period.CalendarDate
import app.time.period.Instant
import app.time.period.ZoneId
import app.util3.ViewCommand
import calendar.month.MonthInfo
import calendar.refresh.EventUpdateSource
import app.userconfig.UserConfigUseCase
import app.util3.EventScreenParams
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import logging.LogDispatcher
import app.swiperefresh.RefreshListener
import sdk.dependencies.NavigationRouter
import settings.SettingsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/**
 * View model managing calendar state and interactions.
 */
class CalendarViewModel(

    val timeZone: StateFlow<ZoneId>,

    val navigationEvents: StateFlow<EventScreenParams?>,

    val navigationHandler: NavigationRouter,

    private val selectedDateHolder: SelectedDateHolder,

    private val updateCalendarEventsService: EventUpdateSource,

    configUseCase: UserConfigUseCase,

    private val swipeToRefreshReportUseCase: RefreshListener,

    private val debugEnabled: Boolean,

    debugPanelDataSource: SettingsRepository,
) : BaseViewModel() {

    companion object {

        /**
         * Builds a new list on each call, always in the order Calendar first, then User.
         */
        private fun createSourceTypes(): List<CalendarSourceType> =
            listOf(CalendarSourceType.Calendar, CalendarSourceType.User)
    }

    enum class CalendarSourceType {
        Calendar, User
    }

    /**
     * Reads the repository entry by the key string below and drops nulls, so the flow reacts only
     * to stored values. With debugEnabled true the result is always true, since true || x is true.
     * With it false, the stored panel value passes through. The initial value is debugEnabled.
     */
    val sdkSettingsEnabled: StateFlow<Boolean> = debugPanelDataSource
        .observe("\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u0434\u043b\u044f SDK")
        .filterNotNull()
        .map { debugPanel ->
            debugPanel || debugEnabled
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, debugEnabled)

    val monthSmEnabled: StateFlow<Boolean> = configUseCase.config.map { config ->
        config?.featureFlags?.isEnableMonthSm == true
    }.filterNotNull().stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Every config emission, null included, maps to the same two-item list. Because stateIn skips
     * equal values, observers only ever see createSourceTypes().
     */
    private val sourceTypes: StateFlow<List<CalendarSourceType>> = configUseCase.config.map {
        createSourceTypes()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, createSourceTypes())

    // Stays false for the first five seconds before the config state is reported.
    val configReady: StateFlow<Boolean> = configUseCase.config
        .map { config ->
            config != null
        }
        .onStart { delay(5000L) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val sourceTypesState =
        ScopedFlowImpl<List<CalendarSourceType>>(viewModelScope, sourceTypes)

    /**
     * True only when the config and its featureFlags are present and isEnableSearch is true. A
     * null config gives false.
     */
    val auth: StateFlow<Boolean> = configUseCase.config
        .map { config ->
            config?.featureFlags?.isEnableSearch == true
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val authState =
        ScopedFlowImpl<Boolean>(viewModelScope, auth)

    /**
     * Today in the calendar's zone (the holder's day): it moves on at midnight and on a zone
     * change. The day the user picked is [focusedDay].
     */
    val selectedDay: StateFlow<Instant> = selectedDateHolder.dayState

    /**
     * The initial value is computed from the current day and zone at construction, so readers get
     * a value before combine first emits. It is recomputed whenever either the day or the zone
     * changes.
     */
    val selectedDayInfo: StateFlow<DateKind> = selectedDay.combine(timeZone) { date, zone ->
        DateKind.combine(date, zone)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        DateKind.combine(selectedDay.value, timeZone.value)
    )

    private val selectedDayState =
        ScopedFlowImpl<Instant>(viewModelScope, selectedDay)

    private val timeZoneState =
        ScopedFlowImpl<ZoneId>(viewModelScope, timeZone)

    /**
     * Flow of [Instant] — the focused day: the day the user picked ([selectDay]).
     */
    val focusedDay: StateFlow<Instant> = selectedDateHolder.monthState

    /**
     * Same pattern as selectedDayInfo, but driven by the holder's monthState.
     */
    val focusedDayInfo: StateFlow<DateKind?> = focusedDay.combine(timeZone) { focusedDay, zone ->
        DateKind.combine(focusedDay, zone)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        DateKind.combine(focusedDay.value, timeZone.value)
    )

    /**
     * Flow of month information.
     */
    val monthInfo: StateFlow<MonthInfo?> = selectedDateHolder.monthInfoState

    /**
     * Flow of pager current position information.
     */
    val currentPosition: StateFlow<TimelineTag> = selectedDateHolder.monthIndexState

    private val focusedDayState =
        ScopedFlowImpl<Instant?>(viewModelScope, selectedDateHolder.monthState)

    private val monthInfoState =
        ScopedFlowImpl<MonthInfo?>(viewModelScope, selectedDateHolder.monthInfoState)

    private val currentPositionState =
        ScopedFlowImpl<TimelineTag>(viewModelScope, selectedDateHolder.monthIndexState)

    /**
     * With extraBufferCapacity 2 and DROP_OLDEST, emit never suspends. If a collector falls three
     * commands behind, the oldest buffered one is lost. With no collector at all, commands are not
     * kept, since replay is zero.
     */
    private val _timeFlow = MutableSharedFlow<ViewCommand>(
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val timeFlow: SharedFlow<ViewCommand> = _timeFlow

    private val timeEventsState =
        ScopedFlowImpl<ViewCommand>(viewModelScope, timeFlow)

    /**
     * True while an update launched by runPullToRefresh is running. It also acts as the guard that
     * stops a second update from starting.
     */
    private val _refreshTrigger = MutableStateFlow(false)

    val refreshTrigger: StateFlow<Boolean> = _refreshTrigger.asStateFlow()

    private val debugMessageState = MutableStateFlow<String?>(null)

    val debugMessage: StateFlow<String?> = debugMessageState.asStateFlow()

    /**
     * The report to swipeToRefreshReportUseCase is made on every call, even when a refresh is
     * already in progress and no new update is started.
     */
    fun refresh(completion: () -> Unit = {}) {
        runPullToRefresh(EventUpdateSource.UpdateReason.PullToRefresh, completion)
        swipeToRefreshReportUseCase.onSwipeToRefresh()
    }

    fun emitTimeEvent(time: Instant) {
        // Launched so callers need not be in a coroutine. Given the buffer settings, the emit
        // itself does not wait.
        viewModelScope.launch {
            _timeFlow.emit(ViewCommand.ScrollToTime(time))
        }
    }

    infix fun selectDay(day: Instant) {
        LogDispatcher.debug("Select day: $day")
        selectedDateHolder.selectDay(day)
    }

    /**
     * Select the day derived from the date of [day] in the current time zone,
     * at the start of that date.
     */
    infix fun selectDayInZone(day: Instant) {
        // Example: with a UTC+3 zone, an instant at 22:30 UTC falls at 01:30 on the next local
        // date. The start of that next date, which is 21:00 UTC of the original day, is selected.
        val date = day
            .toLocalDateTime(timeZone.value)
            .date

        selectDay(date.atStartOfDayIn(timeZone.value))
    }

    /**
     * Select today ([selectedDay]).
     */
    fun selectCurrentDay() {
        // Uses the value at call time, so a later midnight or zone change does not alter this
        // selection.
        selectDay(selectedDay.value)
    }

    /**
     * Select a local date in the calendar.
     */
    infix fun selectLocalDay(day: CalendarDate) {
        LogDispatcher.debug("Select day: $day")
        // The zone is read once at call time, so a later zone change does not move the selected
        // instant.
        selectedDateHolder.selectDay(day.atStartOfDayIn(timeZone.value))
    }

    /**
     * Select month in the calendar.
     */
    infix fun selectMonth(monthInfo: MonthInfo) {
        selectedDateHolder.setMonthInfo(monthInfo)
    }

    /**
     * Scroll calendar to the given position.
     */
    infix fun scrollToPosition(index: Int) {
        selectedDateHolder.setMonthIndex(index)
    }

    fun setDebugMessage(message: String?) {
        debugMessageState.value = message
    }

    private fun runPullToRefresh(
        reason: EventUpdateSource.UpdateReason,
        action: () -> Unit
    ) {
        // When an update is already running, the new caller's action runs at once, before that
        // update finishes, and no second update is started.
        if (refreshTrigger.value) {
            action()
            return
        }

        _refreshTrigger.value = true

        viewModelScope.launch {
            // The flag is cleared only after handleUpdate returns, and only then is the action
            // called, so a completion sees refreshTrigger already false.
            updateCalendarEventsService.handleUpdate(reason)
            _refreshTrigger.value = false
            action()
        }
    }
}

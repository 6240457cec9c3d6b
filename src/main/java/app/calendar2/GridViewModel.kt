/*
 * Builds the per-day state for a calendar grid of `visibleDays` columns from the selected day,
 * time zone, layers, pending changes, sync status and marks. Events are loaded for the visible
 * range plus `weekStart` padding days on each side. They are then filtered by toggled layers,
 * owner declines and pending changes, and grouped and laid out per day into `gridData`. The
 * visible-range checks, `layoutMap` and `maxColumns` are derived from `gridData` and `startDay`,
 * all started eagerly in `viewModelScope`. Properties initialize top to bottom, so each flow must
 * be declared after the flows it reads.
 */
package app.calendar2

import androidx.lifecycle.viewModelScope
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.layer.CalendarLayer
import app.calendar.ui2.CalendarItem
import app.calendar.ui2.CurrentTimeLineUi
import ui.exclude
import app.calendar4.NetworkListener
import app.calendar4.toDangerToast
import calendar.event.CalendarEvent
import app.localization.MonthSymbols
import app.marks.sync.MarksRepository
import app.strings.CalendarText
import app.sync4.SyncStatusProvider as SyncStatusUseCase
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import app.userconfig.UserConfigUseCase
import app.zentarel.ZentaRel as CalendarMark
import calendar.pending.PendingChange
import layers.flow.ObserveLayersUseCase
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import logging.LogDispatcher
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class GridViewModel(
    private val eventGetListUseCase: GetEventsUseCase,
    val timeZone: StateFlow<TimeZone>,
    val visibleDays: Int,
    private val today: StateFlow<Instant>,
    private val toastService: NetworkListener,
    private val translationsUseCase: MonthSymbols,
    private val pendingChanges: StateFlow<PendingChange?>,
    selectedDay: StateFlow<Instant>,
    syncStatusUseCase: SyncStatusUseCase,
    observeLayersUseCase: ObserveLayersUseCase,
    marksRepository: MarksRepository,
    fullGridDataStore: CalendarPreferences,
    userConfigUseCase: UserConfigUseCase
) : BaseViewModel() {

    companion object

    // Extra days loaded before and after the visible range.
    val weekStart: Int = when (visibleDays) {
        3 -> 1
        5 -> 1
        // A seven-day view pads a full week on each side, so it covers 7 + 7 * 2 = 21 days; other
        // sizes pad one day.
        7 -> 7
        else -> 1
    }

    /**
     * Reports SYNCHRONIZED until the use case emits its first state.
     */
    private val syncStatus: StateFlow<SyncStatusUseCase.SyncState> = syncStatusUseCase.observeState()
        .stateIn(viewModelScope, SharingStarted.Eagerly, SyncStatusUseCase.SyncState.SYNCHRONIZED)

    private val layers: StateFlow<List<CalendarLayer>> = observeLayersUseCase.observeLayers()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * `filterNotNull` skips configs without the flag, so the last known value, or false at start,
     * stays in place.
     */
    private val configFlag = userConfigUseCase.config
        .map { it?.featureFlags?.isEnableSolreLin }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val marks = combine(configFlag, marksRepository.observeMarks()) { enabled, allMarks ->
        if (enabled) allMarks else emptyList()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The initial value is the raw `selectedDay.value`, which only becomes a zoned day start once
     * `combine` first emits.
     */
    val startDay = combine(selectedDay, timeZone) { selectedDay, zone ->
        selectedDay.toZonedDayStart(zone, visibleDays == 7)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, selectedDay.value)

    private val startDayHolder = ScopedFlowImpl(viewModelScope, startDay)

    val configEnabled = userConfigUseCase.config
        .map { it?.featureFlags?.isEnableSeveralDayGridDnD }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val configEnabledHolder = ScopedFlowImpl(viewModelScope, configEnabled)

    /**
     * `transformLatest` cancels the previous `observeEvents` subscription whenever the zone or
     * start day changes. With 5 days and padding 1, start D loads from D-1 to D+6d-1s, which is
     * seven whole days.
     */
    private val eventsFlow: Flow<List<CalendarEvent>> = combine(
        timeZone,
        startDay,
    ) { zone, selectedDay -> zone to selectedDay }
        .transformLatest { (zone, from) ->
            val start = from.minus(weekStart.days)
            val end = from.plus((visibleDays + weekStart).days).minus(1.seconds)
            emitAll(eventGetListUseCase.observeEvents(start, end, zone))
        }.distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * While the layer list is empty, every event passes through unfiltered. Otherwise an event is
     * kept only when its layer exists and is toggled on.
     */
    private val filteredEvents: Flow<List<CalendarEvent>> = combine(
        eventsFlow,
        layers,
        pendingChanges
    )  { events, layers, pendingChanges ->
        val processedEvents = if (layers.isEmpty()) {
            LogDispatcher.error("Layers are empty")
            events
        } else {
            events.filter { event ->
                layers.associateBy { it.id }[event.layerId]?.isToggledOn == true
            }
        }
        // Drops events with a NO decision, but only on layers where `isOwner` is true.
        val declinedExcludedEvents = processedEvents.filter { event ->
            val layer = layers.firstOrNull { it.id == event.layerId }
            !(layer?.isOwner == true && event.decision?.value == CalendarEvent.Decision.NO)
        }
        declinedExcludedEvents.exclude(pendingChanges)
    }

    /**
     * The order of this array fixes the indices read by the casts in `gridData`. Reordering it
     * breaks those casts at runtime.
     */
    private val gridSources: Array<Flow<Any?>> = arrayOf(
        filteredEvents,
        layers,
        timeZone,
        syncStatus,
        startDay,
        pendingChanges,
        marks
    )

    val gridData: StateFlow<Map<Instant, FullGridScheduleState>> = combine(*gridSources) { rawInputs ->
        val events = rawInputs[0] as List<CalendarEvent>
        val layers = rawInputs[1] as List<CalendarLayer>
        val zone = rawInputs[2] as TimeZone
        val syncStatus = rawInputs[3] as SyncStatusUseCase.SyncState
        val day = rawInputs[4] as Instant
        val pendingChanges = rawInputs[5] as PendingChange?
        val marks = rawInputs[6] as List<CalendarMark>
        // Matches the fetch window: with 7 days and padding 7, start D groups from D-7 across 21
        // days.
        val anchor = day.minus(weekStart.days)
        val totalRenderDays = visibleDays + weekStart * 2
        val dataMap = events.groupByDay(zone, anchor, totalRenderDays)

        dataMap.layoutAllDays(zone, syncStatus, layers, pendingChanges, marks)
    }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * `runBlocking` holds construction until preferences yield a first value. It falls back to 1
     * when none is stored.
     */
    private val hourHeightMultiplierState = MutableStateFlow(
        runBlocking {
            fullGridDataStore.observe("hour_height_multiplier").firstOrNull() ?: 1f
        }
    )

    val hourHeightMultiplier = hourHeightMultiplierState.asStateFlow()

    /**
     * Runs after `hourHeightMultiplierState` exists because init blocks run in declaration order.
     * The 50 ms debounce writes a burst of scale changes once.
     */
    init {
        hourHeightMultiplierState
            .filterNotNull()
            .debounce(50.milliseconds)
            .distinctUntilChanged()
            .onEach {
                fullGridDataStore.setFloat("hour_height_multiplier", it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Keeps only keys from the start day through its last visible day. For 3 days from D, that is
     * D, D+1 and D+2.
     */
    private val visibleMarks = combine(gridData, startDay) { map, selectedDay ->
        val gridEnd = selectedDay.plus((visibleDays - 1).days)
        map.filterKeys { it >= selectedDay && it <= gridEnd }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val visibleMarksHolder = ScopedFlowImpl(viewModelScope, gridData)

    /**
     * Only all-day events count, so a range with timed events alone yields false.
     */
    val hasEvents = visibleMarks.map { map ->
        map.values.any { it.allDayEvents.isNotEmpty() }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val hasEventsHolder = ScopedFlowImpl(viewModelScope, hasEvents)

    /**
     * Passes a snapshot only when the map holds both padded edge days of the current start. This
     * keeps layouts from being built from a map still grouped for the previous start.
     */
    private val layoutMapSource: Flow<Triple<Map<Instant, FullGridScheduleState>, Instant, TimeZone>> =
        combine(gridData, startDay, timeZone) { map, selectedDay, zone ->
            Triple(map, selectedDay, zone)
        }
        .filter { (map, selectedDay, _) ->
            map.hasDataAround(selectedDay)
        }

    /**
     * Uses the same anchor and day count as `gridData`, so the layouts cover the padded range.
     */
    val layoutMap: StateFlow<Map<Instant, FullGridAllDayState>> = layoutMapSource
        .map { (map, selectedDay, zone) ->
            map.buildDayLayouts(
                selectedDay.minus(weekStart.days),
                visibleDays + weekStart * 2,
                zone
            )
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val layoutMapHolder = ScopedFlowImpl(viewModelScope, layoutMap)

    /**
     * Returns 0 when there are no all-day events. Otherwise it finds, across days, the highest
     * `position + 1` among items overlapping the visible range. An item starting at D-1 with a
     * duration of 3 ends at D+1 and therefore counts.
     */
    val maxColumns = combine(layoutMap, startDay, hasEvents) { mapLayout, selectedDay, hasEvents ->
        if (hasEvents.not()) return@combine 0
        // `gridEnd` is the start of the last visible day, not the end of that day.
        val gridEnd = selectedDay.plus((visibleDays - 1).days)
        mapLayout.values
            .maxOfOrNull { layout ->
                layout.events
                    .filter { item ->
                        item.startDay <= gridEnd &&
                        item.startDay.plus((item.durationDays - 1).days) >= selectedDay
                    }
                    .maxOfOrNull { it.position + 1 } ?: 0
            } ?: 0
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val maxColumnsHolder = ScopedFlowImpl(viewModelScope, maxColumns)

    /**
     * Restarts the ticking flow on each zone change. An empty line at 0 is shown until the first
     * tick.
     */
    val headerText: StateFlow<CurrentTimeLineUi> = timeZone
        .flatMapLatest { zone ->
            tickingFlow(today, zone)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, CurrentTimeLineUi("", 0))

    private val headerTextHolder = ScopedFlowImpl(viewModelScope, headerText)

    private val collapsedState = MutableStateFlow(false)

    val collapsedFlag = collapsedState.asStateFlow()

    /**
     * Returns false for editable items. Otherwise it shows a danger toast saying the user lacks
     * edit rights and returns true.
     */
    fun checkEditRights(eventUi: CalendarItem) : Boolean {
        return if (eventUi.isEditable) false else {
            toastService.onNetworkChanged(
                translationsUseCase.getSymbol(
                    CalendarText.DONT_HAVE_RIGHTS_TO_EDIT_EVENT
                ).toDangerToast()
            )
            true
        }
    }

    /**
     * Compares exact instants, so it only matches a value equal to `today` to the instant.
     */
    fun isToday(instant: Instant) = instant == today.value

    fun toggleCollapsed() {
        collapsedState.value = !collapsedState.value
    }

    /**
     * Writes straight to the state; persisting happens later through the debounced collector in
     * init.
     */
    fun setHourHeightMultiplier(globalScale: Float) {
        hourHeightMultiplierState.value = globalScale
    }

    /**
     * Checks the first padded day (start minus `weekStart`) and the last one (start plus
     * `visibleDays + weekStart - 1`). For 5 days and padding 1, these are D-1 and D+5.
     */
    private fun Map<Instant, *>.hasDataAround(selectedDay: Instant): Boolean {
        val start = selectedDay.minus(weekStart.days)
        val end = selectedDay + (visibleDays.days + (weekStart - 1).days)
        return this[start] != null && this[end] != null
    }
}

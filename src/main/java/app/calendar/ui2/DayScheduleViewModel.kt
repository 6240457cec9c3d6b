/*
 * Builds the UI state for one day's schedule by combining eight streams into a single
 * EventsUiState, which starts as Loading: the day's events, the current-time line, the time zone,
 * sync state, start instant, layers, a pending change and marks. Whenever any input emits, events
 * are filtered by layer visibility and ownership and split into all-day and timed groups. The
 * timed ones, plus the pending item, are then laid out into overlap columns off the main thread.
 * The time zone drives both the day window and the time indicator, so a zone change re-queries
 * events and restarts the clock.
 */
package app.calendar.ui2

import androidx.lifecycle.viewModelScope
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.layer.CalendarLayer
import app.calendar4.TimerFlows
import app.calendar4.NetworkListener as ToastService
import app.calendar4.toDangerToast
import app.datetime.DateFormats
import app.userconfig.UserConfigUseCase
import app.localization.MonthSymbols as TranslationsUseCase
import app.zentarel.ZentaRel
import app.marks.sync.MarksRepository
import app.strings.CalendarText
import app.sync4.SyncStatusProvider as SyncStatusUseCase
import calendar.event.CalendarEvent
import calendar.event.coversWholeDay
import ui.exclude
import calendar.event.isMultiDay
import calendar.pending.PendingChange
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime
import layers.flow.ObserveLayersUseCase
import logging.LogDispatcher
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * One instance serves the single day that holds startDate; every derived flow below is started
 * eagerly in viewModelScope and lives as long as the view model.
 */
@Suppress("LongParameterList")
class DayScheduleViewModel(
    val timeZone: StateFlow<TimeZone>,
    pendingChanges: MutableStateFlow<PendingChange?>,
    val startDate: Instant,
    private val eventGetListUseCase: GetEventsUseCase,
    private val toastService: ToastService,
    private val translationsUseCase: TranslationsUseCase,
    today: StateFlow<Instant>,
    syncStatusUseCase: SyncStatusUseCase,
    observeLayersUseCase: ObserveLayersUseCase,
    marksRepository: MarksRepository,
    userConfigUseCase: UserConfigUseCase
) : BaseViewModel() {

    /**
     * Until the use case emits, the state counts as SYNCHRONIZED, so items are not marked as
     * loading at first.
     */
    private val syncStatus: StateFlow<SyncStatusUseCase.SyncState> = syncStatusUseCase
        .observeState()
        .stateIn(viewModelScope, SharingStarted.Eagerly, SyncStatusUseCase.SyncState.SYNCHRONIZED)

    /**
     * Starts empty, which the state builder treats as "show every event" rather than "show none".
     */
    private val layers: StateFlow<List<CalendarLayer>> = observeLayersUseCase().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    /**
     * filterNotNull skips configs without the flag, so the last known value, or false at start,
     * stays in place.
     */
    private val marksEnabled: StateFlow<Boolean> = userConfigUseCase
        .config
        .map { it?.featureFlags?.isEnableSolreLin }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Marks are only shown while the user config enables them.
    private val marks: StateFlow<List<ZentaRel>> = combine(
        marksEnabled,
        marksRepository.observeMarks()
    ) { enabled, allMarks ->
        if (enabled) allMarks else emptyList()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val timeZoneHolder = ScopedFlowImpl(viewModelScope, timeZone)

    init {
        log("instantiated")
    }

    /**
     * combine emits nothing until all eight flows have emitted once, so uiState stays Loading
     * until then; the casts below rely on the position of each flow in this list.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    private val state: StateFlow<EventsUiState> = combine<Any?, EventsUiState.Content>(
        timeZone.flatMapLatest { zone ->
            val dayStart = startDate.toLocalDateTime(zone).date.atStartOfDayIn(zone)
            // Events from the start of the day up to its last second.
            eventGetListUseCase.observeEvents(dayStart, dayStart + 1.0.days - 1.0.seconds, zone)
        }.distinctUntilChanged().flowOn(Dispatchers.IO),

        combine(timeZone, today) { zone, now ->
            timeIndicatorFlow(zone, now)
        }.flatMapLatest { it },

        timeZone,

        syncStatus,

        flowOf(startDate),

        layers,

        pendingChanges,

        marks,
    ) { values ->
        val events = values[0] as List<CalendarEvent>
        // Null whenever the shown day is not today.
        val timeIndicator = values[1] as CurrentTimeLineUi?
        val zone = values[2] as TimeZone
        val status = values[3] as SyncStatusUseCase.SyncState
        val start = values[4] as Instant
        val currentLayers = values[5] as List<CalendarLayer>
        val pendingChange = values[6] as PendingChange?
        val currentMarks = values[7] as List<ZentaRel>

        // Keep only events whose layer is known and visible.
        val visibleEvents = if (currentLayers.isEmpty()) {
            // With no layers known yet, every event passes unfiltered.
            LogDispatcher.warn("Layers are empty")
            events
        } else {
            val layersById = currentLayers.associateBy { it.id }
            // Events whose layer id is not in the list are dropped, as are those on layers toggled
            // off.
            events.filter { layersById[it.layerId]?.isToggledOn == true }
        }

        // Drop declined events on layers that hide them.
        val shownEvents = visibleEvents.filterNot { event ->
            val layer = currentLayers.firstOrNull { it.id == event.layerId }
            // An event is removed only when its layer is owned and its decision is NO; events with
            // no decision, or on unknown layers, stay.
            layer?.isOwner == true &&
                event.decision?.value == CalendarEvent.Decision.NO
        }

        // Runs inside the combine transform, so a slow layout delays the next state rather than
        // running concurrently with it.
        buildState(
            shownEvents,
            timeIndicator,
            zone,
            status,
            start,
            currentLayers,
            pendingChange,
            currentMarks
        )
    }.onEach { log("state: ${describe(it)}") }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EventsUiState.Loading)

    /**
     * Exposes the same eagerly started flow, so the last state is replayed to each new collector.
     */
    val uiState: StateFlow<EventsUiState> = state

    private val uiStateHolder = ScopedFlowImpl(viewModelScope, uiState)

    companion object {
        private suspend fun layoutEvents(
            items: List<CalendarItem>,
            timeZone: TimeZone,
            startDate: Instant
        ) = withContext(Dispatchers.Default) {
            // Items are first split into overlap groups, and each group is laid out independently;
            // the result has one entry per group.
            EventLayout.findOverlapGroups(items).map { group ->
                EventLayout.layoutEvents(group, timeZone, startDate)
            }
        }

        private suspend fun buildState(
            events: List<CalendarEvent>,
            timeIndicator: CurrentTimeLineUi?,
            timeZone: TimeZone,
            syncStatus: SyncStatusUseCase.SyncState,
            startDate: Instant,
            layers: List<CalendarLayer>,
            pendingChange: PendingChange?,
            marks: List<ZentaRel>
        ): EventsUiState.Content {
            // true: all-day events or multi-day events covering the whole day, false: timed events.
            val eventsByAllDay = events.exclude(pendingChange)
                .groupBy { it.isAllDay == true || (it.isMultiDay && it.coversWholeDay(startDate, timeZone)) }
            // Multi-day events that are not flagged all-day only land in the true group when they
            // cover the whole day; otherwise they go to the timed columns.
            val allDayEvents = eventsByAllDay[true]
                ?.filter { it.isAllDay == true || it.coversWholeDay(startDate, timeZone) }
                ?: emptyList()
            // The pending change's updated item is added only to the timed columns, never to the
            // all-day list.
            val pendingItem = pendingChange?.updated
            val timedEvents = eventsByAllDay[false] ?: emptyList()
            // While a sync is in progress, every built item receives the syncing flag, which
            // handleEventClick later reads as isLoading.
            val isSyncing = syncStatus == SyncStatusUseCase.SyncState.IN_PROGRESS
            val timedItems = timedEvents.map { it.buildEvent(isSyncing, layers, marks) } +
                listOfNotNull(pendingItem)
            // Layout runs on Dispatchers.Default through layoutEvents, keeping it off the caller's
            // thread.
            val columns = layoutEvents(timedItems, timeZone, startDate)
            return EventsUiState.Content(
                timeIndicator,
                columns,
                allDayEvents.map { it.buildEvent(isSyncing, layers, marks) }
            )
        }

        // The offset is taken once, at the start of the day, and is reused for every tick of the
        // flow.
        private fun currentTimeFlow(startOfDay: Instant, timeZone: TimeZone): Flow<CurrentTimeLineUi> {
            // Example: if startOfDay is 86400 epoch seconds (1440 minutes) and the timer emits
            // 1530, the line is placed 90 minutes into the day.
            val offset = timeZone.offsetAt(startOfDay)
            // Emits epoch minutes; the indicator holds the formatted time and minutes since the day start.
            return TimerFlows.currentMinutes().map { minutes ->
                CurrentTimeLineUi(
                    Instant.fromEpochSeconds(minutes.minutes.inWholeSeconds).format(DateFormats.combinedFormat, offset),
                    (minutes - startOfDay.epochSeconds.seconds.inWholeMinutes).toInt()
                )
            }
        }

        // For content, the events count adds up the sizes of all overlap groups.
        private fun describe(state: EventsUiState): String = when (state) {
            EventsUiState.Loading -> toString()
            is EventsUiState.Content -> StringBuilder()
                .append("time: ${state.timeIndicator?.label} ")
                .append("events: ${state.events.sumOf { it.size }} ")
                .append("allDayEvents: ${state.allDayEvents.size}")
                .toString()
        }
    }

    /**
     * Every message is prefixed with startDate, in ISO local form, so logs from several day
     * instances can be told apart.
     */
    private fun log(message: String) {
        // Reads the zone's current value at call time, so the prefix follows zone changes.
        val formattedStartDate = startDate.format(
            DateTimeComponents.Format { dateTime(LocalDateTime.Formats.ISO) },
            timeZone.value.offsetAt(startDate)
        )
        LogDispatcher.debug("DayScheduleViewModel $formattedStartDate : $message")
    }

    // The time indicator is only shown when the displayed day is today.
    private fun timeIndicatorFlow(
        timeZone: TimeZone,
        today: Instant
    ): Flow<CurrentTimeLineUi?> {
        // Normalises startDate to local midnight in the given zone, matching the window used for
        // the events query.
        val startOfDay = startDate.toLocalDateTime(timeZone).date.atStartOfDayIn(timeZone)
        // Compares calendar dates in the same zone, so a change in the zone or in today can switch
        // the indicator on or off.
        if (startOfDay.toLocalDateTime(timeZone).date != today.toLocalDateTime(timeZone).date) {
            return flowOf(null)
        }

        // flatMapLatest in the state drops the previous timer whenever the zone or today changes.
        return currentTimeFlow(startOfDay, timeZone)
    }

    /**
     * Returns `true` when [eventUi] must not be edited here; shows a toast when the user
     * has no rights to edit it.
     */
    fun handleEventClick(eventUi: CalendarItem): Boolean {
        // Items still being synced are never editable here and show no toast.
        if (eventUi.isLoading) {
            // This check comes first, so an item that is both loading and not editable shows no
            // toast.
            return true
        }
        if (!eventUi.isEditable) {
            // The toast is sent through the network-listener service, with the danger style, and
            // its text is looked up through the symbol table.
            toastService.onNetworkChanged(
                translationsUseCase.getSymbol(CalendarText.DONT_HAVE_RIGHTS_TO_EDIT_EVENT).toDangerToast()
            )
            return true
        }
        // False tells the caller that the item may be opened for editing.
        return false
    }
}

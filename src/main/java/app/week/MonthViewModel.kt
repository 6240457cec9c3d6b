/*
 * Builds a month screen out of weeks, each addressed by an Int week number. For each week there is
 * one shared flow that combines that week's load state with week data. The week data comes from
 * the time zone, the marks, the layers and the events observed for that week's time window.
 * Subscribing to a week starts a delayed sync through loadWeek, which sets the week to CACHED,
 * SUCCESS or ERROR, and a failed sync can put a localized error message into uiState. Reconnecting
 * or calling retry() reloads only the weeks in ERROR, and the list density is read once at
 * construction and then kept in step with the density store.
 */
package app.week

import androidx.lifecycle.viewModelScope
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.ui2.buildEvent
import app.calendar4.NetworkType
import app.holidays.GetHolidaysUseCase
import app.localization.MonthSymbols
import app.marks.sync.MarksRepository
import app.strings.CalendarText
import app.time.period.CalendarDate
import app.time.period.ZoneId
import app.dalnotro.DalnoTroRepository
import calendar.month.dayTypeOf
import display.model.DensityStore
import display.model.ListDensity
import app.analytics.month.MonthSmAnalytics
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import layers.flow.ObserveLayersUseCase
import app.calendar.layer.CalendarLayer
import logging.LogDispatcher
import calendar.weeks.weekStartEpochDay
import days.DayKind
import app.userconfig.UserConfigUseCase
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.datetime.atStartOfDayIn

class MonthViewModel(
    getHolidaysUseCase: GetHolidaysUseCase,
    private val observeEventsUseCase: GetEventsUseCase,
    private val syncEventsUseCase: DalnoTroRepository,
    val timeZoneFlow: StateFlow<ZoneId>,
    observeLayersUseCase: ObserveLayersUseCase,
    userConfigUseCase: UserConfigUseCase,
    marksRepository: MarksRepository,
    private val translationsUseCase: MonthSymbols,
    private val monthSettingsRepository: DensityStore,
    private val networkState: StateFlow<NetworkType>,
    private val monthSmAnalyticsUseCase: MonthSmAnalytics,
) : BaseViewModel() {

    companion object;

    /**
     * Holds the latest retry batch, so a new retry cancels the previous batch before launching its
     * own.
     */
    private var collectJob: Job? = null
    /**
     * Collected eagerly from construction; until the first map arrives, eventsForDate falls back
     * to the date's own dayTypeOf.
     */
    private val holidays: StateFlow<Map<CalendarDate, DayKind>> =
        getHolidaysUseCase.getHolidayMap()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val layers: StateFlow<List<CalendarLayer>> =
        observeLayersUseCase()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * filterNotNull drops configs with no flag, so the value keeps the last known flag (false at
     * first) instead of resetting.
     */
    private val marksEnabled: StateFlow<Boolean> =
        userConfigUseCase.config
            .map { it?.featureFlags?.isEnableSolreLin }
            .filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * flatMapLatest stops observing the marks repository as soon as the flag turns false, and
     * emits an empty list instead.
     */
    private val marks = marksEnabled
        .flatMapLatest { enabled ->
            if (enabled) marksRepository.observeMarks()
            else flowOf(emptyList())
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Caches one shared flow per week, so repeated weekFlow calls for the same week share one
     * upstream and one sync.
     */
    private val sharedFlows = mutableMapOf<Int, Flow<WeekSource>>()

    /**
     * One state flow per week; it is touched both from the main thread and from loadWeek on IO, so
     * access goes through synchronized.
     */
    private val loadStates = mutableMapOf<Int, MutableStateFlow<LoadState>>()

    /**
     * runBlocking makes construction wait until the density store emits its first value.
     */
    private val uiState = MutableStateFlow(
        MonthScreenState(
            mode = runBlocking { monthSettingsRepository.observeDensity().first() }
        )
    )

    val uiStateFlow: StateFlow<MonthScreenState> = uiState.asStateFlow()

    private val uiBinding = ScopedFlowImpl(viewModelScope, uiStateFlow)

    /**
     * distinctUntilChanged plus filter retries only on a switch to connected: emissions connected,
     * connected, disconnected, connected trigger retries on the first and the fourth.
     */
    init {
        // Retry failed weeks whenever the connection comes back
        networkState
            .map { it.isConnected }
            .distinctUntilChanged()
            .filter { it }
            .onEach { retryErrorWeeks() }
            .launchIn(viewModelScope)

        // Every density emission overwrites the mode, including the echo of a value saved by
        // setMode.
        monthSettingsRepository.observeDensity().onEach { mode ->
            uiState.update { it.copy(mode = mode) }
        }.launchIn(viewModelScope)
    }

    fun setMode(mode: ListDensity) {
        // Returning early skips both the analytics event and the save when the mode is unchanged.
        if (uiState.value.mode == mode) return

        monthSmAnalyticsUseCase.onModeChanged(mode)
        viewModelScope.launch {
            monthSettingsRepository.saveDensity(mode)
        }
        // The state changes at once rather than waiting for the save; the store's later emission
        // writes the same value again.
        uiState.update { it.copy(mode = mode) }
    }

    fun retry() { retryErrorWeeks() }

    /**
     * Takes the holiday map entry when there is one, otherwise the date's own day type; it
     * re-emits whenever the holiday map changes.
     */
    fun eventsForDate(date: CalendarDate): Flow<DayKind> =
        holidays
            .map { map -> map[date] ?: date.dayTypeOf() }
            .flowOn(Dispatchers.IO)


    @OptIn(FlowPreview::class)
    fun weekFlow(week: Int): Flow<WeekSource> =
        sharedFlows.getOrPut(week) {
            // Reassigned each time shareIn restarts the upstream, so each active sharing period
            // owns at most one load job.
            var loadJob: Job? = null
            combine(
                loadStateFor(week),
                weekDataFlow(week)
            ) { loadState, ui ->
                when (loadState) {
                    // NEW still carries the current week data, so cached events stay visible while
                    // the sync runs.
                    LoadState.NEW -> WeekSource.Loading(ui)

                    // ERROR is shown as Loaded; the failure reaches the user only through
                    // uiState.errorMessage.
                    LoadState.CACHED,
                    LoadState.SUCCESS,
                    LoadState.ERROR -> WeekSource.Loaded(ui)
                }
            }
                .debounce(250)
                .onStart {
                    // onStart runs whenever shareIn starts the upstream, which happens when the
                    // subscriber count goes from zero to one.
                    loadJob = viewModelScope.launch {
                        // Start syncing the week after a short delay
                        delay(1000)
                        // If every subscriber leaves within the 1000 ms delay, onCompletion
                        // cancels this job before any sync happens.
                        loadWeek(week)
                    }
                }
                .onCompletion {
                    loadJob?.cancel()

                    // Reset a failed week so it shows as loading next time
                    if (loadStateFor(week).value == LoadState.ERROR) {
                        // Only ERROR is reset to NEW; CACHED and SUCCESS survive unsubscribing and
                        // show as Loaded next time.
                        loadStateFor(week).value = LoadState.NEW
                    }
                }
                .flowOn(Dispatchers.IO)
                .shareIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(),
                    replay = 1
                )
        }

    /**
     * Rebuilds the query whenever the zone, marks or layers change, and flatMapLatest drops the
     * previous events observation.
     */
    private fun weekDataFlow(week: Int): Flow<WeekUi> =
        combine(
            timeZoneFlow,
            marks,
            layers
        ) { zone, marksList, layersList ->
            val weekStartDate = CalendarDate.fromEpochDays(weekStartEpochDay(week))
            val startExclusive = weekStartDate.atStartOfDayIn(zone)
            // The window ends one second before the next week's midnight in the zone, for example
            // Monday 00:00:00 through Sunday 23:59:59.
            val endExclusive = CalendarDate.fromEpochDays(weekStartEpochDay(week) + 7).atStartOfDayIn(zone) - 1.seconds

            WeekSubscription(
                weekNumber = week,
                timeZone = zone,
                start = startExclusive,
                end = endExclusive,
                marks = marksList,
                layers = layersList
            )
        }.flatMapLatest { params ->
            val eventsFlow = observeEventsUseCase.observeEvents(params.start, params.end, params.timeZone)

            eventsFlow.map { events ->
                val visible = if (params.layers.isEmpty()) {
                    // With no layers known yet, every event is shown unfiltered rather than hiding
                    // everything.
                    LogDispatcher.error("Layers are empty")
                    events
                } else {
                    val layersById = params.layers.associateBy { it.id }
                    // Events whose layer is missing from the list are dropped, the same as events
                    // on toggled-off layers.
                    events.filter { ev -> layersById[ev.layerId]?.isToggledOn == true }
                }
                    .sortedBy { it.startTs }

                // perDay is indexed by day of the week from 0 to 6 and is read below as each day's
                // all-day list.
                val perDay = layoutWeeks(
                    events = visible,
                    weekNumber = params.weekNumber,
                    timeZone = params.timeZone,
                    layers  = params.layers,
                    marks   = params.marks
                )

                // Days are numbered from weekStartEpochDay, so index 0 is the week's first date.
                val days = (0 until 7).map { idx ->
                    val date = CalendarDate.fromEpochDays(weekStartEpochDay(params.weekNumber) + idx)

                    // timeZone‑based window (used for timed events)
                    val dayStartTz = date.atStartOfDayIn(params.timeZone)
                    // The timed-event window runs from this midnight in the chosen zone up to the
                    // next midnight.
                    val dayEndTz   = CalendarDate.fromEpochDays(date.toEpochDays() + 1).atStartOfDayIn(params.timeZone)

                    // device‑zone‑based window (used for all‑day events)
                    val dayStartDevice = date.atStartOfDayIn(ZoneId.currentSystemDefault())
                    // All-day events are matched against device-zone midnights, which can differ
                    // from the chosen zone.
                    val dayEndDevice   = CalendarDate.fromEpochDays(date.toEpochDays() + 1).atStartOfDayIn(ZoneId.currentSystemDefault())

                    val dayEvents = visible.filter { ev ->
                        if (ev.isAllDay == true) {
                            // The overlap test is strict, so an all-day event ending exactly at
                            // the next device midnight matches only its own day.
                            ev.startTs < dayEndDevice && ev.endsTs > dayStartDevice
                        } else {
                            ev.startTs < dayEndTz && ev.endsTs > dayStartTz
                        }
                    }

                    // events gets every overlapping event, all-day ones included, while
                    // allDayEvents comes from the layout.
                    DayUi(
                        date = date,
                        allDayEvents = perDay[idx],
                        events = dayEvents.map { e -> e.buildEvent(false, params.layers, params.marks) }
                    )
                }

                WeekUi(days = days, allDayEvents = perDay)
            }.flowOn(Dispatchers.IO)
        }

    /**
     * Creates a NEW state on first access, so any week number yields a usable flow.
     */
    private fun loadStateFor(week: Int) =
        synchronized(loadStates) { loadStates.getOrPut(week) { MutableStateFlow(LoadState.NEW) } }

    private fun retryErrorWeeks() {
        collectJob?.cancel()

        // Takes a snapshot under the lock, so the loop below does not iterate the live map.
        val errorWeeks = synchronized(loadStates) {
            loadStates.filter { it.value.value == LoadState.ERROR }.map { it.key }
        }
        // Clears the shown error before retrying; any retry that fails again sets a message anew.
        uiState.update { it.copy(errorMessage = null) }

        collectJob = viewModelScope.launch {
            errorWeeks.forEach { loadWeek(it) }
        }
    }

    /**
     * Sets exactly one outcome per call: CACHED, SUCCESS or ERROR, or leaves the state unchanged
     * if cancelled.
     */
    private suspend fun loadWeek(week: Int) = withContext(Dispatchers.IO) {
        // Check if the requested week is synced and cached
        val syncApplied = syncEventsUseCase.isWeekSynced(week, timeZoneFlow.value, 300_000L)

        if (syncApplied) {
            // An already synced week skips the network sync entirely.
            loadStateFor(week).value = LoadState.CACHED
            return@withContext
        }

        // runCatching also catches cancellation, so the check below keeps a cancelled load from
        // being marked ERROR.
        runCatching {
            syncEventsUseCase.syncWeekEvents(week, timeZoneFlow.value, false)
            loadStateFor(week).value = LoadState.SUCCESS
        }.onFailure { t ->
            if (t !is CancellationException) {
                // When the network reports NOT_CONNECTED, no message is shown; the week is still
                // marked ERROR and is retried on reconnect.
                if (networkState.value != NetworkType.NOT_CONNECTED) {
                    uiState.update {
                        it.copy(errorMessage = translationsUseCase.getSymbol(CalendarText.WEEKS_LOADING_ERROR))
                    }
                }
                loadStateFor(week).value = LoadState.ERROR
            }
        }
    }
}

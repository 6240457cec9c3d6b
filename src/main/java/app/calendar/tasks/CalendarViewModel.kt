/*
 * Builds the agenda shown on the tasks tab: the events and tasks of one week, split into rows with
 * separators between them. The week comes from the start-date flow and the time zone. Each change
 * of user, zone or week restarts a pipeline that first asks the server sync for that range and
 * then watches the local database for it. Rows are expanded, sorted, filtered by layer and owner
 * decision, and published in taskListState. A second flow, together with scrollToToday, sends
 * one-shot scroll commands, and the public methods toggle task completion or run a
 * pull-to-refresh.
 */
package app.calendar.tasks

import androidx.lifecycle.viewModelScope
import app.calendar.data.EventDatabase
import app.calendar.data.flowRange
import calendar.refresh.EventUpdateSource
import app.event.patch.EventPatcher
import app.localization.MonthSymbols
import app.marks.sync.MarksRepository
import app.time.period.Instant2
import app.time.period.ZoneId
import calendar.event.CalendarEvent
import app.time3.weekRange
import app.time3.withOffsetMillis
import app.zentarel.ZentaRel
import events.sync.EventSync
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import logging.LogDispatcher
import layers.flow.ObserveLayersUseCase
import app.userconfig.UserConfigUseCase
import app.swiperefresh.RefreshListener
import app.di5.SdkInitializer
import app.di6.resolveService
import app.calendar4.CalendarViewModel as Calendar4ViewModel
import app.session.SessionSource
import kotlinx.datetime.toLocalDateTime
import org.koin.core.qualifier.named
import org.koin.core.context.GlobalContext
import sdk.dependencies.SdkDependencies

// The tasks view model's factory (moved here from app/di6/ViewModelFactories.kt).
fun CalendarViewModel.Companion.createTasksCalendarViewModel(): CalendarViewModel {
    // Most dependencies come from the SDK's Koin container; the month and day flows come from the
    // app's global container instead.
    val container = SdkInitializer.getInstance().koin
    // The zone flow is looked up by a named qualifier, so a second ZoneId flow registered under
    // another name won't collide with it.
    val timeZoneFlow = container.resolveService<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name))
    val sessionStateFlow = container.resolveService<SessionSource>().getSessionStateOf()
    // The shown month and the selected day come from the tab's date holder in the app's container.
    val displayDaysFlow = GlobalContext.get().get<Calendar4ViewModel>().monthState
    val eventDatabase = container.resolveService<EventDatabase>()
    val eventSync = container.resolveService<EventSync>()
    val eventPatcher = container.resolveService<EventPatcher>()
    val getLayersUseCase = container.resolveService<ObserveLayersUseCase>()
    val monthSymbols = container.resolveService<MonthSymbols>()
    val eventUpdateSource = container.resolveService<EventUpdateSource>()
    val selectedIndexFlow = GlobalContext.get().get<Calendar4ViewModel>().dayState
    val marksRepository = container.resolveService<MarksRepository>()
    val userConfigUseCase = container.resolveService<UserConfigUseCase>()
    val refreshListener = container.resolveService<RefreshListener>()
    // Arguments are positional, so order matters: monthState becomes startDateFlow, dayState
    // becomes todayStateFlow and the session state becomes uid.
    return CalendarViewModel(
        timeZoneFlow,
        displayDaysFlow,
        eventDatabase,
        selectedIndexFlow,
        monthSymbols,
        eventUpdateSource,
        eventSync,
        eventPatcher,
        sessionStateFlow,
        getLayersUseCase,
        marksRepository,
        userConfigUseCase,
        refreshListener,
    )
}

/**
 * startDateFlow decides which week is loaded; todayStateFlow is the instant used for separators,
 * the today check and the selected index.
 */
class CalendarViewModel(
    val timeZone: StateFlow<ZoneId>,
    private val startDateFlow: StateFlow<Instant2>,
    private val database: EventDatabase,
    private val todayStateFlow: StateFlow<Instant2>,
    private val translationsUseCase: MonthSymbols,
    private val updateCalendarEventsService: EventUpdateSource,
    private val reloadIntervalUseCase: EventSync,
    private val updateTaskStatusUseCase: EventPatcher,
    uid: StateFlow<Long?>,
    observeLayersUseCase: ObserveLayersUseCase,
    marksRepository: MarksRepository,
    userConfigUseCase: UserConfigUseCase,
    private val swipeToRefreshReportUseCase: RefreshListener,
) : BaseViewModel() {

    /**
     * This is the week containing the start date in the current zone, and it is the range that
     * gets synced and queried.
     */
    private val todayRange: StateFlow<ClosedRange<Instant2>> =
        createRangeStateFlow(
            currentDate = startDateFlow,
            viewEntryTimeZone = timeZone,
        )

    /**
     * Tells whether the loaded week lies wholly before today, wholly after it, or covers it.
     */
    private val todayPosition: StateFlow<EventListItems> =
        createTodayIndexFlow(
            itemTimeRange = todayRange,
            currentDayFlow = todayStateFlow,
        )
    /**
     * Loading keeps the previous rows, so a reload can show a spinner over the old list instead of
     * blanking it.
     */
    private val taskListState =
        MutableStateFlow<AgendaState>(AgendaState.Loading(AgendaState.Ui(events = emptyList())))
    /**
     * With no replay, scroll commands sent while nothing collects are lost. The extra buffer with
     * DROP_OLDEST means emit never suspends, and a slow collector loses the oldest commands first.
     */
    private val actions = MutableSharedFlow<ScheduleViewEvent>(
        replay = 0,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = actions.asSharedFlow()
    val taskList: StateFlow<AgendaState> = taskListState.asStateFlow()
    val taskListLive = ScopedFlowImpl(viewModelScope, taskList)
    val eventsLive = ScopedFlowImpl(viewModelScope, events)
    /**
     * -1 means no day has been selected yet; it changes only when today lies inside the loaded
     * week.
     */
    private val selectedIndexState = MutableStateFlow(-1)
    val selectedIndex: StateFlow<Int> = selectedIndexState
    /**
     * A null config or flag is dropped, so this keeps the last real flag and stays false until the
     * first one arrives.
     */
    private val calendarEnabled = userConfigUseCase.config
        .map { it?.featureFlags?.isEnableSolreLin }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * While the flag is off the marks are always empty, so toUiItem never sees any.
     */
    private val marks: StateFlow<List<ZentaRel>> =
        combine(
            flow = calendarEnabled,
            flow2 = marksRepository.observeMarks(),
        ) { enabled, marks ->
            if (enabled) {
                marks
            } else {
                emptyList()
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    private val refreshingState = MutableStateFlow(false)
    val refreshing = refreshingState.asStateFlow()
    /**
     * collectJob holds only the most recent status job for any task; statusJobs keys each task's
     * latest job by its id.
     */
    private var collectJob: Job? = null
    private val statusJobs = mutableMapOf<Any?, Job>()

    init {
        // transformLatest cancels the running sync and database collection whenever the user, zone
        // or week changes, so rows from an old week are never published.
        combine(uid, timeZone, todayRange) { lastUpdateUid, zoneId, itemRange ->
            Triple(lastUpdateUid, zoneId, itemRange)
        }
            .transformLatest { (lastUpdateUid, zoneId, itemRange) ->
                if (lastUpdateUid != null) {
                    // Only a known user gets a sync; with a null uid the database is still
                    // queried, using a null calendarId.
                    taskListState.value = AgendaState.Loading(taskListState.value.ui)
                    // A failed sync is swallowed, so the local rows still load.
                    runCatching {
                        reloadIntervalUseCase.syncEvents(
                            userId = lastUpdateUid,
                            startDate = itemRange.start,
                            endDate = itemRange.endInclusive,
                            zoneId = zoneId,
                        )
                    }
                }
                val getFlow = database.flowRange(
                    calendarId = lastUpdateUid,
                    startTime = itemRange.start,
                    endTime = itemRange.endInclusive,
                    timeZone = zoneId,
                    enterprise = true,
                )
                emitAll(
                    combine(
                        getFlow
                            .map { items ->
                                items
                                    .flatMap { event ->
                                        CalendarEventData.toInstances(
                                            calendarEvent = event,
                                            range = itemRange,
                                            zoneId = zoneId,
                                        )
                                    }
                                    .sortedWith(
                                        compareBy(
                                            {
                                                // Rows sort by date, then by a boolean where false
                                                // comes first, then by instance time, then by id.
                                                // All-day rows are dated in UTC so they stay on
                                                // their calendar day in any zone. All-day rows,
                                                // timed rows lasting 86400 seconds or more, and rows
                                                // with a null isAllDay get false and come before
                                                // shorter timed rows. For example, a 25-hour event
                                                // precedes a one-hour meeting on the same date.
                                                if (it.event.isAllDay == true) {
                                                    it.instanceTs.toLocalDateTime(ZoneId.UTC).date
                                                } else {
                                                    it.instanceTs.toLocalDateTime(zoneId).date
                                                }
                                            },
                                            {
                                                (it.event.isAllDay == false &&
                                                    it.event.endsTs.minus(it.event.startTs).inWholeSeconds < 86400L)
                                            },
                                            { it.instanceTs },
                                            { it.event.id }
                                        )
                                    )
                            },
                        observeLayersUseCase.observeLayers(),
                        marks,
                    ) { items, layers, marks ->
                        val layersById = layers.associateBy { it.id }
                        // With no layers at all, every row is kept and an error is logged.
                        // Otherwise a row survives only if its layer is known and toggled on.
                        val filteredItems =
                            if (layers.isEmpty()) {
                                LogDispatcher.error("Layers are empty")
                                items
                            } else {
                                items.filter { layersById[it.event.layerId]?.isToggledOn == true }
                            }
                        // The survivors become UI rows and get separators; distinctBy keeps the
                        // first row for each itemKey.
                        filteredItems
                            .filterNot { event ->
                                val layer = layers.find { it.id == event.event.layerId }
                                // Rows are dropped from layers the user owns when the user's
                                // decision is NO.
                                layer?.isOwner == true && event.event.decision?.value == CalendarEvent.Decision.NO
                            }
                            .map { calendarEvent ->
                                calendarEvent.toUiItem(
                                    layers = layers,
                                    timeZone = zoneId,
                                    marks = marks,
                                    translationsUseCase = translationsUseCase,
                                )
                            }
                            .buildItems(zoneId = zoneId)
                            .distinctBy { it.itemKey() }
                    }
                        .onEach { items ->
                            updateSelectedIndex(zoneId, items)
                            // updateSelectedIndex always replaces Loading with Ui. The selected
                            // index moves to today only if today is in this week; otherwise it
                            // keeps its old value.
                            if (todayRange.value.contains(todayStateFlow.value)) {
                                selectedIndexState.value = items.indexOfDate(todayStateFlow.value)
                            }
                        }
                )
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        // Scrolls to the new start date when it changes within the same week.
        startDateFlow
            .runningFold<Instant2, Instant2?>(null) { old, new ->
                if (
                    old != null &&
                    old.weekRange(timeZone.value) == new.weekRange(timeZone.value)
                ) {
                    // runningFold starts from null, so the first date never scrolls. A new week
                    // changes todayRange and reloads instead, setting initialItemPosition there.
                    // coerceAtLeast turns the -1 returned for an empty list into 0.
                    val index = taskListState.value.ui.events.indexOfDate(new).coerceAtLeast(0)
                    actions.emit(ScheduleViewEvent.ScrollTo(index = index))
                }
                new
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    // Index of the first item at or after the date, or the last index if there is none.
    private fun List<AgendaItemUi>.indexOfDate(date: Instant2): Int {
        // For rows at 9:00 and 12:00, a date of 10:00 gives 1 and 13:00 gives lastIndex, which is
        // 1; an empty list gives -1.
        val index = indexOfFirst { it.time >= date }
        return if (index == -1) lastIndex else index
    }

    /**
     * Publishes the rows with the start position set to the first row at or after the start date,
     * shifted by withOffsetMillis with a zero offset; an empty list gets 0.
     */
    private fun updateSelectedIndex(
        zoneId: ZoneId,
        list: List<AgendaItemUi>,
    ) {
        val date = startDateFlow.value.withOffsetMillis(offsetMillis = 0, zoneId)
        val index = list.indexOfDate(date).coerceAtLeast(0)
        taskListState.value = AgendaState.Ui(
            initialItemPosition = index,
            events = list,
        )
    }

    /**
     * Each event is preceded by whatever buildSeparator returns for the gap from the previous
     * event; the first event gets a null previous time, and null separators are dropped by
     * listOfNotNull.
     */
    private fun List<AgendaItemUi.EventItemUi>.buildItems(
        zoneId: ZoneId,
    ): List<AgendaItemUi> = flatMapIndexed { index: Int, item ->
        val prevItem = getOrNull(index.minus(1))
        listOfNotNull(
            buildSeparator(
                previousTime = prevItem?.time,
                time = item.time,
                timeZone = zoneId,
                today = todayStateFlow.value,
                translationsUseCase = translationsUseCase,
            ),
            item,
        )
    }

    fun updateTaskStatus(
        task: AgendaItemUi.EventItemUi.TaskUi,
        done: Boolean,
    ) {
        // Cancels a status update still in flight for the same task, so only that task's latest
        // toggle's call runs to completion.
        statusJobs[task.id]?.cancel()
        // The job is stored under the task's id so that the next toggle of the same task can
        // cancel it.
        collectJob = viewModelScope.launch {
            updateTaskStatusUseCase.patchStatus(
                eventId = task.id,
                eventStart = task.instanceStartTs,
                eventIsAllDay = task.isAllDay,
                isCompleted = done,
            )
        }.also { statusJobs[task.id] = it }
    }

    /**
     * When today is in the loaded week, the view scrolls to the known index, with -1 shown as 0.
     * Otherwise it gets ScrollToToday and must find today itself.
     */
    fun scrollToToday() {
        viewModelScope.launch {
            if (todayRange.value.contains(todayStateFlow.value)) {
                actions.emit(
                    value = ScheduleViewEvent.ScrollTo(selectedIndex.value.coerceAtLeast(0))
                )
            } else {
                actions.emit(
                    value = ScheduleViewEvent.ScrollToToday
                )
            }
        }
    }

    /**
     * Triggers a refresh of calendar events via pull-to-refresh.
     *
     * Behavior:
     * - If a refresh is already in progress, only invokes [completion].
     * - Otherwise executes [EventUpdateSource] while [refreshing] is true, then invokes [completion].
     */
    fun refreshTasks(completion: () -> Unit = {}) {
        // The swipe is reported on every call, even when an overlapping refresh makes it return
        // early.
        swipeToRefreshReportUseCase.onSwipeToRefresh()
        if (refreshing.value) {
            completion()
            return
        }
        // The flag is set before launching, so a second call made before the coroutine starts
        // already sees true.
        refreshingState.value = true
        viewModelScope.launch {
            updateCalendarEventsService.handleUpdate(EventUpdateSource.UpdateReason.PullToRefresh)
            refreshingState.value = false
            completion()
        }
    }

    /**
     * This empty companion gives createTasksCalendarViewModel a receiver, so callers can write
     * CalendarViewModel.createTasksCalendarViewModel().
     */
    companion object
}


/**
 * distinctUntilChanged stops a new date within the same week from emitting, so it never reloads
 * the agenda. The initial value is computed synchronously, so todayRange.value can be read during
 * construction.
 */
private fun BaseViewModel.createRangeStateFlow(
    currentDate: StateFlow<Instant2>,
    viewEntryTimeZone: StateFlow<ZoneId>,
): StateFlow<ClosedRange<Instant2>> =
    combine(
        flow = currentDate,
        flow2 = viewEntryTimeZone,
        transform = { date, timeZone ->
            date.weekRange(timeZone)
        }
    )
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = currentDate.value.weekRange(viewEntryTimeZone.value)
        )

/**
 * Both bounds are inclusive: a Monday to Sunday range gives BEFORE only once today is after
 * Sunday's end, and AFTER only while today is before Monday's start. The value is CURRENT until
 * the first combine.
 */
@Suppress("MagicNumber")
private fun BaseViewModel.createTodayIndexFlow(
    itemTimeRange: StateFlow<ClosedRange<Instant2>>,
    currentDayFlow: StateFlow<Instant2>,
): StateFlow<EventListItems> =
    combine(
        flow = itemTimeRange,
        flow2 = currentDayFlow,
        transform = { listPaginationInterval: ClosedRange<Instant2>, today: Instant2 ->
            when {
                listPaginationInterval.endInclusive < today -> EventListItems.BEFORE
                listPaginationInterval.start > today -> EventListItems.AFTER
                else -> EventListItems.CURRENT
            }
        }
    )
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = EventListItems.CURRENT
        )

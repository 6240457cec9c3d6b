/*
 * Drives a calendar screen: it turns time zones, user settings, user config and stored preferences
 * into StateFlows for the UI, and turns drag, resize and status gestures into edits. A move or
 * resize is not saved at once; it becomes a PendingChange in the shared pendingChanges flow, a
 * message is shown through uiState, and a timer later runs clearPendingAfterDelay, which saves the
 * new dates and clears the change. Only one pending change is held at a time, so a gesture on a
 * different event first flushes the older change through clearIfStale. Hour-height changes pass
 * through a debounced shared flow before being stored, and navigation requests go out through a
 * small drop-oldest event flow.
 */
package app.schedule

import androidx.lifecycle.viewModelScope
import app.analytics.month.MonthSmAnalytics
import app.analytics3.EventSink
import app.calendar.ActivationState
import app.calendar.buildEventMovedMessage
import app.calendar.NavEvent
import app.calendar.PreferenceStore
import app.calendar.ui2.CalendarItem
import app.calendar2.CalendarPreferences
import app.calendar4.NetworkListener
import app.calendar4.ToastContent
import app.event.patch.EventPatcher
import app.event.update.EventUpdateUseCase
import app.holidays.GetHolidaysUseCase
import app.localization.MonthSymbols
import app.localization.StringTransform
import app.repository.EditUserSettingsRepository
import app.strings.CalendarText
import app.templates.TemplatesDataStore
import app.time.period.Instant2
import app.time.period.ZoneId
import app.time3.floorMinutes
import app.time3.roundToMinutes
import app.time3.startOfDayAt
import app.time3.startOfSecond
import app.timezone.ui.getOffsetHours
import app.timezone.ui.toTimezoneUiDescription
import app.userconfig.UserConfigUseCase
import calendar.event.EventId
import calendar.pending.PendingChange
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import settings.SettingsRepository
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

@OptIn(FlowPreview::class)
class CalendarViewModel(

    val systemTimeZone: StateFlow<ZoneId>,
    val settingsTimeZone: StateFlow<ZoneId>,
    private val enabledByDefault: Boolean,
    private val eventUpdateUseCase: EventUpdateUseCase,
    private val updateTaskStatusUseCase: EventPatcher,
    private val translationsUseCase: MonthSymbols,
    private val timezoneTranslationsUseCase: StringTransform,
    private val editUserSettingsRepository: EditUserSettingsRepository,
    private val uid: StateFlow<Long?>,
    getHolidaysUseCase: GetHolidaysUseCase,
    private val toastService: NetworkListener,
    private val pendingChanges: MutableStateFlow<PendingChange?>,
    private val dataStore: PreferenceStore,
    fullGridDataStore: CalendarPreferences,
    private val openCalendarScreenUseCase: EventSink,
    userConfigUseCase: UserConfigUseCase,
    private val monthSmAnalyticsUseCase: MonthSmAnalytics,
    debugPanelDataSource: SettingsRepository,
    templatesDataSource: TemplatesDataStore,
) : BaseViewModel() {

    companion object {
        private const val HOUR_HEIGHT_MULTIPLIER = "hour_height_multiplier"
    }

    val translations = translationsUseCase.getMonthsStandalone()

    /**
     * Null emissions are skipped, and when enabledByDefault is true the flow stays true even if
     * false is stored; it is eager, so it starts at enabledByDefault.
     */
    val settingsLoadedFlow: StateFlow<Boolean> = debugPanelDataSource
        .observe("Настройки для SDK")
        .filterNotNull()
        .map { value -> value || enabledByDefault }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = enabledByDefault)

    /**
     * True only when the flag is exactly true; a null config or null featureFlags gives false.
     */
    private val configEnabled: StateFlow<Boolean> = userConfigUseCase.config
        .map { it?.featureFlags?.isEnableTemplates == true }
        .filterNotNull()
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    private val templatesEnabled: StateFlow<Boolean> = templatesDataSource.observeShowTemplates()
        .filterNotNull()
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    /**
     * Both inputs must be true, so this reads false until config and the stored show setting
     * agree.
     */
    val combinedEnabled: StateFlow<Boolean> = combine(configEnabled, templatesEnabled) { config, show -> config && show }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    /**
     * Written only by the init combine and by resetTimeZoneState; Active carries the description
     * the prompt shows.
     */
    private val timeZoneUiState = MutableStateFlow<ActivationState>(ActivationState.Inactive)

    val timeZoneUiFlow: StateFlow<ActivationState> =
        timeZoneUiState.asStateFlow()
    private val timeZoneStateHolder = ScopedFlowImpl(
        scope = viewModelScope,
        flow = timeZoneUiFlow
    )

    // Initial value is read synchronously so the first frame uses the stored multiplier
    private val hourHeightMultiplier = runBlocking {
        // If the store emits null or completes without a value, the multiplier falls back to 1f.
        fullGridDataStore.observe(HOUR_HEIGHT_MULTIPLIER).firstOrNull() ?: 1f
    }

    /**
     * Later null values fall back to the multiplier read at construction, not to 1f directly.
     */
    val hourHeightFlow: StateFlow<Float> = fullGridDataStore.observe(HOUR_HEIGHT_MULTIPLIER)
        .map { value -> value ?: hourHeightMultiplier }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = hourHeightMultiplier)

    /**
     * The spare buffer slot lets tryEmit in emitHourHeight succeed without suspending; if the slot
     * is still full the value is dropped.
     */
    private val hourHeightEvents = MutableSharedFlow<Float>(extraBufferCapacity = 1)

    private val uiState = MutableStateFlow(FullDayPagerState.defaultState())

    val uiStateFlow: StateFlow<FullDayPagerState> = uiState.asStateFlow()
    /**
     * Holds the latest status patch so that a new one can cancel it.
     */
    private var updateTaskStatusJob: Job? = null
    /**
     * Holds the 5-second save timer; new gestures, resetState, resetPending and cancelReload
     * cancel it.
     */
    private var updateJob: Job? = null


    /**
     * A null config is filtered out, so the last known flag value is kept rather than reset to
     * false.
     */
    val timeFormatFlow: StateFlow<Boolean> = userConfigUseCase.config
        .map { config -> config?.featureFlags?.isEnableMonthSm }
        .filterNotNull()
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    init {
        // Any emission from the three sources re-evaluates the prompt: it is shown only when the
        // user setting is exactly true and the system and settings zone ids differ, otherwise it
        // is hidden.
        combine(
            flow = systemTimeZone,
            flow2 = settingsTimeZone,
            flow3 = editUserSettingsRepository.observeUserSettings().map { settings -> settings?.askAboutTimeZoneChanging })
        { system, settings, flag ->
            val shouldAskAboutTimezoneChange = flag == true && system.id != settings.id
            if (shouldAskAboutTimezoneChange) {
                val description = system
                    .toTimezoneUiDescription(false, system.getOffsetHours(), timezoneTranslationsUseCase)

                timeZoneUiState.value = ActivationState.Active(description)
            } else {
                timeZoneUiState.value = ActivationState.Inactive
            }
        }
            .launchIn(viewModelScope)

        // Restores the last schedule type once at start; passing null for the menu keeps its
        // current visibility, and a null type leaves the current type in place.
        viewModelScope.launch {
            val type = dataStore.observe("fullLastScheduleType")
                .firstOrNull()
            openCalendarScreenUseCase.reportError(FullDayPagerState.scheduleTypeToKey(type))
            updateViewState(scheduleType = FullDayPagerState.scheduleTypeFromKey(type), isExpandedMenuVisible = null)
        }

        // While the user pinches, only a value that stays unchanged for 50 ms is written, and the
        // same value is not written twice in a row.
        hourHeightEvents
            .filterNotNull()
            .debounce(50.milliseconds)
            .distinctUntilChanged()
            .onEach { value -> fullGridDataStore.setFloat(HOUR_HEIGHT_MULTIPLIER, value) }
            .launchIn(viewModelScope)
    }

    /**
     * Empty until the holidays use case emits, so lookups must handle missing dates.
     */
    val holidaysByDate = getHolidaysUseCase.getHolidayMap()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * With no collector an emission is discarded; a slow collector buffers up to two, and beyond
     * that the oldest is dropped, so tryEmit never fails.
     */
    private val events = MutableSharedFlow<NavEvent>(
        replay = 0,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val eventFlow: SharedFlow<NavEvent> = events.asSharedFlow()

    /**
     * Does nothing when no change is pending; otherwise it cancels the timer and flushes on the
     * calling thread, blocking until the save and the 100 ms wait finish.
     */
    private fun resetPendingDelayed() {
        if (pendingChanges.value == null) return
        updateJob?.cancel()
        runBlocking { clearPendingAfterDelay() }
    }

    // Saves the pending change, then clears it once it has not changed during the delay
    private suspend fun clearPendingAfterDelay(
        delayMillis: Long = 100L
    ) {
        // The change is read once per pass; only a real change of start or end is saved, and after
        // the wait it is cleared only if the same object is still pending.
        while (true) {
            val pending = pendingChanges.value
            if (pending != null &&
                (pending.original.start != pending.updated.start ||
                        pending.original.end != pending.updated.end)
            ) {
                eventUpdateUseCase.updateDates(
                    eventId = pending.eventId,
                    startTs = pending.updated.start,
                    endTs = pending.updated.end
                )
            }
            delay(delayMillis)
            // If another gesture replaced the change during the wait, the compare fails and the
            // loop runs again to save the newer one; for example, with A pending and B set during
            // the delay, compareAndSet(A, null) returns false and the next pass saves B.
            val updated = pendingChanges.compareAndSet(pending, null)
            if (updated) break
        }
        // The message is cleared only after the loop ends, so it stays visible while a retry is
        // running.
        uiState.update { current -> current.copy(showPendingEventChangeMessage = null) }

    }

    /**
     * A pending change for the same event is left in place so it can be replaced; a change for a
     * different event is saved and cleared first.
     */
    private suspend fun clearIfStale(eventId: EventId) {
        val existing = pendingChanges.value
        if (existing == null || existing.eventId == eventId) return
        clearPendingAfterDelay()
    }

    /**
     * Each new gesture cancels the timer and starts it again, so the save happens 5 seconds after
     * the last gesture.
     */
    private fun scheduleDelayedRefresh() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            delay(5_000L)
            clearPendingAfterDelay()
        }
    }

    /**
     * Drops an older change for the same event without saving it, because the new change takes its
     * place.
     */
    private fun cancelIfMatches(eventId: EventId) {
        val existing = pendingChanges.value
        if (existing?.eventId == eventId) {
            updateJob?.cancel()
            pendingChanges.value = null
            uiState.update { it.copy(showPendingEventChangeMessage = null) }
        }
    }

    /**
     * A null argument keeps the current value of that field.
     */
    private fun updateViewState(
        scheduleType: ScheduleMode?,
        isExpandedMenuVisible: Boolean?
    ) {
        uiState.update { current ->
            current.copy(
                scheduleType = scheduleType ?: current.scheduleType,
                isExpandedMenuVisible = isExpandedMenuVisible ?: current.isExpandedMenuVisible
            )
        }
    }

    fun moveEvent(
        event: CalendarItem,
        startOfDayDate: Instant2,
        hours: Float,
        days: Int,
        completion: (Boolean) -> Unit = {}
    ) {
        viewModelScope.launch {
            clearIfStale(event.id)

            // The dragged event is held at its middle, so it starts half its length above the drop.
            val targetStart = (event.start - event.end) / 2

            val updated = PendingChange(
                eventId = event.id,
                updated = if (event.isAllDay) {
                    event.start.plus(days.days)
                } else {
                    startOfDayDate + (hours.toDouble().hours + targetStart).floorMinutes(15)
                },
                original = event
            )

            // An unchanged result reports false and leaves no pending change or message.
            if (updated.updated == event) {
                completion.invoke(false)
                return@launch
            }

            // Order matters: the older change for this event is dropped before the new one is
            // stored, then the message is shown and the timer restarted, and completion is only
            // called after that.
            cancelIfMatches(event.id)
            pendingChanges.value = updated
            val message = buildEventMovedMessage(
                translationsUseCase, startOfDayDate, updated.updated, settingsTimeZone.value
            )
            uiState.update { it.copy(showPendingEventChangeMessage = message) }
            scheduleDelayedRefresh()
            completion.invoke(true)
        }
    }

    /**
     * Nothing happens when there is no uid; the success toast is shown only after setTimeZone has
     * been called.
     */
    fun applyTimeZoneUpdate() {
        viewModelScope.launch {
            uid.value?.let { uid ->
                editUserSettingsRepository.setTimeZone(
                    uid, systemTimeZone.value.id
                )
            toastService.onNetworkChanged(
                ToastContent(
                    translationsUseCase.getSymbol(CalendarText.TIMEZONE_UPDATE_TIME_UPDATED),
                    ToastContent.ToastVariant.SUCCESS
                )
            )
            }
        }
    }

    /**
     * Only hides the prompt until the next emission from any source in the init combine evaluates
     * it again.
     */
    fun resetTimeZoneState() {
        timeZoneUiState.value = ActivationState.Inactive
    }

    fun enableDisplay() {
        updateViewState(null, true)
    }

    /**
     * Discards the pending change without saving it, unlike resetPending, which saves before
     * clearing.
     */
    fun resetState() {
        updateJob?.cancel()
        pendingChanges.value = null
        uiState.update { it.copy(showPendingEventChangeMessage = null) }
    }

    /**
     * Stops the timer but keeps the pending change and its message; they are flushed later by
     * another gesture, resetPending or onCleared.
     */
    fun cancelReload() {
        updateJob?.cancel()
    }

    fun resizeEvent(
        event: CalendarItem,
        startDelta: Float,
        endDelta: Float,
        completion: (Boolean) -> Unit = {}
    ) {
        viewModelScope.launch {
            clearIfStale(event.id)

            // Deltas are in hours, so 0.5f moves the start by 30 minutes; the result is snapped to
            // a 15-minute step and to a whole second.
            val start = (event.start + startDelta.toDouble().hours)
                .roundToMinutes(15).startOfSecond()

            // The end is kept at least 15 minutes after the new start; for example, a start of
            // 10:00 with the end dragged to 9:50 gives an end of 10:15 before snapping.
            val end = maxOf(
                a = event.end + endDelta.toDouble().hours,
                b = start + 15.minutes
            ).roundToMinutes(15).startOfSecond()

            val updated = PendingChange(
                eventId = event.id,
                updated = event.copy(start = start, end = end),
                original = event
            )

            if (updated.updated == event) {
                completion.invoke(false)
                return@launch
            }

            cancelIfMatches(event.id)
            pendingChanges.value = updated
            // The message uses the start of the day of the original start, in the settings time
            // zone.
            val message = buildEventMovedMessage(
                translationsUseCase,
                event.start.startOfDayAt(settingsTimeZone.value),
                updated.updated,
                settingsTimeZone.value
            )
            uiState.update { it.copy(showPendingEventChangeMessage = message) }
            scheduleDelayedRefresh()
            completion.invoke(true)
        }
    }

    fun setViewMode(value: ScheduleMode) {
        // Month is not stored as the schedule type; it closes the menu, asks for navigation and
        // records the opening.
        if (value == ScheduleMode.Month) {
            uiState.update { it.copy(isExpandedMenuVisible = false) }
            events.tryEmit(NavEvent.NavigateToMonth.INSTANCE)
            monthSmAnalyticsUseCase.trackMonthOpened()
            return
        }
        // The old key is read before updateViewState replaces it, so the report gets both the
        // previous and the new mode.
        val oldKey = uiStateFlow.value.scheduleType.toKey()
        val newKey = value.toKey()
        openCalendarScreenUseCase.report(oldKey, newKey)
        updateViewState(value, false)
        viewModelScope.launch {
            // Stored under the same key that init reads, so the choice is restored the next time
            // the screen is created.
            dataStore.putValue("fullLastScheduleType", value.name)
        }
    }

    fun disableDisplay() {
        updateViewState(null, false)
    }

    fun requestRefresh() {
        // Lost if nothing is collecting eventFlow at that moment.
        events.tryEmit(NavEvent.NavigateToSearch.INSTANCE)
    }

    override fun onCleared() {
        // Flushes with no wait, blocking so the save finishes before super.onCleared cancels the
        // scope.
        runBlocking { clearPendingAfterDelay(0L) }
        super.onCleared()
    }

    fun updateEventStatus(event: CalendarItem, isCompleted: Boolean) {
        // A quick second toggle cancels the first patch, so only the latest request is sent.
        updateTaskStatusJob?.cancel()
        updateTaskStatusJob = viewModelScope.launch {
            // A pending move of a different event is saved first so the two edits do not overlap.
            clearIfStale(event.id)
            updateTaskStatusUseCase.patchStatus(
                eventId = event.id,
                eventStart = event.instanceStartTs,
                eventIsAllDay = event.isAllDay,
                isCompleted = isCompleted
            )
        }
    }

    fun resetPending() = resetPendingDelayed()

    /**
     * The value is dropped if the single buffer slot is still full.
     */
    fun emitHourHeight(value: Float) {
        hourHeightEvents.tryEmit(value)
    }

}

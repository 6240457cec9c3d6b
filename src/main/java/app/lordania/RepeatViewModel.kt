/*
 * Holds an editable repetition choice for a calendar event, compares it with the repetition
 * supplied by the system, and turns it into a description state for display. The three constructor
 * flows are collected eagerly in viewModelScope, while uiState is the single mutable selection
 * written by setRepeat, saveRepeat, reset, selectType and the weekday watcher in init. hasChanges
 * and description are derived from uiState. description asks the repetition data source for text
 * only when the selection, the zone or the local calendar date changes. Choosing Custom emits an
 * event on eventFlow instead of changing the selection.
 */
package app.lordania

import app.analytics.sheets.RepeatOptionsAnalytics as ReportRepeatOptionsUseCase
import app.localization.MonthSymbols as GetTranslationsUseCase
import app.lordania.ReplayTypeSection.ReplayType
import app.repetition.RepetitionDataSource as GetRepeatDescriptionUseCase
import app.strings.RepeatStrings
import calendar.event.CalendarEvent.Repetition
import flowscope.ScopedFlowImpl as StateLessWrapper
import app.time.period.Instant
import app.time.period.ZoneId
import java.time.DayOfWeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.toLocalDateTime

class RepeatViewModel(
    systemRepetition: Flow<Repetition?>,
    startTime: Flow<Instant>,
    timeZone: Flow<ZoneId>,
    private val viewModelScope: CoroutineScope,
    private val getRepeatDescriptionUseCase: GetRepeatDescriptionUseCase,
    private val translationsUseCase: GetTranslationsUseCase,
    private val reportUseCase: ReportRepeatOptionsUseCase,
) {
    private val dayNamesProvider = ReplayTypeSectionsBuilder(translationsUseCase)

    /**
     * With a buffer of one and DROP_OLDEST, emit never suspends, and a slow collector sees only
     * the newest event. Replay is zero, so an event emitted with no collector is lost.
     */
    private val events = MutableSharedFlow<SearchEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow: SharedFlow<SearchEvent> = events.asSharedFlow()
    private val eventFlowWrapper = StateLessWrapper(viewModelScope, eventFlow)

    /**
     * Despite the name, this is the weekday of the event's start in its zone. It stays MONDAY
     * until both flows have emitted.
     */
    private val weekStart: StateFlow<DayOfWeek> = startTime
        .combine(timeZone) { eventStartTime, zone ->
            eventStartTime.toLocalDateTime(zone).dayOfWeek
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly,
            initialValue = DayOfWeek.MONDAY,
        )

    private val defaultRepeat: StateFlow<Repetition?> = systemRepetition.stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    /**
     * Starts as a repetition with no type rather than the system value. It is nullable because
     * reset copies defaultRepeat, which is null until systemRepetition emits.
     */
    private val uiState: MutableStateFlow<Repetition?> = MutableStateFlow(
        value = Repetition(type = null),
    )
    
    fun getRepeat(): Repetition? = uiState.value
    fun setRepeat(value: Repetition) = uiState.update { value }

    val hasChanges: StateFlow<Boolean> =
        uiState
            .combine(systemRepetition) { repeat, default ->
                repeat != null && when {
                    // With no system repetition, anything other than a typeless repetition is a
                    // change. Otherwise only type value, each, days and dueDate are compared, so
                    // other fields never mark a change.
                    default == null -> Repetition(type = null) != repeat
                    else -> default.type?.value != repeat.type?.value
                            || default.each != repeat.each
                            || default.days != repeat.days
                            || default.dueDate != repeat.dueDate
                }
            }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val description: StateFlow<RepetitionState> =
        combine(uiState, startTime, timeZone) { a, b, c -> Triple(a, b, c) }
        .distinctUntilChanged { old, new ->
            old.first == new.first &&
                old.third == new.third &&
                old.second.sameOccurrence(new.second, old.third)
        }
        .transformLatest { (repeat, time, zone) ->
            if (repeat == null || repeat.type?.value == null) {
                emit(RepetitionState.Empty)
                return@transformLatest
            }

            // Observers see the pending repetition while the data source suspends.
            emit(RepetitionState.Loading(repeat))
            emit(computeDescription(time, zone, repeat))
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, RepetitionState.Empty)

    // True when both instants fall on the same calendar date in the given zone.
    private fun Instant.sameOccurrence(other: Instant, zoneId: ZoneId): Boolean {
        val a = toLocalDateTime(zoneId).date
        val b = other.toLocalDateTime(zoneId).date
        return a == b
    }

    private suspend fun computeDescription(
        time: Instant,
        zone: ZoneId,
        repeat: Repetition,
    ): RepetitionState {
        // Failures from the data source become a Failed state with a localized error label instead
        // of propagating into the flow.
        val result = runCatching {
            getRepeatDescriptionUseCase.getDescription(
                repetition = repeat,
                date = time,
                zone = zone,
            )
        }

        if (result.isFailure) {
            val error = result.exceptionOrNull()!!
            return RepetitionState.Failed(
                repetition = repeat,
                throwable = error,
                label = translationsUseCase.getSymbol(RepeatStrings.RepeatDescriptionError),
            )
        }

        // A null description becomes an empty label. The weekday is read from weekStart at the
        // moment the result is built.
        return RepetitionState.Value(
            repetition = repeat,
            label = result.getOrThrow() ?: "",
            todayDayOfWeek = weekStart.value,
            selectionType = repeat.toRepeatPreset(),
        )
    }

    /**
     * Before systemRepetition emits, this sets the selection to null, which makes hasChanges false
     * and description Empty.
     */
    fun reset() = uiState.update { defaultRepeat.value }

    private val descriptionWrapper = StateLessWrapper(viewModelScope, description)


    /**
     * Whenever the event's weekday changes, the current selection is passed through
     * withTodayIfSingleDay. A null selection stays null.
     */
    init {
        weekStart
            .onEach { day -> uiState.update { it?.withTodayIfSingleDay(day) } }
            .launchIn(viewModelScope)
    }

    fun onBack() {
        reportUseCase.closeCustomRepetition()
    }

    fun saveRepeat(value: Repetition) {
        reportUseCase.saveCustomRepetition()
        setRepeat(value)
    }


    /**
     * The reporter call and the emit both run inside the launched coroutine, so neither happens
     * before this returns.
     */
    fun startEventCollection(): Job = viewModelScope.launch {
        reportUseCase.repeatOptionsButtonClick()
        events.emit(SearchEvent.SearchResults)
    }

    fun onDismissed() {
        reportUseCase.repeatOptionsEditMenuDismiss()
    }


    fun selectType(type: ReplayType) {
        reportUseCase.repeatOptionClick(type)

        // Custom leaves the selection untouched and only asks the UI to reset. Every other type
        // replaces the selection with a preset built from the event's weekday, discarding
        // previous.
        when (type) {
            ReplayType.Custom -> viewModelScope.launch {
                events.emit(SearchEvent.SearchReset)
            }

            else -> uiState.update { previous  ->
                val firstDayOfWeek = weekStart.value
                val result = type.toRepeatOption(firstDayOfWeek)
                return@update result
            }
        }
    }


    fun getDayNames(): List<ReplayTypeSection> = dayNamesProvider.getSections()
}

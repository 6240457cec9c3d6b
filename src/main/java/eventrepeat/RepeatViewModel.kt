/*
 * Drives the repeat options screen. It seeds a state flow from RepeatState.create, then overlays
 * any existing Repetition. After that, UI setters change single option fields through updateState,
 * and each setter reports to RepeatOptionsAnalytics first. Every state emission is converted back
 * to a Repetition and passed to describe; the resulting text, prefixed with a localized header, is
 * written back as the state's description. sendResult emits the current options as a SetResult
 * event for the caller to collect.
 */
package eventrepeat

import androidx.lifecycle.viewModelScope
import app.analytics.sheets.RepeatOptionsAnalytics
import app.localization.MonthSymbols
import app.strings.RepeatStrings
import calendar.event.CalendarEvent.Repetition
import customrepetition.OpenCustomRepetitionUseCase
import data.network.AnalyticsTracker
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import java.time.DayOfWeek
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import logging.LogDispatcher

class RepeatViewModel(
    private val startDate: Instant,
    repeat: Repetition?,
    openCustomRepetitionUseCase: OpenCustomRepetitionUseCase,
    private val getRepeatDescriptionUseCase: AnalyticsTracker,
    private val translationsUseCase: MonthSymbols,
    private val timeZone: StateFlow<TimeZone>,
    private val reportUseCase: RepeatOptionsAnalytics,
) : BaseViewModel() {

    sealed interface RepeatEvent {
        data class SetResult(val result: Repetition) : RepeatEvent
    }

    /**
     * Holds the latest description request, so a newer state can cancel it before its text is
     * written.
     */
    private var descriptionUpdateJob: Job? = null

    /**
     * With no replay and DROP_OLDEST, emit never suspends. A result emitted while nothing collects
     * events is lost, and once two events are buffered the oldest is dropped.
     */
    private val _eventFlow = MutableSharedFlow<RepeatEvent>(
        replay = 0,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = _eventFlow.asSharedFlow()

    private val _state = MutableStateFlow(
        RepeatState.create(
            startDate = startDate,
            repetitionType = repeat?.type?.value,
            translationsUseCase = translationsUseCase,
            timeZone = timeZone.value,
        )
    )
    val state = _state.asStateFlow()
    private val localStateFlow = ScopedFlowImpl(viewModelScope, state)

    init {
        openCustomRepetitionUseCase.open()
        repeat?.let {
            // The existing repetition replaces the defaults only if it converts to options. An
            // empty day set becomes null, so the current weekday from the default state is kept.
            it.toEventRepeatOptions(startDate)
                ?.let { options ->
                    updateState(
                        intervalType = options.intervalType,
                        endDate = options.endDateUtcTimestamp,
                        each = options.each,
                        days = options.days.takeIf { it.isNotEmpty() },
                        isDueDateEnabled = options.isDueDateEnabled,
                        monthRepeatType = options.monthRepeatType
                    )
                }
        }
        // Collection starts after the overlay above, and a StateFlow gives its current value to a
        // new collector, so the first description comes from the merged options. Writing the
        // description emits again. This repeats until describe returns text equal to the stored
        // one, because a StateFlow skips equal values.
        state
            .onEach { state ->
                loadRepeatDescription(state.requireUi().options.toRemoteRepeat())
            }
            .launchIn(viewModelScope)
    }

    // Default span between the start date and the end date for each interval type
    private fun EventIntervalTypeUi.addPeriodForValue(): DateTimePeriod {
        return when (this) {
            EventIntervalTypeUi.DAILY -> {
                DateTimePeriod(months = 1)
            }

            EventIntervalTypeUi.WEEKLY -> {
                DateTimePeriod(months = 3)
            }

            EventIntervalTypeUi.MONTHLY -> {
                DateTimePeriod(years = 1)
            }

            EventIntervalTypeUi.YEARLY -> {
                DateTimePeriod(years = 5)
            }
        }
    }

    /**
     * A null argument means "keep the current value", so no field can be set to null through this
     * method. update reruns the lambda if another update lands at the same time.
     */
    private fun updateState(
        intervalType: EventIntervalTypeUi? = null,
        startDate: Instant? = null,
        endDate: Instant? = null,
        each: Int? = null,
        days: Set<DayOfWeek>? = null,
        isDueDateEnabled: Boolean? = null,
        monthRepeatType: EventMonthRepeatTypeUi? = null,
        description: String? = null,
    ) {
        _state.update { state ->
            val uiState = state.ui ?: return
            state.requireUi().copy(
                options = uiState.options.copy(
                    intervalType = intervalType ?: uiState.options.intervalType,
                    startDate = startDate ?: uiState.options.startDate,
                    endDateUtcTimestamp = endDate ?: uiState.options.endDateUtcTimestamp,
                    each = each ?: uiState.options.each,
                    days = days ?: uiState.options.days,
                    isDueDateEnabled = isDueDateEnabled ?: uiState.options.isDueDateEnabled,
                    monthRepeatType = monthRepeatType ?: uiState.options.monthRepeatType
                ),
                description = description ?: uiState.description
            )
        }
    }

    private fun loadRepeatDescription(options: Repetition) {
        descriptionUpdateJob?.cancel()
        descriptionUpdateJob = viewModelScope.launch {
            val repeatDescHeaderString =
                translationsUseCase.getSymbol(RepeatStrings.RepeatDescriptionHeader)
            val repeatDescriptionResult = runCatching {
                getRepeatDescriptionUseCase.describe(
                    repetition = options,
                    initialDate = startDate,
                    timeZone = timeZone.value
                )
            }
            // CancellationException is rethrown, so a cancelled request ends its coroutine instead
            // of being logged and writing an empty description over a newer one.
            repeatDescriptionResult.exceptionOrNull()
                ?.also { error ->
                    if (error is CancellationException) throw error
                    LogDispatcher.error("Load repeat description failed", error)
                }
            // Any other failure gives an empty text, so the description becomes the header
            // followed by a space.
            val repeatDescription = if (repeatDescriptionResult.isFailure) ""
            else repeatDescriptionResult.getOrThrow()
            updateState(description = "$repeatDescHeaderString $repeatDescription")
        }
    }

    fun trackDismiss() {
        reportUseCase.closeEndDatePickerRepeatOptions()
    }

    fun trackConfirm() {
        reportUseCase.openIntervalTypePickerRepeatOptions()
    }

    fun trackReset() {
        reportUseCase.closeIntervalTypePickerRepeatOptions()
    }

    /**
     * The current options are converted with toRemoteRepeat; if nothing collects events, the
     * result is dropped, as set up on _eventFlow.
     */
    fun sendResult() {
        viewModelScope.launch {
            _eventFlow.emit(
                RepeatEvent.SetResult(
                    result = state.value.requireUi().options.toRemoteRepeat()
                )
            )
        }
    }

    fun setDays(value: Set<DayOfWeek>) {
        reportUseCase.setDaysRepeatOptions(value)
        // An empty selection is still reported but leaves the stored days unchanged. Together with
        // the default weekday and the guard in init, this keeps days non-empty.
        if (value.isNotEmpty()) {
            updateState(days = value)
        }
    }

    fun setInterval(i: Int) {
        reportUseCase.saveEachPickerRepeatOptions()
        updateState(each = i)
    }

    /**
     * The default arguments are evaluated at call time from the current state. So
     * setEndDate(hasDueDate = true) keeps the stored end date and only changes the flag. A null
     * date also keeps the stored one, because updateState ignores nulls.
     */
    fun setEndDate(
        date: Instant? = _state.value.requireUi().options.endDateUtcTimestamp,
        hasDueDate: Boolean = _state.value.requireUi().options.isDueDateEnabled
    ) {
        reportUseCase.setEndDateRepeatOptions(hasDueDate)
        updateState(endDate = date, isDueDateEnabled = hasDueDate)
    }

    fun setRepeatType(value: EventIntervalTypeUi) {
        // The month repeat mode is passed to analytics only when MONTHLY is chosen; otherwise null
        // is sent.
        val selectedTypeShowsMonthEvery =
            state.value.requireUi().options.monthRepeatType
        reportUseCase.saveIntervalTypePickerRepeatOptions(
            type = value,
            monthRepeatType = selectedTypeShowsMonthEvery.takeIf { value == EventIntervalTypeUi.MONTHLY },
        )
        // Changing the type resets the end date from the options' start date, e.g. start plus 3
        // months for WEEKLY or start plus 5 years for YEARLY, added in the current zone. The
        // current time is used only when no start date is found.
        val newEndDate = _state.value.ui?.options?.startDate.let {
            if (it == null) {
                Clock.System.now()
            } else it
        }.plus(value.addPeriodForValue(), timeZone.value)
        updateState(
            intervalType = value, endDate = newEndDate
        )
    }

    fun setMonthMode(value: EventMonthRepeatTypeUi) {
        reportUseCase.setMonthRepeatTypeRepeatOptions(type = value)
        updateState(monthRepeatType = value)
    }

    fun trackBack() {
        reportUseCase.openEachPickerRepeatOptions()
    }

    fun trackOpen() {
        reportUseCase.closeEachPickerRepeatOptions()
    }

    fun trackScroll(value: Int) {
        reportUseCase.valueChangeEachPickerRepeatOptions()
    }

    fun trackClose() {
        reportUseCase.openEndDatePickerRepeatOptions()
    }

    companion object
}

/*
 * Holds the state of a screen that places users' busy intervals on one selected day as hour
 * positions in [0, 24], and lets a visible time window be moved, resized, tapped and saved. Date
 * changes, drag callbacks and taps write to selectedDate, visibleRangeFlow, currentRange and
 * availabilitiesFlow. Collectors started in init copy these into uiStateFlow, and each new date
 * also starts refresh, which loads intervals and, when enabled, holidays and working hours. Each
 * drag callback adds its delta to an accumulator and previews a range built from the committed
 * currentRange. The matching "stopped" callback commits the range and resets the accumulator, so
 * every drag has to end with its stop call. Saving turns the committed range into instants in the
 * state, and closing replaces the state with Cancel.
 */
package app.availability2

import api.query.CurrentAccount
import app.sync.AvailabilityIntervalsRepository
import social.avatars2.AvatarLoader
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import calendar.event.CalendarEvent
import app.calendar.brief.EventsBriefParams as IntervalDetails
import app.calendar.brief.UserEventsModelParam as UserDetails
import app.cache.EventsBriefRepository
import app.datetime.DateFormats
import days.DayKind as HolidayType
import holiday.Holiday
import app.holidays2.ConferenceDataSource
import domain.TimedRecord as IntervalEventModel
import domain.EventListItems as IntervalUserAvailability
import logging.TimberLog
import logging.LogDispatcher
import app.analytics.sheets.AvailabilityListener
import avatar.SocialAvatarsRepository
import app.strings.AvailabilityIntervalsText
import flow.combine.formatTimeRange
import app.localization.LocalizedString as DayTypeText
import app.localization.MonthSymbols as MonthSymbolUseCase
import app.userconfig.UserConfigUseCase
import app.netcache.ListProcessor
import app.time3.roundHours as roundTo

import androidx.lifecycle.viewModelScope

import java.util.Locale

import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.measureTimedValue
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.minus
import kotlinx.datetime.offsetAt
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * ViewModel of the availability intervals screen.
 *
 * Manages:
 *   - the selected day
 *   - the visible time range of the day (moved and resized by drags)
 *   - the availability intervals of the users for the selected day
 *   - holidays and working hours of the users
 *   - details shown for a tapped interval or for the visible range
 */
@Suppress("unused")
internal class AvailabilityViewModel(
    private val eventId: Long?,
    private val users: List<CalendarEvent.User>,
    private val availabilityIntervalsRepository: AvailabilityIntervalsRepository,
    private val timeZone: TimeZone,
    private val userTimeZoneFlow: StateFlow<TimeZone>,
    intervalStart: Instant,
    intervalEnd: Instant,
    private val socialAvatarsRepository: SocialAvatarsRepository,
    private val translationsUseCase: MonthSymbolUseCase,
    private val eventsBriefRepository: EventsBriefRepository,
    private val holidaysRepository: ConferenceDataSource,
    private val usersSettingsRepository: ListProcessor,
    currentAccount: StateFlow<CurrentAccount?>,
    userConfigUseCase: UserConfigUseCase,
    private val availabilityIntervalsReportUseCase: AvailabilityListener,
    private val fetchAvatarsUseCase: AvatarLoader,
) : BaseViewModel() {
    /**
     * The load that is currently running. refresh cancels it before starting a new one, so a load
     * for an earlier day does not keep updating state after the user moves on.
     */
    private var refreshJob: Job? = null
    /**
     * Total hours the whole range has been dragged since the drag began. Each preview shifts the
     * committed currentRange by this total, not by the last delta, because currentRange changes
     * only when the drag stops.
     */
    private var pendingDragY = 0f
    /**
     * Total shift of the end handle during the current drag, reset by onRightHandleDragStopped.
     */
    private var pendingZoom = 0f
    /**
     * Total shift of the start handle during the current drag, reset by onLeftHandleDragStopped.
     */
    private var verticalDrag = 0f

    /**
     * Read synchronously by toUserUi to flag the current user. It is null until an account with a
     * passport has been collected.
     */
    private val currentAccountState = currentAccount
        .map { it?.passport }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Read once from the config snapshot at construction, so later config changes are not seen. A
     * missing config or flag gives false.
     */
    private val availabilityEnabled: Boolean =
        userConfigUseCase.config.value
            ?.featureFlags
            ?.isEnableAvailabilityIntervalsZoomAndAutoscroll
            ?: false

    /**
     * Emails lowercased with Locale.ROOT, in the same order as users. This list is the key list
     * for every load, and loadHolidays looks results up by the same lowercasing.
     */
    private val lowercaseUserNames = users.map { it.email.lowercase(Locale.ROOT) }

    // ---- Date state ----
    private val startDate: LocalDate = intervalStart.toLocalDateTime(timeZone).date
    /**
     * Must be declared before currentRange and initialState, because their initializers call
     * toHours and formatDate, which read selectedDate.value. hasChanges treats any date other than
     * startDate as a change.
     */
    private val selectedDate = MutableStateFlow(startDate)

    // ---- View range state ----
    // The visible time window in hours of the selected day (updated while dragging, committed when a drag ends)
    // Range is confined to a day: [0, 24] hours
    private var currentRange = toHours(intervalStart)..toHours(intervalEnd)
    /**
     * The baseline for hasChanges. Example: intervalStart at 09:30 local and intervalEnd at 10:00
     * give 9.5..10.0.
     */
    private val initialRange = currentRange
    /**
     * The previewed range, which changes on every drag step. currentRange holds only committed
     * ranges and is the base that drags and clampRange start from.
     */
    private val visibleRangeFlow = MutableStateFlow(initialRange)

    // ---- Availability data ----
    private val availabilitiesFlow = MutableStateFlow<List<IntervalUserAvailability>>(emptyList())

    /**
     * When false, refresh loads neither holidays nor working hours. Like availabilityEnabled, it
     * is read once at construction.
     */
    private val workingHoursEnabled: Boolean =
        userConfigUseCase.config.value
            ?.featureFlags
            ?.isEnableGridMeetingAvailabilityHolidayWorkDay
            ?: false

    // ---- State holder ----
    private val initialState = AvailabilityState.Ui(
        date = formatDate(intervalStart.toLocalDateTime(timeZone).date),
        selectedDateUtc = selectedDate.value.atStartOfDayIn(TimeZone.UTC),
        users = users.map { toUserUi(it) },
        intervals = emptyList(),
        frameInterval = visibleRangeFlow.value,
        frameIntervalText = formatRange(visibleRangeFlow.value),
        startOffsetHours = (visibleRangeFlow.value.start - 1f).coerceAtLeast(0f),
        isLoading = true,
    )
    /**
     * Starts from initialState, whose startOffsetHours is one hour before the visible start but
     * never below zero (start 9.5 gives 8.5, start 0.5 gives 0). isLoading is true until the first
     * refresh finishes.
     */
    private val uiStateFlow = MutableStateFlow<AvailabilityState>(initialState)
    /**
     * The read-only view of the state for the screen. Closing switches it to
     * AvailabilityState.Cancel.
     */
    val uiState: StateFlow<AvailabilityState> = uiStateFlow.asStateFlow()
    private val stateUpdater = ScopedFlowImpl(viewModelScope, uiStateFlow)

    // ---- Unsaved changes flag (used for cancel-alert dialog) ----
    private val hasChanges: StateFlow<Boolean> = combine(
        uiStateFlow.map { it.params.frameInterval },
        selectedDate,
    ) { range, date ->
        range != initialRange || date != startDate
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A StateFlow delivers its current value as soon as it is collected, so every collector below
     * runs once at start. In particular, the selectedDate collector starts the first load without
     * any explicit call.
     */
    init {
        // buildIntervals suspends on Dispatchers.Default. Because StateFlow conflates,
        // availability lists set while a build is running may be skipped in favour of the newest
        // one.
        availabilitiesFlow.onEach { availabilities ->
            uiStateFlow.update { state ->
                state.params.copy(
                    intervals = buildIntervals(availabilities),
                )
            }
        }.launchIn(viewModelScope)

        // Keep visibleRangeFormatted in sync whenever the visible range changes
        visibleRangeFlow.onEach { range ->
            uiStateFlow.update { state ->
                state.params.copy(
                    frameInterval = range,
                    frameIntervalText = formatRange(range),
                )
            }
        }.launchIn(viewModelScope)

        // Sync selectedDate into state + trigger reload on change
        selectedDate
            .onEach { date ->
                uiStateFlow.update { state ->
                    state.params.copy(
                        date = formatDate(date),
                        selectedDateUtc = date.atStartOfDayIn(TimeZone.UTC),
                    )
                }
                // The emitted date is passed on rather than re-read later. A StateFlow does not
                // re-emit an equal date, so picking the same day again does not reload;
                // onReloadClick covers that case.
                refresh(date)
            }
            .launchIn(viewModelScope)

        // Enables the save button only while the range or the date differs from its value at
        // construction.
        hasChanges
            .onEach { changed ->
                uiStateFlow.update { state -> state.params.copy(isSaveButtonEnabled = changed) }
            }
            .launchIn(viewModelScope)
    }

    /** Reports that the finder was opened. */
    fun onScreenOpened() {
        // Only forwards to availabilityIntervalsReportUseCase.markBusy; no state here changes.
        availabilityIntervalsReportUseCase.markBusy()
    }

    /** Selects the day of the given instant. */
    fun onNewDateSelected(date: Instant) {
        // The instant is read in UTC, not in timeZone, which mirrors selectedDateUtc being
        // published as UTC midnight. An instant at UTC midnight therefore selects that same day in
        // any device zone.
        selectedDate.value = date.toLocalDateTime(TimeZone.UTC).date
    }

    /** Sets and commits the visible range. */
    fun onNewFrameSelected(interval: ClosedRange<Float>) {
        // The start stays at least five minutes before the end of the day
        val maxStart = 23.916666f
        // 23.916666 hours is 23:55. Only the start is capped here. An end below the start is
        // raised to it, so 23.99..23.5 becomes 23.9167..23.9167.
        val safeStart = interval.start.coerceAtMost(maxStart)
        val ordered = safeStart..interval.endInclusive.coerceAtLeast(safeStart)

        // Unlike the drag callbacks, this sets the preview and the committed range together, so no
        // stop call follows.
        visibleRangeFlow.value = ordered
        currentRange = ordered
    }

    /** Move to the next day. */
    fun onNextDayClick() {
        // The visible range is kept in hours, so the same time window carries over to the new day.
        // The new date starts a reload through the init collector.
        selectedDate.value = selectedDate.value.plus(DatePeriod(days = 1))
    }

    /** Move to the previous day. */
    fun onPreviousDayClick() {
        // LocalDate arithmetic handles month and year boundaries. The range in hours is kept, as
        // with the next day.
        selectedDate.value = selectedDate.value.minus(DatePeriod(days = 1))
    }

    /** Reloads the data of the selected day. */
    fun onReloadClick() {
        // Uses the default argument selectedDate.value. This is needed because setting the same
        // date again would not emit.
        refresh()
    }

    /** Commits the move of the whole visible range. */
    fun onFrameDragStopped() {
        // Both ends shift by the same total, and the default minLength is the current length, so
        // the window keeps its length while staying inside the day. Example: 22..23.5 moved by 1
        // gives a start capped at 24 − 1.5 = 22.5 and an end of 24.5 capped at 24, so the result
        // is 22.5..24.
        visibleRangeFlow.value = clampRange(startShift = pendingDragY, endShift = pendingDragY)
        // The accumulator is reset so that the next drag starts from zero.
        pendingDragY = 0f
        // The commit comes after clampRange because clampRange reads currentRange as its base.
        currentRange = visibleRangeFlow.value
    }

    /** Moves the whole visible range by the given hours. */
    fun onFrameDragged(delta: Float) {
        // Deltas add up because every preview is computed from the unchanged committed range.
        pendingDragY += delta
        // Only a preview. currentRange stays put until onFrameDragStopped.
        visibleRangeFlow.value = clampRange(startShift = pendingDragY, endShift = pendingDragY)
    }

    /** Commits the move of the start of the visible range. */
    fun onLeftHandleDragStopped() {
        // The accumulated shift passes through roundTo(5) before use. 0.083333336 hours is 5
        // minutes, the minimum length passed to clampRange.
        val delta = verticalDrag.roundTo(5)
        verticalDrag = 0f
        // The range keeps at least five minutes
        val range = clampRange(startShift = delta, minLength = 0.083333336f)
        // The start stays at least five minutes before the committed end.
        val newRange = range.start.coerceAtMost(currentRange.endInclusive - 0.083333336f)..range.endInclusive
        // Example: committed 9..10 with a start shift of +2 gives start 11, capped at 10 − 0.0833
        // = 9.9167, so the result is 9.9167..10.
        visibleRangeFlow.value = newRange
        currentRange = newRange
    }

    /** Moves the start of the visible range by the given hours. */
    fun onLeftHandleDragged(v: Float) {
        // Adds up the start-handle shift for the preview below.
        verticalDrag += v
        val range = clampRange(startShift = verticalDrag.roundTo(5), minLength = 0.083333336f)
        // The preview caps the start at the committed end without the 5-minute gap, so it can show
        // an empty range (for example 10..10). The gap is applied only when the drag stops.
        visibleRangeFlow.value = range.start.coerceAtMost(currentRange.endInclusive)..range.endInclusive
    }

    /** Commits the move of the end of the visible range. */
    fun onRightHandleDragStopped() {
        // Mirrors onLeftHandleDragStopped for the end, using the accumulated end shift.
        val delta = pendingZoom.roundTo(5)
        pendingZoom = 0f
        val range = clampRange(endShift = delta, minLength = 0.083333336f)
        // The end stays at least five minutes after the committed start.
        val newRange = range.start..range.endInclusive.coerceAtLeast(currentRange.start + 0.083333336f)
        // Example: committed 9..10 with an end shift of −2 gives end 8, raised to 9 + 0.0833, so
        // the result is 9..9.0833.
        visibleRangeFlow.value = newRange
        currentRange = newRange
    }

    /** Moves the end of the visible range by the given hours. */
    fun onRightHandleDragged(delta: Float) {
        // Adds up the end-handle shift for the preview below.
        pendingZoom += delta
        val range = clampRange(endShift = pendingZoom.roundTo(5), minLength = 0.083333336f)
        // As with the start handle, the preview only keeps the end at or after the committed
        // start; the 5-minute gap comes on stop.
        visibleRangeFlow.value = range.start..range.endInclusive.coerceAtLeast(currentRange.start)
    }

    /** Stores the committed visible range as instants of the selected day. */
    fun onSaveClick() {
        // Uses the committed range, not the preview, measured from local midnight of the selected
        // day in timeZone. Example: 9.9167 becomes 9 hours plus round(55.0) = 55 minutes.
        val start = toInstant(currentRange.start, timeZone)
        val end = toInstant(currentRange.endInclusive, timeZone)
        // The ranges flow below emits this value to collectors.
        uiStateFlow.update { state ->
            state.params.copy(
                saveInterval = start..end,
            )
        }
    }

    /** Reports whether the visible range overlaps any interval. */
    fun updateBusyFlags() {
        val end = visibleRangeFlow.value.endInclusive
        val start = visibleRangeFlow.value.start
        uiStateFlow.value.params.intervals.any { userIntervals ->
            userIntervals.any { it.start < end && it.end > start }
        }
        // The overlap test is strict at both ends, so touching intervals do not count. Example:
        // interval 8..9 against range 9..10 gives 8 < 10 true and 9 > 9 false, so the result is
        // not busy.
        val isBusy = uiStateFlow.value.params.intervals.any { userIntervals ->
            userIntervals.any { it.start < end && it.end > start }
        }
        // Passes the result to availabilityIntervalsReportUseCase.setVisible.
        availabilityIntervalsReportUseCase.setVisible(isBusy)
    }

    /** Hides the cancel dialog and keeps the visible range. */
    fun saveFromCancelDialog() {
        // The dialog is hidden first; the save then stores the range, and the screen stays open.
        setCancelDialogVisible(false)
        onSaveClick()
    }

    /** Hides the cancel dialog and closes the screen. */
    fun clearLoadingAndReset() {
        // The dialog is hidden in the params that close then wraps in Cancel.
        setCancelDialogVisible(false)
        close()
    }

    /** Asks before closing when there are unsaved changes, else closes the screen. */
    fun onBackPressed() {
        // hasChanges is eager, so its value is current here without suspending.
        if (hasChanges.value) {
            setCancelDialogVisible(true)
            return
        }
        close()
    }

    override fun onCleared() {
        super.onCleared()
        // Called after the base cleanup, when the view model is cleared.
        eventsBriefRepository.clear()
    }

    fun getAvailabilityEnabled() = availabilityEnabled

    fun getEventId(): Long? = eventId

    /** Status of the visible range for the user at the given index. */
    fun getSlotStatus(index: Int): IntervalUi.IntervalKind {
        // A missing index falls back to an empty list, and missing holiday names count as no
        // holiday.
        val params = uiStateFlow.value.params
        val nonWorkingRanges = params.workHours.getOrNull(index)?.notWorkIntervals ?: emptyList()
        val intervals = uiStateFlow.value.params.intervals.getOrNull(index) ?: emptyList()
        val range = visibleRangeFlow.value
        val holidayNames = params.holidays.getOrNull(index)?.names
        val noHolidays = holidayNames.isNullOrEmpty()
        // The order sets the priority. Any interval overlapping the visible range makes the slot
        // BUSY.
        if (intervals.any { EventUtilKt.overlapsRange(it, range) }) {
            return IntervalUi.IntervalKind.BUSY
        }
        // Without holidays, the slot is BUSY only when the range meets a non-working range;
        // otherwise it is FREE.
        if (noHolidays) {
            return if (nonWorkingRanges.any { EventUtilKt.overlapsRange(it, range) }) {
                IntervalUi.IntervalKind.BUSY
            } else {
                IntervalUi.IntervalKind.FREE
            }
        }
        // A user with any holiday name on the day is always BUSY here.
        return IntervalUi.IntervalKind.BUSY
    }

    /** Status of an interval relative to the visible range. */
    fun getIntervalStatus(interval: IntervalUi): IntervalUi.IntervalKind {
        // Returns BUSY when EventUtilKt.overlapsRange reports an overlap with the current preview
        // range, otherwise EVENT.
        return if (EventUtilKt.overlapsRange(
                    interval, visibleRangeFlow.value,
                )
            ) IntervalUi.IntervalKind.BUSY else IntervalUi.IntervalKind.EVENT
    }

    fun getUsers(): List<CalendarEvent.User> = users

    /** Shows the events, non-working hours and holidays of all users within the visible range. */
    fun onFrameClick() {
        // Uses the preview range, so a tap during a drag sees the range as shown.
        val range = visibleRangeFlow.value
        val eventsInRange = uiStateFlow.value.params.intervals.map { userIntervals ->
            userIntervals.flatMap { it.events }.filter { EventUtilKt.intersects(it.xInterval, range) }
        }
        val offHoursInRange = uiStateFlow.value.params.workHours.map { hours ->
            hours.copy(notWorkIntervals = hours.notWorkIntervals.filter { EventUtilKt.overlapsRange(it, range) })
        }
        // zip stops at the shortest list. Rows exist only for indices present in intervals,
        // workHours and holidays alike, and each row index is used as an index into users.
        val rows = eventsInRange.zip(offHoursInRange)
            .zip(uiStateFlow.value.params.holidays) { (events, hours), holidays -> Triple(events, hours, holidays) }
        val details = rows.mapIndexedNotNull { index, (events, hours, holidays) ->
            var entry: UserDetails? = null
            // A user is listed when they have at least one event, non-working range or holiday
            // name inside the range.
            if (!events.isEmpty() || !hours.notWorkIntervals.isEmpty() || !holidays.names.isEmpty()) {
                val user = users[index]
                val userHours = offHoursInRange[index].takeIf { it.notWorkIntervals.isNotEmpty() }
                val userHolidays = holidays.takeIf { it.names.isNotEmpty() }
                // The working-hours description comes first, then the holiday description. Either
                // one is left out when it is empty.
                val descriptions = listOfNotNull(userHours?.let { EventUtilKt.workHoursEvent(it, translationsUseCase) }) +
                    listOfNotNull(userHolidays?.let { EventUtilKt.holidayEvent(it, translationsUseCase) })
                entry = UserDetails(user, events, descriptions)
            }
            entry
        }
        // State is untouched when no user has anything in the range, so no empty dialog is shown.
        if (details.isNotEmpty()) {
            uiStateFlow.update { state ->
                state.params.copy(showIntervalDetailsDialog = IntervalDetails(selectedDate.value, details))
            }
        }
    }

    /** Hides the shown details. */
    fun clearLoading() {
        // Only showIntervalDetailsDialog is reset; isLoading is left as it is.
        uiStateFlow.update { state -> state.params.copy(showIntervalDetailsDialog = null) }
    }

    /** Shows the details at the tapped hour of a user, or moves the visible range there. */
    fun onSlotTapped(hour: Float, userIndex: Int) {
        // Lookups use getOrNull, so an index beyond the loaded lists simply finds nothing.
        val userIntervals = uiStateFlow.value.params.intervals.getOrNull(userIndex)
        var holidays: AvailabilityUserHolidaysUI? = null
        val interval = if (userIntervals != null) {
            // An exact hit, inclusive at both ends, wins before the tolerance check.
            userIntervals.firstOrNull { hour <= it.end && it.start <= hour }
                ?: run {
                    // Tolerance of five minutes around the tap
                    val tapArea = hour - 0.041666668f..0.041666668f + hour
                    // 0.041666668 hours is 2.5 minutes on each side. Example: a tap at 10.02
                    // misses an interval ending at 10.0, but the area 9.978..10.062 reaches it.
                    userIntervals.firstOrNull { EventUtilKt.overlapsRange(it, tapArea) }
                }
        } else {
            null
        }
        val workingHours = uiStateFlow.value.params.workHours.getOrNull(userIndex)
            ?.takeIf { hours -> hours.notWorkIntervals.any { hour in it.start..it.end } }
        val userHolidays = uiStateFlow.value.params.holidays.getOrNull(userIndex)
        if (userHolidays != null && userHolidays.names.isNotEmpty()) {
            holidays = userHolidays
        }
        // The priority is: an interval, then non-working hours, then a holiday. A tap on none of
        // these moves the range.
        if (interval != null) {
            // A short interval may pull in its close short neighbours; see collectIntervals.
            val selected = buildList { collectIntervals(this, interval, userIndex, hour) }
            uiStateFlow.update { state ->
                val date = selectedDate.value
                // Each collected interval becomes its own details entry for the same user.
                val entries = selected.map { UserDetails(users[userIndex], it.events) }
                state.params.copy(showIntervalDetailsDialog = IntervalDetails(date, entries))
            }
        } else if (workingHours != null) {
            uiStateFlow.update { state ->
                state.params.copy(
                    showIntervalDetailsDialog = IntervalDetails(
                        selectedDate.value,
                        listOf(
                            UserDetails(
                                users[userIndex],
                                emptyList(),
                                listOf(EventUtilKt.workHoursEvent(workingHours, translationsUseCase)),
                            ),
                        ),
                    ),
                )
            }
        } else {
            if (holidays == null) {
                // A tap on an empty slot moves the window so that it starts at the tapped hour,
                // keeping its length where possible.
                val length = visibleRangeFlow.value.endInclusive - visibleRangeFlow.value.start
                val start = hour.roundTo(5)
                // minLength is 0, so near midnight the end is cut at 24 and the window shrinks.
                // Example: length 1 tapped at 23.5 gives an end of 24.5, cut to 24.
                val range = clampRange(start, length + start, 0f, 0f, 0f)
                visibleRangeFlow.value = range
                // The move is committed at once, so no stop call is needed.
                currentRange = range
                // Reports whether the new position overlaps any interval.
                updateBusyFlags()
                return
            }
            uiStateFlow.update { state ->
                state.params.copy(
                    showIntervalDetailsDialog = IntervalDetails(
                        selectedDate.value,
                        listOf(
                            UserDetails(
                                users[userIndex],
                                emptyList(),
                                listOf(EventUtilKt.holidayEvent(holidays, translationsUseCase)),
                            ),
                        ),
                    ),
                )
            }
        }
    }

    // ---- Private helpers ----

    private fun setCancelDialogVisible(visible: Boolean) {
        uiStateFlow.update { state -> state.params.copy(showCancelAlertDialog = visible) }
    }

    private fun close() {
        // The screen observes Cancel. It keeps the current params, including whether the dialog is
        // shown.
        uiStateFlow.value = AvailabilityState.Cancel(uiStateFlow.value.params)
    }

    /** Loads avatars, intervals and, when enabled, holidays and working hours of the given day. */
    private fun refresh(date: LocalDate = selectedDate.value) {
        // This also supports reloads: each call replaces the running load.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Clears any earlier error so that only this load's failure is shown.
            uiStateFlow.update { state -> state.params.copy(isLoading = true, errorMessage = null) }
            // A failure to load avatars is ignored and does not stop the interval load.
            runCatching { fetchAvatarsUseCase.loadAvatars(lowercaseUserNames) }
            runCatching {
                // The zone and the intervals are requested concurrently, but the intervals request
                // waits for the first zone value.
                val userTimeZone = async { userTimeZoneFlow.first() }
                val availabilities = async {
                    availabilityIntervalsRepository.getAvailableIntervals(
                        date, date, userTimeZone.await(), lowercaseUserNames, eventId, 1.minutes,
                    )
                }
                // supervisorScope keeps a failing holiday or working-hours child from cancelling
                // its sibling. Each failure becomes an empty list, and state is updated once both
                // have finished.
                if (workingHoursEnabled) supervisorScope {
                    val holidays = async { loadHolidays(date, users) }
                    val workingHours = async { loadWorkingHours(users) }
                    uiStateFlow.update { state ->
                        state.params.copy(
                            holidays = runCatching { holidays.await() }.getOrDefault(emptyList()),
                            workHours = runCatching { workingHours.await() }.getOrDefault(emptyList()),
                        )
                    }
                }
                userTimeZone.await()
                // toHours clamps to [0, 24], so an event ending at or before midnight of the day
                // maps to 0, and such events are dropped here.
                availabilitiesFlow.value = availabilities.await().map { user ->
                    user.copy(events = user.events.filter { toHours(it.end) > 0.0 })
                }
            }.onFailure { e ->
                if (e is CancellationException) return@launch
                // Any other failure is logged, and a localized loading error is put into state.
                TimberLog.error(e.message ?: "", e)
                uiStateFlow.update { state ->
                    state.params.copy(
                        errorMessage = translationsUseCase.getSymbol(
                            AvailabilityIntervalsText.IntervalsLoadingError,
                        ),
                    )
                }
            }
            // Reached after success or after a failure other than cancellation.
            uiStateFlow.update { state -> state.params.copy(isLoading = false) }
        }
    }

    /**
     * Builds one interval list per user, in the order of the availabilities.
     */
    private suspend fun buildIntervals(availabilities: List<IntervalUserAvailability>): List<List<IntervalUi>> =
        withContext(Dispatchers.Default) {
            // The time taken is logged at debug level.
            val timed = measureTimedValue {
                availabilities.mapIndexed { index, user -> toIntervals(user, index) }
            }
            LogDispatcher.debug("buildIntervals took ${timed.duration}")
            timed.value
        }

    /** Adds the tapped interval; a short one comes with its short neighbours that follow closely. */
    private fun collectIntervals(result: MutableList<IntervalUi>, interval: IntervalUi, userIndex: Int, hour: Float) {
        // 0.25 hours is 15 minutes. Only intervals this short are grouped with their neighbours.
        if (EventUtilKt.span(interval) <= 0.25f) {
            val userIntervals = uiStateFlow.value.params.intervals[userIndex]
            val index = userIntervals.indexOf(interval)
            // Walks backwards while the earlier interval is also short and the gap to the one
            // after it is at most 0.1 hours (6 minutes). The chain stops at the first neighbour
            // that fails. Example: 10.0–10.2 before a tapped 10.25–10.4 has a gap of 0.05, so it
            // is prepended.
            for (i in index - 1 downTo 0) {
                val next = userIntervals[i + 1]
                val previous = userIntervals[i]
                if (!(EventUtilKt.span(previous) <= 0.25f && next.start - previous.end <= 0.1f)) {
                    break
                }
                // Inserted at the front to keep time order.
                result.add(0, previous)
            }
            result.add(interval)
            // The same rule applies forwards. Example: 11.0–11.1 after 10.25–10.4 has a gap of
            // 0.6, so the walk ends.
            for (i in index + 1..userIntervals.lastIndex) {
                val previous = userIntervals[i - 1]
                val current = userIntervals[i]
                if (!(EventUtilKt.span(current) <= 0.25f && current.start - previous.end <= 0.1f)) {
                    return
                }
                result.add(current)
            }
            return
        }
        // A longer interval holding several events keeps only the events whose xInterval contains
        // the tapped hour.
        result.add(
            interval.takeIf { it.events.size <= 1 }
                ?: interval.copy(events = interval.events.filter { hour in it.xInterval }),
        )
    }

    /** Converts the events of a user to intervals, merging those that can be merged. */
    private fun toIntervals(user: IntervalUserAvailability, userIndex: Int): List<IntervalUi> {
        // Only the last built interval is compared, so an event merges when it overlaps the run
        // before it in list order. Example: 9–10, 9.5–11 and 12–13 give 9–11 with two events, then
        // 12–13.
        val result = mutableListOf<IntervalUi>()
        for (event in user.events) {
            val interval = toInterval(event, userIndex)
            val last = result.lastOrNull()
            if (last != null && EventUtilKt.overlapsSpan(last, interval)) {
                val previous = result.last()
                val lastIndex = result.lastIndex
                val start = min(previous.start, interval.start)
                val end = max(previous.end, interval.end)
                // The incoming events are de-duplicated by eventId among themselves before being
                // appended.
                val events = previous.events + interval.events.distinctBy { it.eventId }
                result[lastIndex] = IntervalUi(userIndex, start, end, events)
                continue
            }
            result.add(interval)
        }
        return result
    }

    /**
     * Both ends are hours of the selected day in timeZone, clamped to [0, 24].
     */
    private fun toInterval(event: IntervalEventModel, userIndex: Int): IntervalUi {
        val start = toHours(event.start)
        val end = toHours(event.end)
        return IntervalUi(userIndex, start, end, toEvents(event))
    }

    /**
     * Makes one model per eventId, all sharing the event's start and end.
     */
    private fun toEvents(event: IntervalEventModel, zone: TimeZone = timeZone): List<IntervalUserEventModel> =
        event.eventIds.map { id ->
            val start = event.start.toZonedInstant(zone)
            val end = event.end.toZonedInstant(zone)
            // The zoned instants carry local wall-clock time as UTC, so the hours measured from
            // UTC midnight equal the local hour. Example: 11:00 UTC in a zone at UTC+3 becomes
            // 14:00 UTC, which gives 14.0.
            IntervalUserEventModel(id, start, end, toHours(start, TimeZone.UTC), toHours(end, TimeZone.UTC))
        }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadHolidays(date: LocalDate, users: List<CalendarEvent.User>): List<AvailabilityUserHolidaysUI> {
        // Asks for the single day, using its UTC midnight as both start and end.
        val holidays = holidaysRepository.loadAvailability(
            date.atStartOfDayIn(TimeZone.UTC),
            date.atStartOfDayIn(TimeZone.UTC),
            null,
            lowercaseUserNames,
        ) as Map<String, List<Holiday>>
        // Results are looked up by lowercased email, so the order of users is kept whatever order
        // the map has.
        return users.map { user ->
            val email = user.email
            val names = (holidays[email.lowercase(Locale.ROOT)] ?: emptyList()).mapNotNull { holiday ->
                var name: String? = null
                // Entries of kind WEEKDAY give no name, so an ordinary working day leaves the list
                // empty.
                if (holiday.kind?.value != HolidayType.WEEKDAY) {
                    // A missing kind is named as a holiday when the entry has no description.
                    val type = holiday.kind?.value ?: HolidayType.HOLIDAY
                    name = holiday.description ?: dayTypeName(type)
                }
                name
            }
            AvailabilityUserHolidaysUI(user.uid, email, names)
        }
    }

    private suspend fun loadWorkingHours(users: List<CalendarEvent.User>): List<AvailabilityWorkHourUI> {
        // Settings are expected to follow the order of lowercaseUserNames; the match below checks
        // this by email.
        val settings = usersSettingsRepository.process(lowercaseUserNames)
        val localOffset = offsetMinutes(timeZone)
        return settings.withIndex().map { (index, userSettings) ->
            val userZone = userSettings.zoneId ?: TimeZone.UTC
            // The offset difference is taken at the current instant, not on the selected day.
            // Example: a user at UTC+3 seen from UTC+1 gives a shift of 120 minutes, so 09:00
            // becomes 07:00.
            val shift = (offsetMinutes(userZone) - localOffset).toDuration(DurationUnit.MINUTES)
            val workStart = userSettings.workHoursStart?.let { shiftTime(LocalTime.parse(it), shift) }
            val workEnd = userSettings.workHoursEnd?.let { shiftTime(LocalTime.parse(it), shift) }
            val nonWorkingRanges = mutableListOf<IntervalUi>()
            // Missing or equal times produce no non-working range.
            if (workStart != null && workEnd != null && workStart != workEnd) {
                // A normal day blocks both ends: 09:00–18:00 gives 0..9 and 18..24. Work hours
                // over midnight, such as 22:00–06:00, block only 6..22.
                if (workStart < workEnd) {
                    nonWorkingRanges.add(IntervalUi(index, 0f, hoursOf(workStart)))
                    nonWorkingRanges.add(IntervalUi(index, hoursOf(workEnd), 24f))
                } else {
                    nonWorkingRanges.add(IntervalUi(index, hoursOf(workEnd), hoursOf(workStart)))
                }
            }
            // Matches by position first, then searches by email ignoring case. If neither finds a
            // user, uid is null.
            var user = users.getOrNull(index)
            if (user == null || !user.email.equals(userSettings.email, ignoreCase = true)) {
                user = users.firstOrNull { it.email.equals(userSettings.email, ignoreCase = true) }
            }
            AvailabilityWorkHourUI(user?.uid, userSettings.email, workStart, workEnd, nonWorkingRanges)
        }
    }

    /** Moves a time of day by the given shift, wrapping around midnight. */
    private fun shiftTime(time: LocalTime, shift: Duration): LocalTime? {
        // Subtracting the shift converts the user's time of day into the local zone.
        var seconds = time.toSecondOfDay() - shift.toInt(DurationUnit.SECONDS)
        // A single wrap covers shifts of less than a day. Anything still outside [0, 86400) makes
        // fromSecondOfDay throw, and the result is then null.
        if (seconds < 0) {
            seconds += 86400
        } else if (seconds >= 86400) {
            seconds -= 86400
        }
        return runCatching { LocalTime.fromSecondOfDay(seconds) }.getOrNull()
    }

    private fun dayTypeName(type: HolidayType): String =
        when (type) {
            HolidayType.WEEKDAY -> translationsUseCase.getSymbol(DayTypeText.WEEKDAY)
            HolidayType.WEEKEND -> translationsUseCase.getSymbol(DayTypeText.WEEKEND)
            HolidayType.HOLIDAY -> translationsUseCase.getSymbol(DayTypeText.HOLIDAY)
        }

    private fun toUserUi(user: CalendarEvent.User): IntervalUserModel {
        // Called while the state is being built, so the avatar is read synchronously.
        val avatar = socialAvatarsRepository.getAvatar(user.email)
        // The last argument flags the signed-in user by case-insensitive email; with no account it
        // is false.
        return IntervalUserModel(
            user.uid,
            EventUtilKt.parseLabel(avatar),
            user.name,
            user.email,
            user.email.equals(currentAccountState.value?.email, ignoreCase = true),
        )
    }

    /**
     * Formats UTC midnight of the date in UTC, so the day shown is the date itself in any device
     * zone. Months use the genitive names, and the text is lowercased with Locale.ROOT.
     */
    private fun formatDate(date: LocalDate): String =
        date.atStartOfDayIn(TimeZone.UTC).format(
            DateFormats.dayMonthFormat(
                MonthNames(translationsUseCase.getMonthsGenitive(false)),
            ),
        ).lowercase(Locale.ROOT)

    /**
     * By default, hour values are shown as times from UTC midnight. The label then matches the
     * hour value even on a local 23- or 25-hour day.
     */
    private fun formatRange(range: ClosedFloatingPointRange<Float>, zone: TimeZone = TimeZone.UTC): String =
        (toInstant(range.start, zone)..toInstant(range.endInclusive, zone)).formatTimeRange(zone)

    /** Shifts the range and keeps it within the day with at least [minLength] hours. */
    private fun clampRange(
        start: Float = currentRange.start,
        end: Float = currentRange.endInclusive,
        startShift: Float = 0f,
        endShift: Float = 0f,
        minLength: Float = currentRange.endInclusive - currentRange.start,
    ): ClosedFloatingPointRange<Float> =
        (start + startShift).coerceAtLeast(0f).coerceAtMost(24f - minLength).roundTo(5)..
            (end + endShift).coerceAtLeast(minLength).coerceAtMost(24f).roundTo(5)

    /** Hours since the start of the selected day, within [0, 24]. */
    private fun toHours(instant: Instant, zone: TimeZone = timeZone): Float =
        (instant - selectedDate.value.atStartOfDayIn(zone)).inWholeMinutes
            .coerceAtLeast(0L)
            .coerceAtMost(1440L)
            .toFloat() / 60

    /**
     * Seconds are ignored. Example: 09:45 gives 9.75.
     */
    private fun hoursOf(time: LocalTime): Float = time.hour + time.minute.toFloat() / 60

    /** The instant whose UTC wall clock reads as this instant's wall clock in [zone]. */
    private fun Instant.toZonedInstant(zone: TimeZone): Instant = toLocalDateTime(zone).toInstant(TimeZone.UTC)

    /** The offset of [zone] from UTC now, in minutes. */
    private fun offsetMinutes(zone: TimeZone): Int = zone.offsetAt(Clock.System.now()).totalSeconds / 60

    /**
     * Hours are elapsed time from midnight of the selected day in zone, with the fraction rounded
     * to whole minutes.
     */
    private fun toInstant(hours: Float, zone: TimeZone): Instant {
        val wholeHours = hours.toInt()
        return selectedDate.value.atStartOfDayIn(zone)
            .plus(wholeHours.toDuration(DurationUnit.HOURS))
            .plus((60 * (hours - wholeHours)).roundToInt().toDuration(DurationUnit.MINUTES))
    }


    /**
     * Emits every non-null passport from currentAccount; it is not shared as a StateFlow.
     */
    val accounts = currentAccount.mapNotNull { it?.passport }

    /**
     * Emits the saved range on every later state change as long as saveInterval stays set.
     */
    val ranges = uiState.mapNotNull { it.params.saveInterval }

    companion object
}

/*
 * Computes the free-slot and planner state for a meeting from the participants, the chosen
 * interval and several visibility flags, and publishes it through uiState. The init pipeline
 * combines these sources and turns some cases into hidden or error states: one participant, an
 * interval that spans more than one day, or more than fifty participants. Otherwise it resets the
 * planner and may start a load. A load runs as one cancellable job. It derives a shared
 * working-hours window from participant settings, collects dates to skip, and fetches occupied
 * intervals from the repository. It then fills a week of candidate slots, stepped by half an hour,
 * that avoid those intervals. Every write goes to one MutableStateFlow, mostly by copying its
 * current ui.
 */
package flow.combine

import app.sync.AvailabilityIntervalsRepository
import domain.EventListItems as AvailabilityGroup
import calendar.event.CalendarEvent
import flowscope.ScopedFlowImpl
import app.datetime.DateFormats
import calendar.availability.AvailabilityFreeSlotsUi
import days.DayKind
import holiday.Holiday
import app.holidays2.ConferenceDataSource
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.offsetAt
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogDispatcher as Logger
import app.strings.AvailabilityIntervalsText as MessageKeys
import app.analytics.sheets.AvailabilityListener
import app.localization.MonthSymbols
import app.userconfig.UserConfigUseCase
import app.netcache.UserSettings
import app.netcache.ListProcessor
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * timeZoneFlow is the event zone used for every date and slot instant, while userTimeZoneFlow only
 * reaches the repository; needOptionalAttendeesFlow is written by setNeedOptionalAttendees.
 */
class AvailabilityIntervalsViewModel(
    private val userId: Long?,
    usersFlow: Flow<List<CalendarEvent.User>>,
    hasBusyUserFlow: Flow<Boolean>,
    private val availabilityIntervalsRepository: AvailabilityIntervalsRepository,
    private val holidaysRepository: ConferenceDataSource,
    private val usersSettingsRepository: ListProcessor,
    val timeZoneFlow: StateFlow<TimeZone>,
    private val userTimeZoneFlow: StateFlow<TimeZone>,
    intervalStartFlow: Flow<Instant>,
    intervalEndFlow: Flow<Instant>,
    private val translationsUseCase: MonthSymbols,
    private val scope: CoroutineScope,
    considerOptionalParticipantVisiblyFlow: Flow<Boolean>,
    private val needOptionalAttendeesFlow: MutableStateFlow<Boolean>,
    userConfigUseCase: UserConfigUseCase,
    private val availabilityIntervalsReportUseCase: AvailabilityListener,
    enableAvailabilityIntervalsSectionFlow: Flow<Boolean>,
) {
    /**
     * Holds the one in-flight load; both reportShowAvailabilityIntervals and loadAvailability
     * cancel it first, so a superseded load does not keep running beside a new one.
     */
    private var updateJob: Job? = null

    private val participantNamesFlow: Flow<List<String>> =
        ParticipantNamesFlow(usersFlow)

    /**
     * Maps each emitted user list to a list of their emails, collecting the source anew for each
     * collector; loadAvailability's firstOrNull therefore starts a fresh collection of usersFlow.
     */
    private class ParticipantNamesFlow(
        private val source: Flow<List<CalendarEvent.User>>,
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            source.collect(ParticipantNamesCollector(collector))
        }

        private class ParticipantNamesCollector(
            private val collector: FlowCollector<List<String>>,
        ) : FlowCollector<List<CalendarEvent.User>> {
            override suspend fun emit(value: List<CalendarEvent.User>) {
                collector.emit(value.map { user ->
                    user.email
                })
            }
        }
    }


    /**
     * The error branch of sendShowAvailabilityState replaces the whole value, while every other
     * writer copies oldState.ui so fields it does not name survive.
     */
    private val mutableUiState = MutableStateFlow<UiState>(
        UiState.Ui()
    )

    /**
     * Eagerly started so reload can read .value at once; until both ends emit it holds
     * DISTANT_PAST..<DISTANT_FUTURE, which spans many days and so fails isIntervalWithinLimit.
     */
    private val intervalsState: StateFlow<OpenEndRange<Instant>> =
        intervalStartFlow.combine(intervalEndFlow) { start, end -> start..<end }.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = Instant.DISTANT_PAST..<Instant.DISTANT_FUTURE,
        )

    /**
     * Genitive month names, read once at construction and used for the day-month prefix in
     * buildTimeSlots.
     */
    private val translations = translationsUseCase.getMonthsGenitive(false)

    /**
     * Read once; the MutableStateFlow is not kept, so this flow holds that single value for the
     * object's lifetime, with a missing config or flag counting as false. It gates
     * fetchWorkingHours and fetchAvailableTimes.
     */
    private val showAvailabilityIntervalsFlow =
        MutableStateFlow(
            userConfigUseCase.config.value?.featureFlags?.let { f ->
                f.isEnableAvailabilityIntervalsZoomAndAutoscroll
            } ?: false
        ).asStateFlow()

    val uiState = mutableUiState.asStateFlow()
    private val uiEvents = ScopedFlowImpl(scope, mutableUiState)

    init {
        // Values reach sendShowAvailabilityState by position: hasBusyUserFlow's value arrives as
        // considerOptionalParticipantsVisibly and considerOptionalParticipantVisiblyFlow's as
        // needToShow. combine waits until every source has emitted once, and null results are
        // dropped before reporting.
        combine(
            participantNamesFlow.distinctUntilChanged(),
            intervalsState,
            hasBusyUserFlow.distinctUntilChanged(),
            considerOptionalParticipantVisiblyFlow.distinctUntilChanged(),
            showAvailabilityIntervalsFlow,
            transform = ::sendShowAvailabilityState,
        ).filterNotNull().onEach { (intervals, considerOptionalParticipantsVisibly, needToShow) ->
            reportShowAvailabilityIntervals(
                intervals,
                considerOptionalParticipantsVisibly,
                needToShow,
            )
        }.launchIn(scope)

        enableAvailabilityIntervalsSectionFlow.distinctUntilChanged()
            .onEach(availabilityIntervalsReportUseCase::setVisible)
            .launchIn(scope)
    }

    /**
     * Returns a triple only when a load may follow; every other case writes the state itself and
     * returns null.
     */
    private fun sendShowAvailabilityState(
        participantNames: List<String>,
        intervals: OpenEndRange<Instant>,
        considerOptionalParticipantsVisibly: Boolean,
        needToShow: Boolean,
        showAvailabilityIntervals: Boolean,
    ): Triple<OpenEndRange<Instant>, Boolean, Boolean>? {
        // With needToShow false, a single participant falls through to the checks below instead of
        // hiding the panels.
        if (participantNames.size <= 1 && needToShow) {
            mutableUiState.update { oldState ->
                oldState.ui.copy(
                    isFreeSlotsVisibly = false,
                    isPlannerVisibly = false,
                    isConsiderOptionalParticipantsVisibly = needToShow,
                )
            }
            return null
        }

        // Interval length is checked before head count, so an over-long interval with 60
        // participants shows only INTERVAL_TOO_LONG.
        val warning = if (!isIntervalWithinLimit(intervals)) {
            translationsUseCase.getSymbol(MessageKeys.INTERVAL_TOO_LONG)
        } else if (participantNames.size > MAX_INVITEES) {
            translationsUseCase.getSymbol(MessageKeys.TOO_MANY_PARTICIPANTS)
        } else {
            null
        }

        return if (warning == null) {
            Triple(intervals, considerOptionalParticipantsVisibly, needToShow)
        } else {
            // A fresh UiState.Ui rather than a copy, so any field not named here returns to its
            // default.
            mutableUiState.value = UiState.Ui(
                freeSlotsState = FreeSlotsState.Error(warning),
                plannerState = PlannerState.Error(warning),
                isFreeSlotsVisibly = considerOptionalParticipantsVisibly,
                isPlannerVisibly = true,
            )
            null
        }
    }

    private suspend fun reportShowAvailabilityIntervals(
        intervals: OpenEndRange<Instant>,
        considerOptionalParticipantsVisibly: Boolean,
        needToShow: Boolean,
    ) {
        // Cancels a running load even when no new one follows; with
        // considerOptionalParticipantsVisibly false the free-slot state keeps its last value,
        // since the copy below does not touch it.
        updateJob?.cancel()
        mutableUiState.update { oldState ->
            oldState.ui.copy(
                plannerState = PlannerState.None,
                isFreeSlotsVisibly = considerOptionalParticipantsVisibly,
                isPlannerVisibly = true,
                isConsiderOptionalParticipantsVisibly = needToShow,
            )
        }
        if (considerOptionalParticipantsVisibly) {
            loadAvailability(intervals)
        }
    }

    private fun loadAvailability(intervals: OpenEndRange<Instant>) {
        updateJob?.cancel()
        updateJob = scope.launch {
            // An upstream that completes without emitting ends the job without any state change.
            val participantNames = participantNamesFlow.firstOrNull() ?: return@launch
            val participantKeys = participantNames.map(String::lowercase)

            // Repeats the participant guard because reload reaches here without the init
            // pipeline's checks.
            if (participantKeys.size <= 1) return@launch
            val intervalsStart = intervals.start
            // Window of one calendar week in the event zone: a start of Monday 10:00 gives an end
            // of the next Monday 10:00.
            val intervalsEnd = intervalsStart.plus(1, DateTimeUnit.WEEK, timeZoneFlow.value)

            // A completed run replaces Loading with Error, Success or Failure below.
            mutableUiState.update { oldState ->
                oldState.ui.copy(
                    freeSlotsState = FreeSlotsState.Loading,
                )
            }
            runCatching {
                // toInstant yields event-zone dates here, so testStart..testEnd covers eight
                // dates: the start date through the date one week later.
                val testStart = intervalsStart.toInstant()
                val testEnd = intervalsEnd.toInstant()
                val workIntervals = fetchWorkingHours(participantKeys)
                // null means the participants share no working window, shown as an error instead
                // of slots.
                if (workIntervals == null) {
                    showWorkIntervalProblem()
                    return@runCatching
                }
                val holidays = fetchAvailableTimes(intervalsStart..intervalsEnd, participantKeys)

                computeAvailabilityIntervals(
                    intervals,
                    testStart..testEnd,
                    workIntervals,
                    holidays,
                    participantKeys,
                )
            }.onFailure { e ->
                if (e is CancellationException) throw e
                // Reports errors such as a malformed work-hours string rejected by
                // LocalTime.parse; cancellation is rethrown just above, so a job replaced by a
                // newer load never shows Failure.
                Logger.error(e.message ?: "", e)
                mutableUiState.update { oldState ->
                    oldState.ui.copy(
                        freeSlotsState = FreeSlotsState.Failure(e),
                    )
                }
            }
        }
    }

    private fun showWorkIntervalProblem() {
        mutableUiState.update { oldState ->
            oldState.ui.copy(
                freeSlotsState = FreeSlotsState.Error(
                    translationsUseCase.getSymbol(MessageKeys.WORK_INTERVAL_PROBLEM)
                ),
            )
        }
    }

    /**
     * 9:45 becomes 9.75; seconds are ignored.
     */
    private fun LocalTime.toHours(): Double {
        return hour + minute.toDouble() / 60
    }

    private fun LocalDate.toLocalDateTime(
        hours: Double,
        targetTimeZoneId: TimeZone = TimeZone.UTC,
    ): Instant {
        // Hours become whole minutes by truncation, so 8.5 gives 510 minutes, 08:30. Minutes are
        // added as elapsed time from the zone's start of day, so on a day with a clock change the
        // wall-clock result shifts by that change.
        return atStartOfDayIn(targetTimeZoneId).plus((hours * 60).toInt(), DateTimeUnit.MINUTE)
    }

    /**
     * Despite its name, returns the calendar date of the instant, in the event zone by default.
     */
    private fun Instant.toInstant(targetTimeZoneId: TimeZone = timeZoneFlow.value): LocalDate {
        return toLocalDateTime(targetTimeZoneId).date
    }

    private suspend fun computeAvailabilityIntervals(
        intervals: OpenEndRange<Instant>,
        dates: ClosedRange<LocalDate>,
        workIntervals: ClosedRange<Double>,
        holidays: Set<LocalDate>,
        participantKeys: List<String>,
    ) {
        // The groups returned here are what updateIntervalsState treats as occupied time.
        val withTimezones =
            availabilityIntervalsRepository.getAvailableIntervals(
                dates.start,
                dates.endInclusive,
                userTimeZoneFlow.value,
                participantKeys,
                userId,
                1.toDuration(DurationUnit.MINUTES),
            )

        // Slot length equals the selected interval: 10:00..<11:30 gives 1.5 hours.
        updateIntervalsState(
            intervals,
            withTimezones,
            dates,
            workIntervals,
            holidays,
            intervals.endExclusive - intervals.start,
        )
    }

    private fun updateIntervalsState(
        originalIntervals: OpenEndRange<Instant>,
        availabilityData: List<AvailabilityGroup>,
        intervals: ClosedRange<LocalDate>,
        calculatedIntervals: ClosedRange<Double>,
        holidays: Set<LocalDate>,
        duration: Duration,
    ) {
        // Flattens every event of every group into start..end ranges, with exact duplicates
        // dropped; buildTimeSlots discards any candidate that overlaps one of them.
        val availableTimeSlots = availabilityData.flatMap { availabilityGroup ->
            availabilityGroup.events.map { it.start..it.end }
        }.toSet()
        var date = intervals.start
        val slotStartTimes = getSlotsInRange(calculatedIntervals)
        val result = buildList {
            while (date <= intervals.endInclusive) {
                // Skipped dates produce no slots at all; the date still advances so the loop ends.
                if (date in holidays) {
                    date = date.plus(1, DateTimeUnit.DAY)

                    continue
                }
                // Only the date of the selected start gets labels without a date prefix.
                val isCurrentDate = date == originalIntervals.start.toInstant()
                // A coarse per-day filter using UTC dates; the exact instant test happens in
                // buildTimeSlots.
                val slotsForDate = availableTimeSlots.filter { slot -> slot.overlaps(date) }
                addAll(
                    buildTimeSlots(
                        isCurrentDate,
                        date,
                        slotsForDate,
                        calculatedIntervals.endInclusive,
                        slotStartTimes,
                        duration,
                    )
                )
                date = date.plus(1, DateTimeUnit.DAY)
            }
        }

        // The list runs in date order, then in start-hour order within each date.
        mutableUiState.update { oldState ->
            oldState.ui.copy(
                freeSlotsState = FreeSlotsState.Success(
                    intervals = result,
                ),
            )
        }
    }

    // Hours from the range start in steps of `step`, staying below the range end.
    private fun getSlotsInRange(range: ClosedRange<Double>, step: Double = 0.5): List<Double> =
        generateSequence(range.start) { it + step }
            .takeWhile { it < range.endInclusive }
            .toList()

    private fun buildTimeSlots(
        isCurrentDate: Boolean,
        date: LocalDate,
        availableTimeSlots: List<ClosedRange<Instant>>,
        endTime: Double,
        slotStartTimes: List<Double>,
        duration: Duration,
    ): List<AvailabilityFreeSlotsUi> {
        // Empty prefix for the selected date, otherwise a day-month label taken at UTC midnight of
        // date, followed by ", ".
        val currentDate =
            if (isCurrentDate) {
                ""
            } else {
                val month =
                    DateFormats.dayMonthFormat(MonthNames(translations))
                date.toLocalDateTime(0.0).format(month) + ", "
            }
        return buildList {
            for (startTime in slotStartTimes) {
                val currentTime = date.toLocalDateTime(startTime, timeZoneFlow.value)
                // Compared with midnight today, so only earlier days are skipped; earlier hours of
                // today remain eligible.
                val startDateTime = Clock.System.now().toLocalDateTime(timeZoneFlow.value).date.atStartOfDayIn(timeZoneFlow.value)
                if (currentTime < startDateTime) continue
                val endTimeWithDuration = duration.toDouble(DurationUnit.HOURS) + startTime
                // With a one-hour duration and endTime 19.0, start 18.5 would end at 19.5 and is
                // skipped, while 18.0 ends at 19.0 and is kept.
                if (endTimeWithDuration > endTime) {
                    continue
                }
                val newSlot = currentTime..date.toLocalDateTime(
                    startTime + duration.toDouble(DurationUnit.HOURS),
                    timeZoneFlow.value,
                )
                // The strict overlap test counts a slot ending exactly when a busy range starts as
                // free.
                val overlapsWithExisting = availableTimeSlots.any { busySlot ->
                    newSlot.overlaps(busySlot)
                }
                if (!overlapsWithExisting) {
                    // Each item carries the prefixed label, the slot's event-zone date, the
                    // instant range and a time-only label.
                    add(
                        AvailabilityFreeSlotsUi(
                            currentDate + newSlot.formatTimeRange(timeZoneFlow.value),
                            newSlot.start.toInstant(timeZoneFlow.value),
                            newSlot,
                            newSlot.formatTimeRange(timeZoneFlow.value),
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns dates to skip: each entry whose kind value is not WEEKDAY, including a null kind,
     * becomes the event-zone date of its from millis.
     */
    private suspend fun fetchAvailableTimes(
        intervals: ClosedRange<Instant>,
        participantNames: List<String>,
    ): Set<LocalDate> =
        if (showAvailabilityIntervalsFlow.first()) {
            (holidaysRepository.loadAvailability(
                intervals.start,
                intervals.endInclusive,
                null,
                participantNames,
            ) as Map<String, List<Holiday>>).values.flatten().mapNotNull { entry ->
                if (entry.kind?.value != DayKind.WEEKDAY) Instant.fromEpochMilliseconds(entry.from).toInstant() else null
            }.toSet()
        } else {
            // With the flag off, no date is skipped.
            emptySet()
        }

    private suspend fun fetchWorkingHours(participantKeys: List<String>): ClosedRange<Double>? {
        return if (showAvailabilityIntervalsFlow.first()) {
            // Each participant's work hours are shifted into event-zone hours and intersected.
            val processList = usersSettingsRepository.process(participantKeys)
            // Sentinel bounds: a side left untouched by every user falls back to the default hour.
            var timeRange = -1000.0..1000.0
            var startTime = timeRange.start
            var endTime = timeRange.endInclusive
            // Offsets are taken at the current instant, not at the searched dates.
            val eventTimeOffset = offsetInMinutes(timeZoneFlow.value)
            // For example, user A works 09:00-18:00 at the event offset and user B works
            // 10:00-19:00 one hour ahead; both become 9.0-18.0, so the result is 9.0..18.0.
            processList.forEach { element: UserSettings ->
                val userOffset = offsetInMinutes(element.zoneId ?: TimeZone.UTC)
                // Hours this user's offset is ahead of the event zone's. With offsets of 180
                // and 120 minutes this is 1.0, so a 9.5 start becomes 8.5.
                val timeDistance = (userOffset - eventTimeOffset) / 60.0

                val userCurrentStartTime =
                    element.workHoursStart?.let { LocalTime.parse(it) }?.toHours()
                val userCurrentEndTime =
                    element.workHoursEnd?.let { LocalTime.parse(it) }?.toHours()

                if (userCurrentStartTime != null) {
                    val currentStartTime = userCurrentStartTime - timeDistance
                    startTime = max(currentStartTime, startTime)
                }
                if (userCurrentEndTime != null) {
                    val currentEndTime = userCurrentEndTime - timeDistance
                    endTime = min(currentEndTime, endTime)
                }

                // forEach is inline, so this returns null from fetchWorkingHours itself: if A ends
                // at 12.0 and B starts at 13.0, no window remains.
                if (startTime >= endTime) return null
            }
            // A start left untouched by every user becomes 8.0 and an untouched end becomes 19.0;
            // with no hours set at all the result is 8.0..19.0.
            val resultStartTime = if (startTime == timeRange.start) 8.0 else startTime
            val resultEndTime = if (endTime == timeRange.endInclusive) 19.0 else endTime
            resultStartTime..resultEndTime
        } else {
            // With the flag off, participant settings are not read.
            9.0..19.0
        }
    }

    /**
     * Strict comparisons: 10:00..11:00 and 11:00..12:00 do not overlap.
     */
    private fun ClosedRange<Instant>.overlaps(range: ClosedRange<Instant>) =
        start < range.endInclusive && range.start < endInclusive

    /**
     * Both ends are inclusive and are converted with TimeZone.UTC, not the event zone.
     */
    private fun ClosedRange<Instant>.overlaps(date: LocalDate) =
        date in start.toInstant(TimeZone.UTC)..endInclusive.toInstant(TimeZone.UTC)

    private fun isIntervalWithinLimit(intervals: OpenEndRange<Instant>): Boolean {
        // An empty interval passes.
        if (intervals.start == intervals.endExclusive) return true
        val startFormatted =
            dayOf(intervals.start, timeZoneFlow.value)
        // One second is taken off the exclusive end so that an interval ending exactly at midnight
        // stays on its start day. 10:00..<00:00 the next day passes, while 10:00..<00:01 fails.
        val endFormatted =
            dayOf(
                intervals.endExclusive - 1.0.toDuration(DurationUnit.SECONDS),
                timeZoneFlow.value,
            )
        val areOnTheSameDay = startFormatted == endFormatted

        return areOnTheSameDay
    }

    /**
     * Writes the shared flag, then mirrors it into the ui; it does not start a load.
     */
    fun setNeedOptionalAttendees(value: Boolean) {
        needOptionalAttendeesFlow.value = value
        mutableUiState.update { oldState ->
            oldState.ui.copy(
                isConsiderOptionalParticipants = value,
            )
        }
    }

    fun reload() {
        // Loads the latest interval directly, bypassing the init pipeline's checks and its
        // considerOptionalParticipantsVisibly gate.
        loadAvailability(intervalsState.value)
    }

    companion object {
        /**
         * Upper bound on participants: 50 passes and 51 shows TOO_MANY_PARTICIPANTS.
         */
        private const val MAX_INVITEES = 50
    }
}

/** The offset of [zone] from UTC now, in minutes. */
private fun offsetInMinutes(zone: TimeZone): Int = zone.offsetAt(Clock.System.now()).totalSeconds / 60

/** The date of [instant] in [zone]. */
private fun dayOf(instant: Instant, zone: TimeZone): LocalDate = instant.toLocalDateTime(zone).date

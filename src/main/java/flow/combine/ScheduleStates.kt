/*
 * Builds an AvailabilityIntervalsViewModel from flows and values the caller supplies, plus six
 * services looked up in the Koin container. createScheduleStateFactory returns a FlowCombiner
 * whose lambda forwards every argument to createScheduleState. As a result, each call of the
 * combiner resolves those services again and constructs a new view model. The view model is handed
 * the caller's viewModelScope rather than creating a scope of its own.
 */
package flow.combine

import app.analytics.sheets.AvailabilityListener
import app.holidays2.ConferenceDataSource
import app.localization.MonthSymbols
import app.netcache.ListProcessor
import app.sync.AvailabilityIntervalsRepository
import app.userconfig.UserConfigUseCase
import calendar.event.CalendarEvent
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.koin.core.Koin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

fun Koin.createScheduleStateFactory(): FlowCombiner {
    // The eleven lambda parameters are passed on by position. Several share a type, such as the
    // Boolean flows, the two Instant flows and the two TimeZone state flows. Swapping any of them
    // would still compile but would feed the wrong stream.
    return FlowCombiner { users, hasBusyUserFlow, timeZone, userTimeZoneFlow, intervalStart, intervalEnd, viewModelScope, uid, considerOptionalParticipantVisiblyFlow, needOptionalAttendeesFlow, enableAvailabilityIntervalsSectionFlow ->
        createScheduleState(users, hasBusyUserFlow, timeZone, userTimeZoneFlow, intervalStart, intervalEnd, viewModelScope, uid, considerOptionalParticipantVisiblyFlow, needOptionalAttendeesFlow, enableAvailabilityIntervalsSectionFlow)
    }
}

private fun Koin.createScheduleState(
    users: Flow<List<CalendarEvent.User>>, hasBusyUserFlow: Flow<Boolean>, timeZone: StateFlow<TimeZone>, userTimeZoneFlow: StateFlow<TimeZone>, intervalStart: Flow<Instant>, intervalEnd: Flow<Instant>, viewModelScope: CoroutineScope, uid: Long?, considerOptionalParticipantVisiblyFlow: Flow<Boolean>, needOptionalAttendeesFlow: MutableStateFlow<Boolean>, enableAvailabilityIntervalsSectionFlow: Flow<Boolean>
): AvailabilityIntervalsViewModel {
    // Each lookup passes no qualifier and no parameters, so Koin uses the default definition for
    // the type and throws if none is registered.
    val availabilityIntervalsRepository: AvailabilityIntervalsRepository = get(
        AvailabilityIntervalsRepository::class, null, null
    )
    val monthSymbols: MonthSymbols = get(MonthSymbols::class, null, null)
    val conferenceDataSource: ConferenceDataSource = get(
        ConferenceDataSource::class, null, null
    )
    val listProcessor: ListProcessor = get(ListProcessor::class, null, null)
    val userConfigUseCase: UserConfigUseCase = get(UserConfigUseCase::class, null, null)
    val availabilityListener: AvailabilityListener = get(AvailabilityListener::class, null, null)

    // The constructor takes its arguments in a different order from createScheduleState, with uid
    // first and the services interleaved. Match them by position against the constructor, not
    // against this function's signature.
    return AvailabilityIntervalsViewModel(
        uid,
        users,
        hasBusyUserFlow,
        availabilityIntervalsRepository,
        conferenceDataSource,
        listProcessor,
        timeZone,
        userTimeZoneFlow,
        intervalStart,
        intervalEnd,
        monthSymbols,
        viewModelScope,
        considerOptionalParticipantVisiblyFlow,
        needOptionalAttendeesFlow,
        userConfigUseCase,
        availabilityListener,
        enableAvailabilityIntervalsSectionFlow
    )
}

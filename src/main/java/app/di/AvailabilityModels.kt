/*
 * Builds the availability view model by hand from the SDK's Koin container. Repositories and use
 * cases are looked up by type, the user's time-zone flow by a name qualifier, and the account flow
 * from the session source. The caller's arguments pass straight through.
 */
package app.di

import app.availability2.AvailabilityViewModel
import app.session.SessionSource
import calendar.event.CalendarEvent
import di.DiContainer
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies

/**
 * The meeting-time finder's view model for [attendees] around the event's [intervalStart]..[intervalEnd]
 * in [timeZone], from the SDK's Koin container; the users' own zone is the SDK's time zone.
 */
internal fun AvailabilityViewModel.Companion.create(
    eventId: Long?,
    attendees: List<CalendarEvent.User>,
    intervalStart: Instant,
    intervalEnd: Instant,
    timeZone: TimeZone,
): AvailabilityViewModel {
    val koin = DiContainer.koinApplication.koin
    // Generic types are erased at runtime, so the named entry is fetched as StateFlow<*> and cast
    // to StateFlow<TimeZone>. The cast is unchecked, so a flow of another type fails only where a
    // value is read.
    @Suppress("UNCHECKED_CAST")
    val userTimeZone = koin.get<StateFlow<*>>(named(SdkDependencies.SdkTimeZone.name)) as StateFlow<TimeZone>
    // Each koin.get() infers its type from the matching parameter and throws if the container has
    // no definition for it.
    return AvailabilityViewModel(
        eventId = eventId,
        users = attendees,
        availabilityIntervalsRepository = koin.get(),
        timeZone = timeZone,
        userTimeZoneFlow = userTimeZone,
        intervalStart = intervalStart,
        intervalEnd = intervalEnd,
        socialAvatarsRepository = koin.get(),
        translationsUseCase = koin.get(),
        eventsBriefRepository = koin.get(),
        holidaysRepository = koin.get(),
        usersSettingsRepository = koin.get(),
        currentAccount = koin.get<SessionSource>().userStateOf,
        userConfigUseCase = koin.get(),
        availabilityIntervalsReportUseCase = koin.get(),
        fetchAvatarsUseCase = koin.get(),
    )
}

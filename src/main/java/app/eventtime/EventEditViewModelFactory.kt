package app.eventtime

import app.attendees2.viewModelFactory
import app.di2.attachmentsFactory
import app.di2.meetingRoomFactory
import app.di2.timeZoneFactory
import app.lordania.toFlowFactory
import app.session.SessionSource
import calendar.event.CalendarEvent
import calendar.event.EventId
import events.model.EventInitialModel
import flow.combine.createScheduleStateFactory
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.koin.core.Koin
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus

/**
 * The event sheet's view model for the event its route names (or a new one when [eventId] is
 * null): the route's layer, start, addressee, requested answer, whether the change applies to the
 * series, and the new event's model. Its sections are built by their builders from this graph.
 */
fun Koin.createEventEditViewModel(
    eventId: EventId?,
    layerId: Long?,
    start: Instant?,
    uid: Long?,
    decision: CalendarEvent.Decision?,
    applyToFuture: Boolean?,
    initialModel: EventInitialModel?,
): EventEditViewModel {
    @Suppress("UNCHECKED_CAST")
    val timeZone = get<StateFlow<*>>(named(SdkDependencies.SdkTimeZone.name)) as StateFlow<TimeZone>
    return EventEditViewModel(
        eventId, layerId, start, uid, decision,
        get(), get(), get(), get(), get(), get(), get(), get(),
        timeZone,
        get<SessionSource>().userStateOf,
        get(),
        attachmentsFactory(),
        timeZoneFactory(),
        createDependencyFactory(),
        toFlowFactory(),
        viewModelFactory(),
        createScheduleStateFactory(),
        get(), get(),
        meetingRoomFactory(),
        get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        get<SdkStatus>(named(SdkDependencies.Config.name)).networkState,
        get(), get(),
        applyToFuture,
        initialModel,
    )
}

/*
 * Publishes the load state of one attendee role of an event as a StateFlow. Organizer, moderator
 * and creator roles are marked NotRequired at construction; required and optional roles start a
 * coroutine in the given scope that refreshes the event. An editable event makes the list follow
 * connectivity, reloading it from the availability provider each time the network comes back;
 * otherwise the role's list is read once from the refreshed event.
 */
package app.attendees2

import app.attendees.FullListLoader
import app.attendees.UsersChange
import app.calendar4.NetworkType
import availability.AvailabilityProvider
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.AttendeeRole
import calendar.event.CalendarEvent.AttendeeRole.*
import calendar.event.EventId
import data.repository.EventGetInfoUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AttendeesListLoader(
    private val event: EventId?,
    private val role: AttendeeRole,
    private val viewModelScope: CoroutineScope,
    private val networkState: StateFlow<NetworkType>,
    private val attendeesUseCase: AvailabilityProvider,
    private val eventGetInfoUseCase: EventGetInfoUseCase
) : FullListLoader {

    private val mutableState = MutableStateFlow<UsersChange>(UsersChange.Loading)
    override val state: StateFlow<UsersChange> = mutableState.asStateFlow()

    init {
        when (role) {
            ORGANIZER,
            MODERATOR,
            CREATOR -> mutableState.value = UsersChange.NotRequired
            REQUIRED,
            OPTIONAL -> loadAttendees()
        }
    }

    private fun loadAttendees() = viewModelScope.launch {
        // An event the server does not give (unknown to it, or no connection) counts as absent.
        val event = event?.let { runCatching { eventGetInfoUseCase.refreshItems(it, null, null) }.getOrNull() }
        // A refresh that failed leaves event null, which still counts as editable, so a known id
        // with no server answer takes the network-driven path.
        if (this@AttendeesListLoader.event != null && event.canEdit) {
            // Repeated equal connectivity values are dropped, so only a change reloads;
            // networkState is a StateFlow, so this collect runs until the scope is cancelled.
            EditableFlow(networkState).distinctUntilChanged().onEach {
                AttendeesRefresher(this).refreshAttendees(it)
            }.collect()
        } else {
            val users = when (role) {
                REQUIRED -> event?.attendees
                OPTIONAL -> event?.optionalAttendees
                ORGANIZER -> event?.organizer?.let { listOf(it) }
                MODERATOR -> event?.moderators
                CREATOR -> event?.creator?.let { listOf(it) }
            }.orEmpty()
            mutableState.value = UsersChange.Loaded(users)
        }
    }

    private val CalendarEvent?.canEdit: Boolean
        get() = this == null || this.syncStatus !in CalendarEvent.SyncStatus.failedOnly

    private inner class AttendeesRefresher(private val scope: CoroutineScope) {

        suspend fun refreshAttendees(loadAgain: Boolean) {
            // Going offline shows Empty; going online shows Loading, then Loaded or Failed.
            if (!loadAgain) {
                mutableState.value = UsersChange.Empty
                return
            }
            mutableState.value = UsersChange.Loading
            // The event!! here relies on the id check before this path, and roleToFilter is only
            // reached for the required and optional roles.
            scope.runCatching { attendeesUseCase.loadUsers(event!!.realId, role.roleToFilter) }
                .fold(
                    onSuccess = { mutableState.value = UsersChange.Loaded(it) },
                    onFailure = { mutableState.value = UsersChange.Failed(it) }
                )
        }
    }

    private val AttendeeRole.roleToFilter: AvailabilityProvider.Requirement
        get() = when (this) {
            REQUIRED -> AvailabilityProvider.Requirement.Required
            OPTIONAL -> AvailabilityProvider.Requirement.Optional
            ORGANIZER,
            MODERATOR,
            CREATOR -> error("not available for ${this.name}")
        }


    /**
     * Maps each network value to whether it is connected, so connected and disconnected states
     * become true and false.
     */
    private class EditableFlow(private val flow: Flow<NetworkType>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(EditableFlowCollector(collector))
        }

    }

    private class EditableFlowCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<NetworkType> {

        override suspend fun emit(value: NetworkType) {
            collector.emit(value.isConnected)
        }

    }

}

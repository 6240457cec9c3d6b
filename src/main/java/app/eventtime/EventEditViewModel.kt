package app.eventtime

import androidx.lifecycle.viewModelScope
import app.attendees.AttendeesListUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.participants.GuestsState

// True when either of the first two flags is set and the third one is not
private fun combineFlags(
    first: Flow<Boolean>,
    second: Flow<Boolean>,
    third: Flow<Boolean>
): Flow<Boolean> =
    combine(first, second, third) { firstSet, secondSet, thirdSet ->
        (secondSet || firstSet) && !thirdSet
    }

// Asks for confirmation when forced; otherwise clears the refresh request before loading
private fun EventEditViewModel.loadDetailsOf(force: Boolean) {
    viewModelScope.launch {
        if (force) {
            val confirmed = awaitConfirmation()
            // A declined confirmation loads nothing and leaves refreshState untouched.
            if (!confirmed) return@launch
        } else {
            // Only the unforced path clears the refresh request; a forced load leaves it as it
            // was.
            refreshState.value = false
        }
        forceLoadDetails(false)
    }
}

/**
 * Emits null while the event is not ready or has no period.
 */
private val Flow<EventUiState>.eventDateTime
    get() = map { ui -> ui.ready?.period?.startTime }

private val Flow<EventUiState>.endDateTime
    get() = map { ui -> ui.ready?.period?.endTime }

// Emits true if the availability-status settings were touched or the event has no moderators
private val Flow<EventUiState>.unwrapReadyWhenLoaded: Flow<Boolean>
    get() = map { value ->
        value.ready?.let { ready ->
            ready.hasAvailabilityStatusManuallyChanged ||
                ready.event?.moderators?.isEmpty() == true  // reading null as false
        } ?: false
    }

private val Flow<List<GuestsState.Guest>>.busyFlag: Flow<Boolean>
    get() = map { guests ->
        guests.any { it.availability == GuestsState.Availability.Busy }
    }

// True when there is no first guest or it belongs to the same organization
private val Flow<AttendeesListUiState>.isSameOrganizationFlow: Flow<Boolean>
    get() = map { state ->
        val guest = state.guests.firstOrNull()
        // Only the first guest is checked, and an empty list counts as the same organization.
        guest == null || guest.affiliation == GuestsState.Affiliation.SameOrganization
    }

/**
 * Emits false until the event is ready.
 */
private val Flow<EventUiState>.isRunningFlow: Flow<Boolean>
    get() = map { ui -> ui.ready?.hasEventFromAttendees ?: false }

/**
 * isEnabledState is read only when source emits, so toggling it alone produces no new value.
 */
private fun EventEditViewModel.nonEmptyWhenEnabled(source: Flow<List<*>>): Flow<Boolean> =
    source.map { items -> items.isNotEmpty() && isEnabledState.value }

/*
 * Holds the location-and-rooms block of an event form and sends room requests for it. A single
 * MutableStateFlow of LocationBlockState is the working state: the setters and the request
 * coroutines replace it through update, and uiState exposes it read-only. updateLocation also
 * records a baseline in initialLocationState, and reserveEnabled compares the current state
 * against that baseline plus the repeat holder's change flag. Room requests are built from the
 * input event, the current repeat and a room list, sent through fetchItems, mapped to availability
 * models and merged back into the room list.
 */
package app.meetingroom2

import app.analytics.sheets.MeetingRoomsAnalytics
import app.calendar4.NetworkListener
import app.calendar4.ToastContent
import app.eventtime.EventUiState
import app.eventtime.createMeetingRequest
import app.eventtime.formatMonthRange
import app.eventtime.hasEventChanges
import app.localization.LocalizedString
import app.localization.MonthSymbols
import app.lordania.RepeatState
import app.lordania.RepeatViewModel
import app.meetingroom.Availability
import app.meetingroom.RoomAvailability as AvailabilityStatus
import app.meetingroom.LocationsResult
import app.meetingroom.MeetingRoomInfo
import app.meetingroom.mergeAvailabilities
import app.util3.isLocationBased
import app.util3.isRoomBased
import app.meetingroom.toAvailabilityModel
import app.meetingroom.MeetingRoomAvailabilities as MeetingRoomModel
import app.meetingroom.MeetingRoomRepetitionInfo
import app.strings.MeetingRoomsText
import app.sync.network.ItemFetcher
import app.sync3.Scheduler
import app.userconfig.UserConfigUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogDispatcher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Every coroutine launched here runs in viewModelScope, and reserveEnabled is shared eagerly in it
 * starting from false, so all of them stop when that scope is cancelled.
 */
class MeetingRoomViewModel(
    private val viewModelScope: CoroutineScope,

    private val reserveMeetingRoomsUseCase: ItemFetcher,
    private val cancelReserveMeetingRoomsUseCase: Scheduler,
    private val reportMeetingRoomUseCase: MeetingRoomsAnalytics,

    private val toastService: NetworkListener,
    private val translationsUseCase: MonthSymbols,

    inputFlow: StateFlow<LocationBlockInput>,
    private val repetitionsHolder: RepeatViewModel,
    private val userConfigUseCase: UserConfigUseCase
) {
    /**
     * Starts from a default LocationBlockState until updateLocation or a setter fills it.
     */
    private val stateFlow = MutableStateFlow(LocationBlockState())
    val uiState = stateFlow.asStateFlow()

    /**
     * Only ever read through value at call time and never collected, so a new input event triggers
     * nothing here by itself.
     */
    private val inputs = inputFlow

    // Location name and room emails as last set by updateLocation
    private val initialLocationState = MutableStateFlow(
        InitialLocationState()
    )

    // Whether location or rooms changed, or repetition changed while rooms are selected
    val reserveEnabled: StateFlow<Boolean> =
        combine(stateFlow, initialLocationState, repetitionsHolder.hasChanges) { value, initial, hasChanges ->
            val anyLocationChanged = value.location?.name != initial.location ||
                value.meetingRooms.map { it.email }.toSet() != initial.meetingRoomsEmails
            // Repeat edits only enable reserving when at least one room is selected, since
            // otherwise there is nothing to rebook.
            val anyRepeatChanges = hasChanges && value.meetingRooms.isNotEmpty()

            // Emails are compared as exact, case-sensitive sets, so order and duplicates do not
            // count: a baseline of {a} with rooms [a, b] gives true, and [a, a] gives false.
            anyLocationChanged || anyRepeatChanges
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Checks availability of the selected rooms for the event.
     * Without event changes the rooms are reported as available without a request.
     * Otherwise we are calling reserve and checking availability from its response.
     */
    suspend fun loadAvailableRooms(event: EventUiState.Ready): Availability {
        // Create availabilities from our rooms
        val requests = try {
            // The change check and the request both use the repeat and rooms as they are at call
            // time.
            val hasEventsChange = event.hasEventChanges(repetitionsHolder.getRepeat(), stateFlow.value.meetingRooms)

            // If we have no changes, show available
            if (hasEventsChange.not()) {
                // Returning from inside try leaves the whole method, so no request is sent when
                // nothing changed.
                return Availability.Available
            }

            val request = event.createMeetingRequest(repetitionsHolder.getRepeat(), stateFlow.value.meetingRooms)
            // This list of availability models becomes the value of the try expression, held in
            // requests.
            reserveMeetingRoomsUseCase.fetchItems(request).map { it.toAvailabilityModel() }
        } catch (e: Throwable) {
            // Any throwable from the change check, the request building or the fetch is turned
            // into an Error result instead of being thrown.
            return Availability.Error(e)
        }

        // Merge responses into our current rooms state
        val mergedAvailabilities =
            stateFlow.value.meetingRooms.mergeAvailabilities(requests)

        // Busy is decided from the raw responses, while the merged list is what the caller
        // receives.
        val isBusy = requests.any { it.availability == AvailabilityStatus.BUSY }

        // If at least any busy rooms, report busy
        if (isBusy) {
            return Availability.Busy(mergedAvailabilities)
        }

        // All rooms is available, let's find available until
        val availableUntilRequests = requests.filter { it.dueDate != null }
        // The filter guarantees dueDate is non-null here; with due dates 5 and 10 days out, the
        // 5-day response is chosen.
        val closestAvailableUntil: MeetingRoomModel? = availableUntilRequests.minByOrNull { it.dueDate!! }
        val repeat = repetitionsHolder.getRepeat()

        // A due date only matters for a repeating event; without a repeat, or without any due
        // date, the result is plain Available.
        if (closestAvailableUntil == null || repeat == null) {
            return Availability.Available
        }

        val monthsShort = translationsUseCase.getMonthsAbbreviation(true).map { it.toString() }

        val timeZone = event.timeRange.userTimeZone
        // The from label is one day before the due date and the to label is the due date, both
        // formatted in the user's time zone.
        val from = closestAvailableUntil.dueDate?.minus(1.0.toDuration(DurationUnit.DAYS))?.formatMonthRange(monthsShort, timeZone) ?: ""
        val to = closestAvailableUntil.dueDate?.formatMonthRange(monthsShort, timeZone) ?: ""
        // The room is found by email ignoring case; if no merged room matches, the name is empty.
        val roomName = mergedAvailabilities
            .find { it.email.equals(closestAvailableUntil.email, ignoreCase = true) }?.name ?: ""

        // If some of rooms is available until, report it with the repeat limited to that date
        val repetitionInfo = MeetingRoomRepetitionInfo(roomName, from, to)
        // The repeat is cut off at the closest due date so that it ends while every room is still
        // free.
        val updatedRepeat = repeat.copy(dueDate = closestAvailableUntil.dueDate)

        return Availability.AvailableUntil(mergedAvailabilities, repetitionInfo, updatedRepeat)
    }

    /**
     * Acts only when the busy sheet holds RepeatState.Available with a non-null
     * updatedRepeatOption; otherwise it does nothing.
     */
    fun reportProblem() {
        val repeatIgnoreBusy = (stateFlow.value.showMeetingRoomBusyBottomSheet as? RepeatState.Available)
            ?.updatedRepeatOption

        if (repeatIgnoreBusy != null) viewModelScope.launch {
            // The repeat is captured before resetParams clears the sheet state, so clearing it
            // does not lose the option that is then applied.
            val repetitionOptions = repeatIgnoreBusy
            // Reset dialog params
            resetParams()
            // Set meeting params ignoring meeting room availability
            repetitionsHolder.setRepeat(repetitionOptions)
        }
    }

    /**
     * reserveRooms writes the state only after its fetch completes, so the size read on the next
     * line is the room count before value is added.
     */
    fun addRoom(value: MeetingRoomInfo) {
        reserveRooms(stateFlow.value.meetingRooms + value)
        reportMeetingRoomUseCase.removeMeetingRoom(stateFlow.value.meetingRooms.size)
    }

    /** Takes [value] off the event's rooms (the close button of its tag). */
    fun deleteMeetingRoom(value: MeetingRoomInfo) {
        // List minus drops only the first element equal to value, and setRooms updates
        // synchronously, so the size reported next is the count after removal.
        setRooms(stateFlow.value.meetingRooms - value)
        reportMeetingRoomUseCase.removeMeetingRoom(stateFlow.value.meetingRooms.size)
    }

    /**
     * Returns false when there is no event decision; a null config counts as the feature flag
     * being off.
     */
    fun canCancel(): Boolean {
        val state = uiState.value
        val status = inputs.value.eventUi?.decision ?: return false
        val experimentLocations = userConfigUseCase.config.value?.featureFlags?.isEnableLocationAndMeetingRooms == true

        return if (status.isLocationBased) {
            state.location?.name?.isNotEmpty() == true
        } else {
            experimentLocations || state.meetingRooms.isEmpty()
        }
    }

    /**
     * Reserving always needs the meeting-rooms flag; room-based decisions also need a selected
     * room, others need the experiment flag or an empty location name.
     */
    fun canReserve(): Boolean {
        val state = uiState.value
        val featureFlags = userConfigUseCase.config.value?.featureFlags
        val isEnableReserve = featureFlags?.isEnableMeetingRooms == true
        val isRoomsExperiment = featureFlags?.isEnableLocationAndMeetingRooms == true
        val rolePolicy = inputs.value.eventUi?.decision ?: return false

        return isEnableReserve &&
            if (rolePolicy.isRoomBased) {
                state.meetingRooms.isNotEmpty()
            } else {
                isRoomsExperiment || state.location?.name.orEmpty().isEmpty()
            }
    }

    /**
     * Hides the name whenever canCancel is false, even if a location is set.
     */
    fun getLocationName(): String? {
        val state = stateFlow.value
        return if (canCancel()) state.location?.name else null
    }

    /**
     * The two steps are independent: a failure of the room request is discarded and never stops
     * the cancel call, and only the cancel call's failure is logged.
     */
    fun cancelReservation(eventId: Long) {
        viewModelScope.launch {
            val event = inputs.value.eventUi ?: return@launch

            // sending the request for the list of selected rooms, result is ignored
            runCatching {
                val canceledRequest = event.createMeetingRequest(
                    repetitionsHolder.getRepeat(),
                    stateFlow.value.meetingRooms
                )

                // The response is dropped and the state is left unchanged.
                reserveMeetingRoomsUseCase.fetchItems(canceledRequest)
            }

            // cancelling the reservation itself
            runCatching { cancelReserveMeetingRoomsUseCase.scheduleAt(eventId) }
                .onFailure { LogDispatcher.error("Failed to cancel meetingRooms reservation", it) }
        }
    }

    /**
     * True only when the location has a non-empty uri; its name is not checked.
     */
    fun hasLocationName(): Boolean {
        val state = uiState.value
        return state.location?.uri?.isNotEmpty() == true
    }

    /**
     * Requests and merges the given list rather than the stored one, then replaces the stored
     * rooms; on failure it only logs and the state keeps its old rooms.
     */
    fun reserveRooms(value: List<MeetingRoomInfo>) {
        viewModelScope.launch {
            val eventItem = inputs.value.eventUi ?: return@launch

            // Load meeting rooms
            val response = runCatching {
                val meetingRoomRequest = eventItem.createMeetingRequest(
                    repetitionsHolder.getRepeat(),
                    value
                )

                reserveMeetingRoomsUseCase.fetchItems(meetingRoomRequest).map { it.toAvailabilityModel() }
            }

            response
                .onSuccess {
                    // Merge given rooms with responses
                    val rooms = value.mergeAvailabilities(it)

                    // Store merged rooms in the state
                    stateFlow.update { state -> state.copy(meetingRooms = rooms) }
                }.onFailure {
                    LogDispatcher.error("Failed to reserve one of meetingRooms", it)
                }
        }
    }

    /**
     * Like reserveRooms but for the stored rooms; failures are dropped silently, and the merge
     * uses the stored rooms as read after the response arrives.
     */
    fun reloadRooms() {
        viewModelScope.launch {
            val eventItem = inputs.value.eventUi ?: return@launch

            // Load meeting rooms
            runCatching {
                val meetingRoomRequest = eventItem.createMeetingRequest(
                    repetitionsHolder.getRepeat(),
                    stateFlow.value.meetingRooms
                )

                reserveMeetingRoomsUseCase.fetchItems(meetingRoomRequest).map { it.toAvailabilityModel() }
            }.onSuccess {
                // Merge existing rooms state with responses
                val rooms = stateFlow.value.meetingRooms.mergeAvailabilities(it)

                // Store merged rooms in the state
                stateFlow.update { state -> state.copy(meetingRooms = rooms) }
            }
        }
    }

    /**
     * Clears the busy sheet to RepeatState.Empty.
     */
    fun resetParams() = stateFlow.update { it.copy(showMeetingRoomBusyBottomSheet = RepeatState.Empty) }

    fun setLocation(value: LocationsResult.Location) = stateFlow.update { it.copy(location = value) }
    /**
     * Only sets the isConfirmBook flag; nothing here reads it.
     */
    fun setLoading(isConfirmBook: Boolean) = stateFlow.update { it.copy(isConfirmBook = isConfirmBook) }
    /**
     * Stores the state of the busy sheet that reportProblem later reads.
     */
    fun setParams(params: RepeatState) = stateFlow.update { it.copy(showMeetingRoomBusyBottomSheet = params) }
    fun setRooms(rooms: List<MeetingRoomInfo>) {
        stateFlow.update { it.copy(meetingRooms = rooms) }
    }

    /**
     * Shows the busy text as a warning toast through the network listener.
     */
    fun showBusyToast() {
        toastService.onNetworkChanged(
            ToastContent(
                translationsUseCase.getSymbol(MeetingRoomsText.MeetingRoomIsBusy),
                ToastContent.ToastVariant.WARNING
            )
        )
    }

    /**
     * Same route as the busy toast, but with the offline text and the danger variant.
     */
    fun showOfflineToast() {
        toastService.onNetworkChanged(
            ToastContent(
                translationsUseCase.getSymbol(LocalizedString.NOTIFY_OFFLINE_MEETING_ROOMS),
                ToastContent.ToastVariant.DANGER
            )
        )
    }

    /** Puts back the place as it was loaded, dropping the form's edits of it. */
    fun restore(place: LocationBlockState) = updateLocation(place.location, place.meetingRooms)

    /**
     * State and baseline are set together, so straight after this reserveEnabled is false unless
     * the repeat changes while rooms are selected.
     */
    fun updateLocation(location: LocationsResult.Location, meetingRooms: List<MeetingRoomInfo>) {
        stateFlow.update { it.copy(location = location, meetingRooms = meetingRooms) }

        initialLocationState.value = InitialLocationState(
            location = location.name,
            meetingRoomsEmails = meetingRooms.map { it.email }.toSet()
        )
    }
}

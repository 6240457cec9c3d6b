/*
 * Drives a sheet for changing the meeting rooms of one reservation. It loads offices, searches the
 * rooms available for the chosen office and query, and adds or removes rooms by re-sending the
 * whole room list as a reservation update. meetingRoomsState holds the list that is sent, and
 * screenState holds the search, office and selection fields shown on screen, which updateState
 * patches field by field. addRoom and removeRoom change the list first and roll it back on
 * failure, and the isLoading flag drops calls made while one is running. canSubmit decides whether
 * closing asks for confirmation, while submit reserves the current list, deletes the old
 * reservation and finishes the screen.
 */
package app.meetingroom

import androidx.lifecycle.viewModelScope
import app.analytics.sheets.MeetingRoomsAnalytics as RoomsSelectedDialogEventReporting
import app.calendar6.CalendarAvailableResourcesParams
import app.calendar6.CalendarMeetingRoomEditParams
import app.eventtime.TimeRange
import analytics.MeetingRoomsAnalytics as OpenMeetingRoomsDialogUseCase
import app.mapping.NetworkProvider as AvailableResourcesUseCase
import app.mapping.NetworkProvider as CancelReserveUseCase
import app.mapping.NetworkProvider as MeetingRoomsInfoUseCase
import app.mapping.NetworkProvider as ReserveUseCase
import app.office.ObserveOfficesUseCase
import calendar.event.CalendarEvent
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MeetingRoomViewModel(
    private val reservationId: Long,
    private val bookingId: Long?,
    private val timeSettings: TimeRange,
    initialMeetingRooms: List<MeetingRoomInfo>,
    private val office: CalendarEvent.Repetition?,
    private val getAvailableMeetingRoomUseCase: AvailableResourcesUseCase,
    private val getMeetingRoomsInfoUseCase: MeetingRoomsInfoUseCase,
    private val observeOfficesUseCase: ObserveOfficesUseCase,
    private val reserveMeetingRoomsUseCase: ReserveUseCase,
    private val cancelReserveMeetingRoomsUseCase: CancelReserveUseCase,
    openMeetingRoomUseCase: OpenMeetingRoomsDialogUseCase,
    private val reportUseCase: RoomsSelectedDialogEventReporting,
) : BaseViewModel() {

    /**
     * Every reservation request takes its email list from here, so it must already hold a room's
     * addition or removal before the request is built.
     */
    private val meetingRoomsState = MutableStateFlow(initialMeetingRooms)
    private val screenState = MutableStateFlow<OfficeSelectionState>(OfficeSelectionState.createInitialState(initialMeetingRooms))

    /**
     * Read once at construction, so it keeps the rooms the sheet opened with even after
     * meetingRoomsState changes, and onCloseClicked uses it to tell an empty start from an edit.
     */
    private val meetingRooms = meetingRoomsState.value
    private val startTime = timeSettings.startTime
    private val endTime = timeSettings.endTime

    private val uiState = screenState.asStateFlow()
    private val stateHolder = ScopedFlowImpl(viewModelScope, uiState)

    /**
     * Set by addRoom and removeRoom for the length of their request, so a tap during a request is
     * ignored rather than queued.
     */
    private val isLoading = MutableStateFlow(false)
    /**
     * Emails are compared as sets, so order and duplicates do not count: opening with {a, b} and
     * selecting [b, a] leaves canSubmit false.
     */
    private val roomIds = initialMeetingRooms.map { it.email }.toSet()

    // True once the selected rooms differ from the rooms the screen was opened with.
    private val canSubmit: StateFlow<Boolean> = uiState
        .map { state ->
            roomIds != state.locations.selectedMeetingRooms.map { it.email }.toSet()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val canSubmitHolder = ScopedFlowImpl(viewModelScope, canSubmit)

    /**
     * The open event is reported first, then the office collection and the search pipeline start
     * in viewModelScope.
     */
    init {
        openMeetingRoomUseCase.openChangeMeetingRoomsBottomSheet()
        observeOffices()
        observeSelectedState()
    }

    private fun removeRoomLocally(roomInfo: MeetingRoomInfo) {
        meetingRoomsState.update { rooms -> rooms.filter { it.email != roomInfo.email } }
    }

    /**
     * Each call has its own runCatching, so a failed reserve still tries the delete, and no
     * failure reaches submit, which dismisses either way.
     */
    private suspend fun reserveAndCancel() {
        runCatching { reserveMeetingRoomsUseCase.updateItem(buildReservationRequest()) }
        runCatching { cancelReserveMeetingRoomsUseCase.deleteItem(reservationId) }
    }

    private fun dismissDialog() {
        reportUseCase.closeChangeMeetingRooms()
        // Finished keeps the last locations, so the final selection is still readable after the
        // sheet closes.
        screenState.value = OfficeSelectionState.Finished(screenState.value.locations)
    }

    /**
     * For a repeating event, instanceStartTs is the range start. When office is null,
     * instanceStartTs and repeatOptions are both null.
     */
    private fun buildReservationRequest() = CalendarMeetingRoomEditParams(
        tzId = timeSettings.eventTimeZone.id,
        reservationId = reservationId,
        meetingRoomsEmails = meetingRoomsState.value.map { it.email },
        start = startTime,
        end = endTime,
        exceptEventId = bookingId,
        instanceStartTs = startTime.takeIf { office != null },
        repeatOptions = office,
    )

    /**
     * combine emits only after both sources have a value, and the office side drops nulls, so no
     * search runs until an office is selected. Debounce keeps only a value that stays unchanged
     * for DEBOUNCE_MS, and conflate lets a slow search skip to the newest pair.
     */
    private fun observeSelectedState() {
        screenState
            .map { it.locations.searchText }
            .distinctUntilChanged()
            .combine(
                screenState.map { it.locations.selectedOffice }.filterNotNull().distinctUntilChanged()
            ) { query, selectedOffice -> query to selectedOffice.id }
            .debounce(DEBOUNCE_MS)
            .conflate()
            .onEach { (query, officeId) ->
                runCatching {
                    // A failing search is swallowed by runCatching, so the previous suggestions
                    // stay on screen.
                    val availableRooms = getAvailableMeetingRoomUseCase.createItem(
                        CalendarAvailableResourcesParams(
                            tzId = timeSettings.eventTimeZone.id,
                            query = query,
                            officeId = officeId,
                            start = startTime,
                            end = endTime,
                            exceptEventId = bookingId,
                            instanceStartTs = startTime.takeIf { office != null },
                            repeatOptions = office,
                        )
                    ).toEmailList()
                    // An empty result clears the suggestions without making the second lookup for
                    // room details.
                    if (availableRooms.isEmpty()) {
                        updateState(meetingRooms = emptyList())
                    } else {
                        getMeetingRoomsInfoUseCase.getItemsByIds(availableRooms).let { data ->
                            updateState(meetingRooms = data.map { it.toRoomModel() })
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeOffices() {
        observeOfficesUseCase.getOffices()
            .map { offices -> offices.mapNotNull { it.toDueDateModel() } }
            .debounce(50L)
            .onEach { officesList ->
                val selected = getUiState().value.locations.selectedOffice ?: officesList.firstOrNull()
                // The city list follows groupBy's key order, which is the order in which each city
                // first appears.
                val offices = officesList.groupBy { it.city }
                updateState(
                    listOfCities = offices.keys.toList(),
                    offices = offices,
                    selectedOffice = selected
                )
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /**
     * A null argument means keep the current value, so this method cannot set a field back to
     * null. An empty list is not null, so it does clear a list.
     */
    private fun updateState(
        meetingRooms: List<MeetingRoomInfo>? = null,
        searchText: String? = null,
        listOfCities: List<String>? = null,
        offices: Map<String, List<Office>>? = null,
        selectedOffice: Office? = null,
        selectedMeetingRooms: List<MeetingRoomInfo>? = null,
    ) {
        val currentState = screenState.value.locations
        screenState.update {
            // The copy is built from locations read before update runs, not from the lambda's
            // argument.
            currentState.copy(
                suggestMeetingRooms = meetingRooms ?: currentState.suggestMeetingRooms,
                searchText = searchText ?: currentState.searchText,
                listOfCities = listOfCities ?: currentState.listOfCities,
                offices = offices ?: currentState.offices,
                selectedOffice = selectedOffice ?: currentState.selectedOffice,
                selectedMeetingRooms = selectedMeetingRooms ?: currentState.selectedMeetingRooms,
            )
        }
    }

    /**
     * A null event hides the alert and is not reported.
     */
    private fun showDialog(event: MeetingRoomDialogType?) {
        event?.let { reportUseCase.openCancelChangeOffice(it) }
        val currentState = screenState.value.locations
        screenState.update {
            currentState.copy(showEditCancelAlertDialog = event)
        }
    }

    /**
     * The room is appended before the request so that buildReservationRequest includes it. On
     * success the selection shows the merged availabilities, and on failure every room with that
     * email is removed again.
     */
    fun addRoom(roomInfo: MeetingRoomInfo) {
        viewModelScope.launch {
            if (isLoading.value) {
                return@launch
            }

            isLoading.value = true

            meetingRoomsState.value += roomInfo

            runCatching { reserveMeetingRoomsUseCase.updateItem(buildReservationRequest()).map { it.toAvailabilityModel() } }
                .onSuccess { data ->
                    updateState(
                        selectedMeetingRooms = meetingRoomsState.value.mergeAvailabilities(data),
                    )

                    val result = meetingRoomsState.value
                    reportUseCase.addMeetingRoom(result.size)
                }.onFailure {
                    reportUseCase.failureAddMeetingRoom()
                    removeRoomLocally(roomInfo)
                }

            isLoading.value = false
        }
    }

    /**
     * On failure the room is appended back at the end of the list, so its earlier position is not
     * restored.
     */
    fun removeRoom(roomInfo: MeetingRoomInfo) {
        viewModelScope.launch {
            if (isLoading.value) {
                return@launch
            }

            isLoading.value = true

            removeRoomLocally(roomInfo)

            runCatching { reserveMeetingRoomsUseCase.updateItem(buildReservationRequest()).map { it.toAvailabilityModel() } }
                .onSuccess { data ->
                    updateState(
                        selectedMeetingRooms = meetingRoomsState.value.mergeAvailabilities(data)
                    )

                    val result = meetingRoomsState.value
                    reportUseCase.removeMeetingRoom(result.size)
                }.onFailure {
                    reportUseCase.failureRemoveMeetingRoom()
                    meetingRoomsState.value += roomInfo
                }

            isLoading.value = false
        }
    }

    fun submit() {
        // The alert is hidden at once, while the reserve, the delete and the dismissal happen
        // later in a coroutine.
        reportUseCase.confirmCancelChangeOffice()
        showDialog(null)
        viewModelScope.launch {
            reserveAndCancel()
            dismissDialog()
        }
    }

    fun clearDialog() {
        reportUseCase.dismissCancelChangeOffice()
        showDialog(null)
    }

    fun getUiState(): StateFlow<OfficeSelectionState> = uiState
    fun getCanSubmitFlow(): StateFlow<Boolean> = canSubmit

    /**
     * Reports how many rooms are in the list being sent at the moment of the call.
     */
    fun trackSelectionCount() =
        reportUseCase.saveMeetingRooms(meetingRoomsState.value.size)

    // Asks for confirmation when the selection was changed, otherwise closes right away.
    fun onCloseClicked() {
        // A sheet opened with no rooms that now has one shows ADD_ALERT_DIALOG. One opened with
        // rooms and then changed shows EDIT_ALERT_DIALOG, and an unchanged selection closes
        // straight away.
        if (canSubmit.value) {
            if (meetingRooms.isEmpty()) {
                showDialog(MeetingRoomDialogType.ADD_ALERT_DIALOG)
                return
            }
            showDialog(MeetingRoomDialogType.EDIT_ALERT_DIALOG)
            return
        }
        dismissDialog()
    }

    fun onDismissed() {
        reportUseCase.closeChangeOffice()
        // Only the bottom-sheet flag changes, and the other location fields are copied from the
        // current value.
        screenState.update {
            screenState.value.locations.copy(showChangeOfficeBottomSheet = false)
        }
    }

    fun onShown() {
        reportUseCase.openChangeOffice()
        screenState.update {
            screenState.value.locations.copy(showChangeOfficeBottomSheet = true)
        }
    }

    fun setSearchQuery(value: String) {
        // Only whether the text is blank is reported. Because of distinctUntilChanged, entering
        // the same query again starts no new search.
        reportUseCase.setMeetingRoomSearchText(value.isNotBlank())
        updateState(searchText = value)
    }

    fun selectOffice(selectedValue: Office) {
        reportUseCase.setOfficeInMeetingRooms()
        // Selecting the office that is already selected starts no new search, because the office
        // flow passes only distinct values.
        updateState(selectedOffice = selectedValue)
    }

    companion object
}

/**
 * This is the pause, in milliseconds, that observeSelectedState waits after the last query or
 * office change before searching.
 */
private const val DEBOUNCE_MS = 100L

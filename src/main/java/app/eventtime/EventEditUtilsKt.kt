package app.eventtime

import app.meetingroom.MeetingRoomInfo
import app.veltevan.moderators.VeltevanEventUiParams
import app.veltevan.moderators.VeltevanEventViewModel
import app.util3.AvailabilityStatus
import app.util3.EventEditMode
import app.util3.fromModelVisibility
import app.calendar6.CalendarMeetingRoomEditParams
import busy.BusyPolicy
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.Decision
import calendar.event.CalendarEvent.RecurrenceRuleModel
import calendar.event.CalendarEvent.SyncStatus

/**
 * Membership here sets canViewParticipantsData and, through editModesCopy,
 * canViewParticipantsPrivateData, so a change to this set moves both flags.
 */
private val personalDataEditModes = setOf(
    EventEditMode.NOT_EDITING,
    EventEditMode.PERSONAL_DATA,
    EventEditMode.INVITES_AND_PERSONAL_DATA,
    EventEditMode.PUBLIC_ADDING
)

/**
 * This is the same set instance, so private-data visibility always matches
 * canViewParticipantsData.
 */
private val editModesCopy: Set<EventEditMode> = personalDataEditModes

/**
 * INVITES_AND_PERSONAL_DATA is left out, so in that mode canEditAttendees is false while
 * participant data stays visible.
 */
private val publicEditModes = setOf(
    EventEditMode.NOT_EDITING,
    EventEditMode.PERSONAL_DATA,
    EventEditMode.PUBLIC_ADDING
)
private val invitesEditModes = setOf(
    EventEditMode.NOT_EDITING,
    EventEditMode.PERSONAL_DATA,
    EventEditMode.INVITES_AND_PERSONAL_DATA,
    EventEditMode.PUBLIC_ADDING
)
private val guestEditModes = setOf(
    EventEditMode.NOT_EDITING,
    EventEditMode.PERSONAL_DATA,
    EventEditMode.INVITES_AND_PERSONAL_DATA,
    EventEditMode.PUBLIC_ADDING
)



internal fun getEditModeFlags(editMode: EventEditMode): AvailabilityPolicy =
    AvailabilityPolicy(
        canViewParticipantsData = editMode in personalDataEditModes,
        canEditAttendees = editMode in publicEditModes,
        canViewParticipantsPrivateData = editMode in editModesCopy
    )

internal fun EventUiState.hasUnsavedChanges() : Boolean {
    // A state without ui has nothing to compare and reports no unsaved changes.
    val state = ui ?: return false

    if (state.editMode == EventEditMode.NOT_EDITING) return false

    val event = state.event
    // With no event, fields are compared to defaults: empty name and description, not all-day,
    // participantsCanInvite true, participantsCanEditByDefault. isParticipantsCanInvite,
    // isOrganizerLetToEdit and layers count as a change whenever they are true.
    val hasTretments = with(state) {
        (event?.name ?: "") != title ||
                (event?.description ?: "") != description ||
                isParticipantsCanInvite ||
                isOrganizerLetToEdit ||
                layers ||
                eventData != enableMeetingRooms ||
                (event?.isAllDay ?: false) != timeSettings.allDay ||
                fromModelVisibility(
                    model = event?.conferenceSettings?.accessLevel?.value,
                    hasBeenManuallyChanged = hasVisibilityManuallyChanged
                ) != initialEndTime ||
                (event?.participantsCanEdit ?: participantsCanEditByDefault) != isParticipantsCanEdit ||
                (event?.participantsCanInvite ?: true) != hasNoBreaks
    }
    return if (hasTretments) true else false
}

internal fun createEventInfo(veltevanEventHolder: VeltevanEventViewModel): VeltevanEventUiParams {
    val veltevanEventState = veltevanEventHolder.currentState
    return VeltevanEventUiParams(
        veltevanEventState.isGeneratesVeltevan,
        veltevanEventHolder.isEnables,
        veltevanEventState.accessLevelUi,
        veltevanEventState.veltevanLink,
    )
}

internal fun createEditState(
    event: CalendarEvent?,
    editMode: EventEditMode,
    enableMeetingRooms: Boolean,
    initialIsEventBusy : Boolean,
    userId: String?
) = EventBottomSheetHeaderUi(
    showSaveButton = (editMode in EventEditMode.addingOnlyLevels || editMode == EventEditMode.CREATING)
            && editMode != EventEditMode.PUBLIC_ADDING,
    showEditButton = isNotEditing(editMode),
    showDeleteButton = event?.actions?.delete == true && isNotEditing(editMode),
    showSettingsButton = isNotEditing(editMode),
    showSyncStatusFail = SyncStatus.syncStatuses.contains(event?.syncStatus),
    enableMeetingRooms = enableMeetingRooms,
    showCopyLink = isNotEditing(editMode),
    showWriteToParticipant = event?.hasAttendeesOtherThan(userId) == true,
    showAddParticipantToEvent = editMode == EventEditMode.PUBLIC_ADDING,
    showCalendarDetachButton = event?.actions?.detach == true && isNotEditing(editMode),

)

internal fun isGuestEditMode(editMode: EventEditMode): Boolean {
    return editMode in guestEditModes
}

internal fun isInvitesEditMode(editMode: EventEditMode): Boolean {
    return editMode in invitesEditModes
}

internal fun isNotEditing(editMode: EventEditMode): Boolean {
    return editMode == EventEditMode.NOT_EDITING
}

/**
 * A null userId excludes only entries whose email is null.
 */
internal fun CalendarEvent.hasAttendeesOtherThan(userId: String?): Boolean {
    val excludedUserIds = setOf(userId)
    // The organizer counts when present. Declined entries (Decision.NO) are skipped, and a null
    // decision still counts. For example, attendees [me, a(NO)] with userId me gives false.
    return (this.attendees + this.optionalAttendees + listOfNotNull(this.organizer))
        .filter {
            it.decision?.value != Decision.NO &&
                    it.email !in excludedUserIds
        }.map { it.email }.isNotEmpty()
}


fun BusyPolicy.toAvailability(): AvailabilityStatus = when(this) {
    // Every policy other than FREE maps to BUSY.
    BusyPolicy.FREE -> AvailabilityStatus.AVAILABLE
    else -> AvailabilityStatus.BUSY
}

internal fun EventUiState.Ready.hasEventChanges(
    recurrenceRuleModel: RecurrenceRuleModel?,
    meetingRooms: List<MeetingRoomInfo>
): Boolean {
    // Short-circuits in this order. A missing event already returns true from the time-zone check.
    return this.hasTimeZoneChanged()
            || this.hasParticipantsChanged(meetingRooms)
            || this.isRoomsChanged(recurrenceRuleModel, meetingRooms)
}


private fun EventUiState.Ready.isRoomsChanged(
    recurrenceRuleModel: RecurrenceRuleModel?,
    roometings: List<MeetingRoomInfo>
) = this.ui.event?.repetition != recurrenceRuleModel && roometings.isNotEmpty()

private fun EventUiState.Ready.hasParticipantsChanged(
    roometings: List<MeetingRoomInfo>
): Boolean {
    // Sets make order and duplicates irrelevant. For example, rooms [a, a, b] against resources
    // [b, a] gives no change.
    val roomsIds = roometings.map { it.email }.toSet()

    val eventParticipants = this.ui.event?.resources?.map { it.email }?.toSet()

    // Если события нет, изменения есть при любой выбранной переговорке
    if (eventParticipants == null) return roomsIds.isNotEmpty()

    // Сравниваем размер и содержимое коллекций
    return (roomsIds.size != eventParticipants.size) || !roomsIds.containsAll(eventParticipants)
}

private fun EventUiState.Ready.hasTimeZoneChanged() : Boolean {

    // With no event, every time setting counts as changed.
    if (this.ui.event == null) return true

    // A missing event time zone is compared as "Etc/GMT".
    val timezone = this@hasTimeZoneChanged.ui.event.timezone?.let { it } ?: "Etc/GMT"

    return this@hasTimeZoneChanged.ui.event.startTs != this@hasTimeZoneChanged.timeSettings.start ||
            this@hasTimeZoneChanged.ui.event.endsTs != this@hasTimeZoneChanged.timeSettings.end  ||
            timezone != this@hasTimeZoneChanged.timeSettings.timezone.id
}


internal fun EventUiState.Ready.createMeetingRequest(
    recurrenceRuleModel: RecurrenceRuleModel?,
    meetingRooms: List<MeetingRoomInfo>
):CalendarMeetingRoomEditParams {

    val timeZone = this.ui.timeSettings.timezone.id
    val startTs = this@createMeetingRequest.ui.startTs
    val resources = meetingRooms.map{ it.email }
    val startTime = this.ui.timeSettings.start
    val endTime = this.ui.timeSettings.end
    val moderators = this.ui.moderators
    // Only recurring events send an instance start; otherwise it is null.
    val instanceStartTs = if (recurrenceRuleModel != null) this.ui.timeSettings.instanceStart else null
    val rrule = recurrenceRuleModel

    return CalendarMeetingRoomEditParams(
        timeZone,
        startTs,
        resources,
        startTime,
        endTime,
        moderators,
        instanceStartTs,
        rrule
    )
}

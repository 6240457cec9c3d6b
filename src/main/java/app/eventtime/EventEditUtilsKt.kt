/*
 * Builds state for the event edit sheet from a CalendarEvent, the edit mode and the selected
 * meeting rooms. createEditState maps the mode and the event's allowed actions to header button
 * flags. hasEventChanges runs three private comparisons between the Ready UI state and the stored
 * event to decide whether anything differs. createMeetingRequest packs the same time range, rooms
 * and recurrence rule into CalendarMeetingRoomEditParams, so it and hasEventChanges should get the
 * same arguments. The mode sets are read-only lookup tables used by the mode checks.
 */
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
import calendar.event.CalendarEvent.Repetition as RecurrenceRuleModel
import calendar.event.CalendarEvent.SyncStatus

private val personalDataEditModes = setOf(
    EventEditMode.NOT_EDITING,
    EventEditMode.PERSONAL_DATA,
    EventEditMode.INVITES_AND_PERSONAL_DATA,
    EventEditMode.PUBLIC_ADDING
)

private val editModesCopy: Set<EventEditMode> = personalDataEditModes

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



/**
 * Reads currentState once so the three state fields come from one snapshot; the enabled flag is
 * taken from the view model itself, not from that state.
 */
internal fun createEventInfo(veltevanEventHolder: VeltevanEventViewModel): VeltevanEventUiParams {
    val veltevanEventState = veltevanEventHolder.currentState
    return VeltevanEventUiParams(
        veltevanEventState.isGeneratesVeltevan,
        veltevanEventHolder.isVeltevanEnabled,
        veltevanEventState.accessLevelUi,
        veltevanEventState.veltevanLink,
    )
}

/**
 * Save shows for adding-only levels or CREATING, but never in PUBLIC_ADDING, where the copy-link
 * button shows instead. Edit, settings and copy-link show only in NOT_EDITING, and delete and
 * detach also need the event's action flag to be true, so a null event hides them.
 * isSaveButtonEnabled simply mirrors enableMeetingRooms.
 */
internal fun createEditState(
    event: CalendarEvent?,
    editMode: EventEditMode,
    enableMeetingRooms: Boolean,
    initialIsEventBusy : Boolean,
    userId: String?
) = EventBottomSheetHeaderUi(
    isSaveButtonVisible = (editMode in EventEditMode.getAddingOnlyLevels() || editMode == EventEditMode.CREATING)
            && editMode != EventEditMode.PUBLIC_ADDING,
    isEditButtonVisible = isNotEditing(editMode),
    isDeleteButtonVisible = event?.actions?.delete == true && isNotEditing(editMode),
    isSettingsButtonVisible = isNotEditing(editMode),
    syncStatusFailVisible = SyncStatus.pendingStates.contains(event?.syncStatus),
    isSaveButtonEnabled = enableMeetingRooms,
    isCopyLinkVisible = isNotEditing(editMode),
    isWriteToUserVisible = event?.hasAttendeesOtherThan(userId) == true,
    isCopyLinkButtonVisible = editMode == EventEditMode.PUBLIC_ADDING,
    isCalendarDetachButtonVisible = event?.actions?.detach == true && isNotEditing(editMode),

)

/**
 * guestEditModes and invitesEditModes hold the same four modes, so this and isInvitesEditMode give
 * the same answer; CREATING is in neither set.
 */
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
 * Looks at required and optional attendees plus the organizer, drops anyone whose decision is NO
 * or whose email equals userId, and reports whether anyone remains. Example: if the organizer is
 * the user and the only attendee declined, it returns false. A null userId excludes only null
 * emails.
 */
internal fun CalendarEvent.hasAttendeesOtherThan(userId: String?): Boolean {
    val excludedUserIds = setOf(userId)
    return (this.attendees + this.optionalAttendees + listOfNotNull(this.organizer))
        .filter {
            it.decision?.value != Decision.NO &&
                    it.email !in excludedUserIds
        }.map { it.email }.isNotEmpty()
}


/**
 * Only FREE maps to AVAILABLE; every other BusyPolicy value becomes BUSY.
 */
fun BusyPolicy.toAvailability(): AvailabilityStatus = when(this) {
    BusyPolicy.FREE -> AvailabilityStatus.AVAILABLE
    else -> AvailabilityStatus.BUSY
}

/**
 * The checks short-circuit left to right, so when there is no event the time check alone returns
 * true.
 */
internal fun EventUiState.Ready.hasEventChanges(
    recurrenceRuleModel: RecurrenceRuleModel?,
    meetingRooms: List<MeetingRoomInfo>
): Boolean {
    return this.hasTimeZoneChanged()
            || this.hasParticipantsChanged(meetingRooms)
            || this.isRoomsChanged(recurrenceRuleModel, meetingRooms)
}


/**
 * True only when the recurrence rule differs from the event's and at least one room is selected;
 * with no event, any non-null rule plus a room counts as a change.
 */
private fun EventUiState.Ready.isRoomsChanged(
    recurrenceRuleModel: RecurrenceRuleModel?,
    roometings: List<MeetingRoomInfo>
) = this.event?.repetition != recurrenceRuleModel && roometings.isNotEmpty()

/**
 * Compares selected room emails with the event's resource emails as sets. Example: {a, b} versus
 * {a, c} has equal sizes but fails containsAll, so it returns true; order and duplicates are
 * ignored.
 */
private fun EventUiState.Ready.hasParticipantsChanged(
    roometings: List<MeetingRoomInfo>
): Boolean {
    val roomsIds = roometings.map { it.email }.toSet()

    val eventParticipants = this.event?.resources?.map { it.email }?.toSet()

    // Если события нет, изменения есть при любой выбранной переговорке
    if (eventParticipants == null) return roomsIds.isNotEmpty()

    // Сравниваем размер и содержимое коллекций
    return (roomsIds.size != eventParticipants.size) || !roomsIds.containsAll(eventParticipants)
}

/**
 * A missing event counts as changed. Otherwise start, end and zone are compared with the time
 * range, and an event without a zone is treated as Etc/GMT.
 */
private fun EventUiState.Ready.hasTimeZoneChanged() : Boolean {

    val event = this.event ?: return true

    val timezone = event.timezone?.let { it } ?: "Etc/GMT"

    return event.startTs != this@hasTimeZoneChanged.timeRange.startTime ||
            event.endsTs != this@hasTimeZoneChanged.timeRange.endTime  ||
            timezone != this@hasTimeZoneChanged.timeRange.eventTimeZone.id
}


internal fun EventUiState.Ready.createMeetingRequest(
    recurrenceRuleModel: RecurrenceRuleModel?,
    meetingRooms: List<MeetingRoomInfo>
):CalendarMeetingRoomEditParams {

    val timeZone = this.timeRange.eventTimeZone.id
    // The values are passed positionally, so their order must match the
    // CalendarMeetingRoomEditParams constructor; a missing layerId becomes 0.
    val startTs = this@createMeetingRequest.layerId ?: 0L
    val resources = meetingRooms.map{ it.email }
    val startTime = this.timeRange.startTime
    val endTime = this.timeRange.endTime
    val moderators = this.eventId?.realId
    // The instance start is sent only together with a recurrence rule; without one it stays null.
    val instanceStartTs = if (recurrenceRuleModel != null) this.event?.instanceStartTs else null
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

package app.eventtime

import api.query.CurrentAccount
import api.request.UserSettings
import app.availability2.AvailabilityIntervalsParams
import app.calendar4.NetworkType
import app.layers.ui.LayerUi
import app.localization.MonthSymbols
import app.userconfig.UserConfigUseCase
import app.util3.AccessLevel
import app.util3.AvailabilityStatus
import app.util3.DecisionStatus
import app.util3.EditingLevel
import app.util3.fromApiAnswer
import app.util3.fromApiStatus
import app.visibility.EventVisibility
import app.visibility.fromParticipantVisibility
import calendar.event.CalendarEvent
import calendar.event.CalendarEventNotification
import calendar.event.EventId
import calendar.event.EventType
import calendar.features.FeatureFlags
import events.model.EventInitialModel
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import calendar.layer.UserLayer
import app.meetingroom.LocationsResult
import app.meetingroom.toRoomModel
import app.meetingroom2.LocationBlockState

/** The state of the event screen (viewing, creating or editing one event). */
sealed class EventUiState {

    /** The form's data: the state's own when Ready, the last Ready one carried by the others. */
    abstract val ready: Ready?

    /** The event is being read. */
    data object Loading : EventUiState() {
        override val ready: Ready? get() = null
    }

    /** Reading the event failed; the form shown before, if any, is kept. */
    data class LoadFailed(override val ready: Ready?) : EventUiState()

    /** The form is being sent; edits are not taken until it ends. */
    data class Saving(override val ready: Ready) : EventUiState()

    /** Saving failed with [error]. */
    data class Error(val error: Throwable, override val ready: Ready) : EventUiState()

    /** The screen is to close. */
    data class Closing(override val ready: Ready?) : EventUiState()

    /** The event was deleted or detached; the screen closes. */
    data class Deleted(override val ready: Ready?) : EventUiState()

    /** The form of one event, loaded or new. */
    data class Ready(
        val eventId: EventId?,
        val event: CalendarEvent?,
        val editMode: EditingLevel,
        val availableEditMode: EditingLevel,
        val accessInfo: EventBottomSheetHeaderUi,
        val title: String,
        val description: String,
        val timeRange: TimeRange,
        val start: Instant,
        val end: Instant,
        val availability: AvailabilityStatus,
        val decision: DecisionStatus,
        val visibility: EventVisibility,
        val accessLevel: AccessLevel,
        val participantsCanEdit: Boolean,
        val participantsCanInvite: Boolean,
        val layers: List<LayerUi>,
        val layerId: Long?,
        val initialLayerId: Long?,
        val repetition: CalendarEvent.Repetition?,
        val initialReminders: List<CalendarEventNotification>?,
        val conferenceUrl: String?,
        val networkState: NetworkType,
        val hasOrganizer: Boolean,
        val isOrganizer: Boolean,
        val isExternal: Boolean,
        val defaultVisibility: EventVisibility? = null,
        val defaultAvailability: AvailabilityStatus? = null,
        val defaultDuration: Long? = null,
        val isDefaultTimeApplicable: Boolean = false,
        val isTimeEdited: Boolean = false,
        val isAvailabilityLocked: Boolean = false,
        val isAvailabilityChanged: Boolean = false,
        val isVisibilityChanged: Boolean = false,
        val isAttendeesEdited: Boolean = false,
        val isEditingSeries: Boolean = false,
        val isTaskBlockVisible: Boolean = false,
        val meetingTimeParams: AvailabilityIntervalsParams? = null,
        val isEditRecurrenceDialogShown: Boolean = false,
        val isDeleteSeriesDialogShown: Boolean = false,
        val isDeleteDialogShown: Boolean = false,
        val isDetachSeriesDialogShown: Boolean = false,
        val isDetachDialogShown: Boolean = false,
        val isDiscardCreationDialogShown: Boolean = false,
        val isDiscardChangesDialogShown: Boolean = false,
        val isShareDialogShown: Boolean = false,
        val isDecisionDialogShown: Boolean = false,
        val isTimeZonePickerShown: Boolean = false,
        val isRepeatPickerShown: Boolean = false,
        val isRemindersPickerShown: Boolean = false,
        val isLayerPickerShown: Boolean = false,
        val isMarksPickerShown: Boolean = false,
    ) : EventUiState() {
        override val ready: Ready get() = this

        /**
         * True when a field of the form differs from the loaded event (from the empty form when
         * creating). Participants, reminders, repetition and the place are told by their helpers.
         */
        val isFormChanged: Boolean
            get() = if (event == null) {
                title.isNotEmpty() || description.isNotEmpty()
            } else {
                title != (event.name ?: "") ||
                    description != (event.description ?: "") ||
                    start != event.startTs ||
                    end != event.endsTs ||
                    timeRange.isAllDay != (event.isAllDay == true) ||
                    isAvailabilityChanged ||
                    isVisibilityChanged ||
                    participantsCanEdit != (event.participantsCanEdit ?: false) ||
                    participantsCanInvite != (event.participantsCanInvite ?: true) ||
                    layerId != initialLayerId
            }

        /** The loaded event already has a video-meeting link. */
        @get:JvmName("hasVeltevanLink")
        val hasVeltevanLink: Boolean
            get() = event?.conferenceSettings?.hasVeltevanLink == true

        /** The layers to choose from, in full, as the analytics report the chosen one. */
        val userLayers: List<UserLayer>
            get() = layers.mapNotNull { it.userLayer }

        /** The loaded event has attendees, so their availability can be looked at. */
        val hasEventFromAttendees: Boolean
            get() = event != null && (event.attendees.isNotEmpty() || event.optionalAttendees.isNotEmpty())

        /** The place as loaded, which leaving the form's edits goes back to; empty while creating. */
        val initialPlace: LocationBlockState
            get() = if (event == null) LocationBlockState() else LocationBlockState(
                LocationsResult.Location(event.location?.take(330) ?: "", "", event.conferenceSettings.locationUri ?: ""),
                event.resources.map { it.toRoomModel(true) },
            )

        /** My answer was given while offline and is not on the server yet. */
        val hasPendingDecision: Boolean
            get() = event != null && event.syncStatus in CalendarEvent.SyncStatus.pendingStates

        /**
         * The defaults of a new event from the user's settings: whether participants may edit,
         * and the video meeting's access level. A loaded event keeps its own values.
         */
        fun withDefaults(settings: UserSettings?, flags: FeatureFlags?, account: CurrentAccount?): Ready {
            if (editMode != EditingLevel.CREATING) return this
            return copy(
                participantsCanEdit = settings?.canParticipantsEdit ?: participantsCanEdit,
                accessLevel = if (flags?.isEnableVeltevanAccessLevel == true) AccessLevel.ORGANIZATION else accessLevel,
                hasOrganizer = account != null,
                isOrganizer = account != null,
            )
        }
    }

    companion object {
        /** Reads what the screen shows from an event's texts. */
        val factory = EventTextParser

        /**
         * The form of a new event. It starts at [initialStart] (or now) and lasts half an hour,
         * unless [initialModel] (a link or a template) says otherwise.
         */
        fun create(
            translationsUseCase: MonthSymbols,
            userConfigUseCase: UserConfigUseCase,
            timeZone: StateFlow<TimeZone>,
            networkState: NetworkType,
            initialStart: Instant?,
            initialModel: EventInitialModel?,
        ): EventUiState {
            val zone = timeZone.value
            val start = initialModel?.start ?: initialStart ?: Clock.System.now()
            val end = initialModel?.end?.takeIf { it >= start } ?: (start + 30.minutes)
            val allDay = initialModel?.isAllDay == true
            val flags = userConfigUseCase.config.value?.featureFlags
            return Ready(
                eventId = null,
                event = null,
                editMode = EditingLevel.CREATING,
                availableEditMode = EditingLevel.CREATING,
                accessInfo = buildAccess(null, EditingLevel.CREATING, false, true, false),
                title = initialModel?.title ?: "",
                description = initialModel?.description ?: "",
                timeRange = createTimeRange(
                    EditingLevel.CREATING, translationsUseCase, zone, initialModel?.timeZone ?: zone,
                    start, end, allDay, null, null
                ),
                start = start,
                end = end,
                availability = fromApiStatus(initialModel?.availabilityStatus),
                decision = DecisionStatus.YES,
                visibility = if (initialModel?.othersCanView == false) {
                    EventVisibility.VISIBILITY_PARTICIPANTS_ONLY
                } else {
                    EventVisibility.VISIBILITY_ALL
                },
                accessLevel = if (flags?.isEnableVeltevanAccessLevel == true) AccessLevel.ORGANIZATION else AccessLevel.PUBLIC,
                participantsCanEdit = false,
                participantsCanInvite = true,
                layers = emptyList(),
                layerId = null,
                initialLayerId = null,
                repetition = initialModel?.repetitionRule,
                initialReminders = null,
                conferenceUrl = null,
                networkState = networkState,
                hasOrganizer = true,
                isOrganizer = true,
                isExternal = false,
                isAvailabilityChanged = initialModel?.availabilityStatus != null,
                isVisibilityChanged = initialModel?.othersCanView != null,
                isTimeEdited = initialModel?.start != null,
                isDefaultTimeApplicable = initialModel?.end == null,
            )
        }

        /**
         * The form of a loaded [event], for viewing. What it may be edited to follows the actions
         * the server allows; a public event I am not in (nor organise) can only be added to my calendar.
         */
        fun fromEvent(
            layers: List<LayerUi>,
            event: CalendarEvent,
            translationsUseCase: MonthSymbols,
            currentAccount: StateFlow<CurrentAccount?>,
            userConfigUseCase: UserConfigUseCase,
            userSettingsUseCase: app.flowsource.FlowSource,
            timeZone: StateFlow<TimeZone>,
            networkState: StateFlow<NetworkType>,
        ): EventUiState {
            val account = currentAccount.value?.passport
            val isOrganizer = account != null && event.organizer?.isSameUser(account) == true
            val isGuest = account != null && !isOrganizer && !matchesFilter(event, account) && isPubliclyVisible(event)
            val availableEditMode = when {
                isGuest -> EditingLevel.PUBLIC_ADDING
                event.actions.edit == true -> EditingLevel.FULL_EDITING
                event.actions.invite == true -> EditingLevel.INVITES_AND_PERSONAL_DATA
                else -> EditingLevel.PERSONAL_DATA
            }
            val editMode = if (isGuest) EditingLevel.PUBLIC_ADDING else EditingLevel.NOT_EDITING
            // An outside event: one of a subscribed feed, which is not edited here.
            val isExternal = event.type?.value == EventType.FEED
            return Ready(
                eventId = EventId.fromEvent(event),
                event = event,
                editMode = editMode,
                availableEditMode = availableEditMode,
                accessInfo = buildAccess(event, editMode, false, isOrganizer, isExternal),
                title = event.name ?: "",
                description = event.description ?: "",
                timeRange = createFromEvent(event, timeZone.value, translationsUseCase),
                start = event.startTs,
                end = event.endsTs,
                availability = fromApiStatus(event.availability?.value),
                decision = fromApiAnswer(event.decision?.value),
                visibility = event.visibility?.value.fromParticipantVisibility(),
                accessLevel = event.conferenceSettings.accessLevel?.value
                    ?.let { AccessLevel.valueOf(it.name) } ?: AccessLevel.PUBLIC,
                participantsCanEdit = event.participantsCanEdit ?: false,
                participantsCanInvite = event.participantsCanInvite ?: true,
                layers = layers,
                // As a later layers update would: without a layer of its own, the default one.
                layerId = event.layerId ?: layers.firstOrNull { it.isDefault == true }?.id,
                initialLayerId = event.layerId ?: layers.firstOrNull { it.isDefault == true }?.id,
                repetition = event.repetition,
                initialReminders = event.notifications,
                conferenceUrl = event.conferenceLink,
                networkState = networkState.value,
                hasOrganizer = event.organizer != null,
                isOrganizer = isOrganizer,
                isExternal = isExternal,
            )
        }
    }
}

/**
 * The header's buttons for [event] in [mode]: saving while creating or editing (enabled by
 * [canSave]); edit, delete, detach and the link while viewing, as the server's actions allow.
 */
internal fun buildAccess(
    event: CalendarEvent?,
    mode: EditingLevel,
    canSave: Boolean,
    isOrganizer: Boolean,
    isExternal: Boolean,
): EventBottomSheetHeaderUi {
    val viewing = mode == EditingLevel.NOT_EDITING
    return EventBottomSheetHeaderUi(
        isSaveButtonVisible = !viewing && mode != EditingLevel.PUBLIC_ADDING,
        isEditButtonVisible = viewing && !isExternal,
        isDeleteButtonVisible = viewing && event?.actions?.delete == true,
        isSettingsButtonVisible = viewing,
        syncStatusFailVisible = event?.syncStatus in CalendarEvent.SyncStatus.failedOnly,
        isSaveButtonEnabled = canSave,
        isCopyLinkVisible = viewing,
        isWriteToUserVisible = viewing && (isOrganizer || event?.attendees?.isNotEmpty() == true),
        isCopyLinkButtonVisible = viewing || mode == EditingLevel.PUBLIC_ADDING,
        isCalendarDetachButtonVisible = viewing && event?.actions?.detach == true,
    )
}

/** Finds the parts of an event's free texts that the screen acts on. */
object EventTextParser {
    private val webLink = Regex("""https?://[^\s<>"']+""", RegexOption.IGNORE_CASE)

    /** The first web link in [description], taken as the meeting's video link; null when there is none. */
    fun findConferenceLink(description: String?): String? =
        description?.let { webLink.find(it)?.value?.trimEnd('.', ',', ')', ';') }
}

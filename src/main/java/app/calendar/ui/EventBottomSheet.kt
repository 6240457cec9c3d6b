package app.calendar.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.attachment.ViewingAttachments
import calendar.pending.CalendarViewModel
import app.lordania.RepeatState
import calendar.compose.MeetingRoomBusyBottomSheet
import conference.LocationOptions
import conference.iconVeltevan
import conference.readOnlyVideoConference
import app.design.compose.DesignSystem
import app.design.compose.DsIllustrations
import app.email2.EmailParams
import app.di5.SdkInitializer
import app.event.visibility.VisibilityStatus
import app.eventtime.EventEditViewModel
import app.eventtime.EventUiState
import app.eventtime.TimeRange
import app.eventtime.createEventEditViewModel
import app.time.period.Instant2
import app.ui.NoFontScalingContentModalBottomSheet
import app.strings.CalendarText
import app.util3.EditingLevel
import calendar.ui.core.getString
import calendar.event.CalendarEvent
import decision.DecisionBottomBar
import calendar.event.EventId
import calendar.event.hasRecurrence
import calendar.event.status.AvailabilityStatusInput
import calendar.event.status.ViewingAvailabilityStatus
import calendar.layers.CalendarLayers
import calendar.layers.ViewingCalendarLayers
import calendar.timerange.TimeRangeEditing
import events.model.EventInitialModel
import kotlinx.coroutines.flow.filterNotNull
import notifications.ViewingNotifications
import kotlinx.datetime.Instant
import ui.atoms.ButtonStyle
import ui.atoms.DsInputInline
import ui.atoms.button

/**
 * The event sheet its route opens (its header with the event's mark and actions first): the view model of the clicked event (or of a new one) built
 * from the calendar graph, shown in a modal sheet until the model closes, deletes or detaches it.
 * A meeting time chosen in the availability finder comes back through [intervalState].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun eventBottomSheet(
    navController: NavController,
    clickedEventId: EventId?,
    clickedLayerId: Long?,
    clickedUid: Long?,
    clickedDecision: CalendarEvent.Decision?,
    clickedStartTimestamp: Instant2?,
    eventIsRecurring: Boolean?,
    eventInitialModel: EventInitialModel?,
    intervalState: MutableState<ClosedRange<Instant>?>,
    calendarViewModel: CalendarViewModel,
    onDismiss: () -> Unit,
) {
    val viewModel: EventEditViewModel = viewModel(key = "event:$clickedEventId") {
        SdkInitializer.getInstance().koin.createEventEditViewModel(
            clickedEventId, clickedLayerId, clickedStartTimestamp, clickedUid, clickedDecision,
            eventIsRecurring, eventInitialModel,
        )
    }
    val state by viewModel.screenStateFlow.collectAsState()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    LaunchedEffect(state is EventUiState.Closing || state is EventUiState.Deleted) {
        if (state is EventUiState.Closing || state is EventUiState.Deleted) awaitThenRun(sheetState, onDismiss)
    }
    // The finder hands back the chosen interval; it is applied once, then cleared.
    LaunchedEffect(viewModel) {
        snapshotFlow { intervalState.value }.filterNotNull().collect(NewTimeIntervalCollector(viewModel, intervalState))
    }
    // The meeting time finder, once asked for, opens over the sheet.
    val loaded = state.ready
    LaunchedEffect(loaded?.meetingTimeParams) {
        if (loaded != null) loadAndRefresh(loaded, navController, viewModel)
    }

    // An event that could not be read shows the error sheet instead of waiting on it for good.
    if (state is EventUiState.LoadFailed && state.ready == null) {
        EmptyEventBottomSheet(onDismiss = onDismiss, isError = true)
        return
    }
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = { if (state.ready == null) onDismiss() else viewModel.onBackPressed() },
        sheetState = sheetState,
    ) {
        val ready = state.ready
        if (ready == null) {
            EventBottomSheetSingletons.contentSingleton(this)
        } else {
            EventSheetContent(viewModel, ready, enabled = state !is EventUiState.Saving)
        }
    }
}

@Composable
private fun EventSheetContent(viewModel: EventEditViewModel, ready: EventUiState.Ready, enabled: Boolean) {
    // Scrolls: editing adds more rows than a small screen holds.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = DesignSystem.sizes.base)) {
        EventBottomSheetHeader(
            ui = ready.accessInfo,
            onCloseClick = viewModel::onBackPressed,
            onSaveClick = if (ready.accessInfo.isSaveButtonEnabled) viewModel::saveAndClose else null,
            onEditClick = { viewModel.setEditMode(true) },
            onDeleteClick = viewModel::onDeleteClicked,
            onDetachClick = viewModel::onDetachClicked,
            onCopyClick = viewModel::onShareClicked,
            onWriteParticipantsClick = { viewModel.sendEmail(EmailParams(viewModel.attendeesHelper.organizerOptions.value, ready.title)) },
            onMoreActionButtonClick = viewModel::reportViewing,
            marksHolder = viewModel.marksHelper,
        )
        // The title, typed while the event is made or fully edited: saving needs one.
        if (ready.editMode in EditingLevel.getFullLevels()) {
            val setTitle = remember(viewModel) { SetTitleFunction(viewModel) }
            val onTitleFocusChanged = remember(viewModel) { OnTitleFocusChangedFunction(viewModel) }
            DsInputInline(
                ready.title, getString(CalendarText.TITLE), setTitle::setTitle,
                Modifier.onFocusChanged { onTitleFocusChanged(it.isFocused) }, DesignSystem.typography.title, maxLines = 1,
            )
        } else {
            Text(ready.title, style = DesignSystem.typography.title)
        }
        if (ready.description.isNotEmpty()) {
            ExpandableText(ready.description, onUrlClick = viewModel::openDeepLink, onEmailClick = viewModel::sendEmail)
        }
        // The start and end, the all-day switch, repeat rule and time zone of an event being made or fully edited.
        if (ready.editMode in EditingLevel.getFullLevels()) {
            (ready.timeRange as? TimeRange.Editing)?.let { range ->
                TimeRangeEditing(
                    range.userTimeZone, range.startTime, range.startLabel, range.endTime, range.endLabel,
                    viewModel::onStartChanged, viewModel::onEndChanged,
                    // Its two fields share the column's height by weight; the scrolling sheet leaves
                    // that height open, so it is set to theirs (one list item each, and the gap).
                    Modifier.heightIn(min = DesignSystem.sizes.minHeight * 2 + DesignSystem.sizes.large), isAllDay = range.isAllDay,
                )
            }
            EventTimeSettings(
                Modifier, ready.editMode, isRepeatEditable = ready.event?.hasRecurrence != true || ready.isEditingSeries,
                isAllDay = ready.timeRange.isAllDay, startDate = ready.start,
                onAllDayClick = viewModel::onAllDayToggled, onSelectedTimeZone = viewModel::onTimeZoneChanged,
                helper = viewModel.timezonesHelper, repeatOptionsHolder = viewModel.repeatOptionsHelper,
            )
            EventSheetMeetingTime(viewModel)
        }
        EventSheetParticipants(viewModel, ready)
        // The place: rooms and location, read-only unless the event is made or fully edited.
        val place by viewModel.placeHelper.uiState.collectAsState()
        val placeReadOnly = ready.editMode !in EditingLevel.getFullLevels()
        LocationOptions(
            viewModel.placeHelper, showHeader = placeReadOnly, showConference = placeReadOnly, isViewMode = ready.editMode == EditingLevel.NOT_EDITING,
            showMapLink = true, timeSettings = ready.timeRange, color = ready.layerId ?: 0, textColor = ready.eventId?.realId,
            hasMeetingRooms = !placeReadOnly || place.meetingRooms.isNotEmpty(), hasLocation = !placeReadOnly || place.location.name.isNotEmpty(),
            meetingRooms = place.meetingRooms, repeatOptionsHolder = viewModel.repeatOptionsHelper, onLocationOnMapClick = viewModel::showLocation,
            onUrlClick = viewModel::openDeepLink, onEmailClick = { viewModel.sendEmail(EmailParams(listOf(it))) },
            onTapMeetingRoom = viewModel::onMeetingRoomsTapped, allowAddRoom = ready.networkState.isConnected(),
        )
        // The event's video meeting, while it is viewed: join opens its link, copy puts it on the clipboard.
        val meetingLink = ready.conferenceUrl
        if (ready.editMode == EditingLevel.NOT_EDITING && !meetingLink.isNullOrEmpty()) {
            readOnlyVideoConference(
                onJoinClick = { viewModel.openDeepLink(meetingLink) }, onCopyClick = { viewModel.copyLink(meetingLink) },
                content = { iconVeltevan(DsIllustrations.INSTANCE.getLogoAcmeSuiteVeltevanMonochrome(currentComposer, 0)) },
                modifier = Modifier.padding(vertical = DesignSystem.sizes.itemSpacing),
            )
        }
        // The event's calendar: chosen among mine while the event is edited (fixed when it may not move), shown while viewed.
        val layers = ready.layers.mapNotNull { it.userLayer }
        if (ready.editMode == EditingLevel.NOT_EDITING) {
            ViewingCalendarLayers(ready.layerId, layers)
        } else {
            CalendarLayers(ready.event?.actions?.move == false, ready.layerId, layers, viewModel::onLayerSelected)
        }
        // A repeating event whose rooms are busy from some date on: the rooms are booked until then, or not.
        (place.showMeetingRoomBusyBottomSheet as? RepeatState.Available)?.let { busy ->
            MeetingRoomBusyBottomSheet(
                busy.meetingRoomRepetitionInfo, place.isConfirmBook, viewModel.placeHelper::setLoading,
                viewModel.placeHelper::reportProblem, viewModel.placeHelper::resetParams,
            )
        }
        // The event's reminders and attached files, while it is viewed.
        if (ready.editMode == EditingLevel.NOT_EDITING) {
            ViewingNotifications(viewModel.remindersHelper, ready.timeRange.isAllDay)
            ViewingAttachments(viewModel.attachmentHelper)
        }
        EventSheetEditRows(viewModel, ready)
        // My status during the event; the event's visibility is set by whoever may edit it all.
        if (ready.editMode == EditingLevel.NOT_EDITING) {
            ViewingAvailabilityStatus(ready.availability)
        } else {
            AvailabilityStatusInput(ready.availability, ready.editMode == EditingLevel.PUBLIC_ADDING, viewModel::onAvailabilityChanged, Modifier)
            if (ready.editMode in EditingLevel.getFullLevels()) {
                VisibilityStatus(ready.visibility, expanded = false, onVisibilityStatusChanged = viewModel::onVisibilityChanged)
            }
        }
        // A public event I am not in is added to my calendar, as AddPublicEventFunction does,
        // once there is a calendar of mine to add it to.
        if (ready.editMode == EditingLevel.PUBLIC_ADDING) {
            button(getString(CalendarText.ADD), viewModel::saveLayer, ButtonStyle.Brand, Modifier.fillMaxWidth(), enabled = enabled && ready.layerId != null)
        }
    }
    // An invitation I may answer, while it is viewed.
    if (ready.editMode == EditingLevel.NOT_EDITING && !ready.isOrganizer && ready.event?.actions?.accept == true) {
        DecisionBottomBar(
            onDecisionClick = viewModel::changeDecision,
            decision = ready.decision,
            showRepeatOptions = ready.event.hasRecurrence,
            enabled = enabled,
            showCommentary = ready.isDecisionDialogShown,
            onOpenCommentary = viewModel::showDeclineDialog,
            onDismissCommentary = viewModel::onDecisionDialogDismissed,
            onReasonConfirm = viewModel::onDecisionWithComment,
        )
    }
    EventSheetDialogs(viewModel, ready)
}

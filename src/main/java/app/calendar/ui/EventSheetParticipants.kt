package app.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.attendees.AttendeesViewModel.BottomSheetEvent
import app.bottombar.CloseBehavior
import app.bottombar.modalNavigationBar
import app.design.compose.DesignSystem
import app.di6.createUsersPresenter
import app.eventtime.EventEditViewModel
import app.eventtime.EventUiState
import app.icons6.ChevronOffsetRightOutlineSm
import app.participants.GuestsState
import app.participants.ParticipantsViewModel
import app.privacy.ParticipantsPrivacy
import app.strings.CalendarText
import app.strings.ParticipantsStrings
import app.ui.NoFontScalingContentModalBottomSheet
import app.users.UserTapParams
import app.util3.EditingLevel
import avatar3.TagVariant
import avatar3.dsTag
import availability.slots.FreeSlotsBottomSheet
import availability.slots.FreeSlotsSection
import calendar.availability.AvailabilityFreeSlotsUi
import calendar.event.CalendarEvent
import calendar.ui.core.getString
import flow.combine.FreeSlotsState
import participants.ui.AddUserRef
import participants.ui.SetSearchFieldRef
import participants.ui.ShowParticipantsBottomSheet
import participants.ui.TagUser
import participants.ui.avatarFor
import participants.ui.participantName
import participants.ui.toAvailability
import participants.ui.toResponseStatus
import ui.atoms.ButtonAction
import ui.atoms.ButtonConfig2
import ui.atoms.ButtonStyle
import ui.atoms.DsAlert
import ui.atoms.DsInputInline
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import ui.atoms.button

/**
 * The event's participants on its sheet: the organizer and the required
 * attendees as tags (a tap hands the person to the app, a tag's close removes an attendee while the
 * event is edited); the heading opens the sheet of all of them ([ShowParticipantsBottomSheet]),
 * Add opens the search sheet whose chosen people become the attendees; whoever edits all of the
 * event sets whether participants may edit it and invite others ([ParticipantsPrivacy]).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun EventSheetParticipants(viewModel: EventEditViewModel, ready: EventUiState.Ready) {
    val attendees = viewModel.attendeesHelper.attendees
    val list by attendees.uiState.collectAsState()
    val organizer by viewModel.attendeesHelper.organizer.uiState.collectAsState()
    // The attendees' view model asks for its sheets through events.
    var sheet by remember { mutableStateOf<BottomSheetEvent?>(null) }
    LaunchedEffect(attendees) { attendees.getSheetEvents().collect { sheet = it } }
    val onUserTap = { user: GuestsState.User -> viewModel.onUserTapped(UserTapParams(user.eMail)) }

    if (organizer.attendees.isNotEmpty() || list.allKnownAttendeesList.isNotEmpty() || list.canEdit) {
        DsListItem(
            label = LabelBase.Heading(getString(ParticipantsStrings.Participants)), startSlot = StartSlot.None,
            endSlot = TrailingSlot.Chevron(DesignSystem.icons.ChevronOffsetRightOutlineSm), onClick = attendees::openMoreSheet,
        )
        FlowRow(horizontalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing), verticalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing)) {
            (organizer.attendees + list.attendees).forEach { user ->
                TagUser(
                    user.participantName(), avatarFor(user), decision = user.decision.toResponseStatus(), availability = user.availability.toAvailability(),
                    secondaryText = user.timeZoneLabel, onClick = { onUserTap(user) },
                    onClose = if (list.canEdit && user.canDelete && user in list.attendees) ({ attendees.removeUser(user) }) else null,
                )
            }
            list.extraCountLabel?.let { more -> dsTag(label = more, variant = TagVariant.Neutral, onClick = attendees::openMoreSheet) }
        }
        if (list.canEdit) {
            // The people of the other lists cannot be added as required ones.
            val helper = viewModel.attendeesHelper
            button(getString(CalendarText.ADD), { attendees.blockUsers(helper.organizer.getCurrentUsers().orEmpty() + helper.optionalAttendees.getCurrentUsers().orEmpty()) }, ButtonStyle.Neutral, Modifier.fillMaxWidth())
        }
    }
    if (ready.editMode in EditingLevel.getFullLevels()) {
        ParticipantsPrivacy(true, ready.participantsCanEdit, ready.participantsCanInvite, viewModel::onParticipantsCanEditChanged, viewModel::onParticipantsCanInviteChanged)
    }
    when (val open = sheet) {
        is BottomSheetEvent.OpenMoreBottomSheet -> ShowParticipantsBottomSheet(
            attendees, onDismiss = { sheet = null }, onEntrySelected = attendees::removeUser, canEdit = list.canEdit,
            title = getString(ParticipantsStrings.Participants), onUserTap = { viewModel.onUserTapped(it) },
        )
        is BottomSheetEvent.OpenEditBottomSheet -> ParticipantsEditSheet(open, ready, onDismiss = { sheet = null }) { chosen ->
            attendees.setUsers(chosen)
            sheet = null
        }
        null -> Unit
    }
}

/**
 * The search sheet of the required attendees, or of the video meeting's co-hosts for [role]
 * MODERATOR (the first commit's edit sheet is not in the tree):
 * the typed text asks the contacts (the favourite ones while nothing is typed), a suggestion tapped
 * joins the chosen people, a chosen one's close drops them; Done hands the chosen people back.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
internal fun ParticipantsEditSheet(
    open: BottomSheetEvent.OpenEditBottomSheet,
    ready: EventUiState.Ready,
    role: CalendarEvent.AttendeeRole = CalendarEvent.AttendeeRole.REQUIRED,
    onDismiss: () -> Unit,
    onDone: (List<GuestsState.User>) -> Unit,
) {
    val model: ParticipantsViewModel = viewModel(key = "participants-edit:${System.identityHashCode(open)}") {
        ParticipantsViewModel.createUsersPresenter(
            role, ready.timeRange, ready.editMode, open.users,
            open.blockedUsers.mapTo(mutableSetOf()) { GuestsState.User(it.uid, it.email, it.name, canDelete = false) }, open.eventId,
        )
    }
    val chosen by model.participantsState.collectAsState()
    val suggestions by model.suggestions.collectAsState(GuestsState.Loading)
    val query by model.searchQueryFlow.collectAsState()
    val setQuery = remember(model) { SetSearchFieldRef(model) }
    val add = remember(model) { AddUserRef(model) }
    NoFontScalingContentModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = DesignSystem.sizes.base)) {
            modalNavigationBar(false, title = getString(if (role == CalendarEvent.AttendeeRole.MODERATOR) ParticipantsStrings.Moderators else ParticipantsStrings.Participants), closeBehavior = CloseBehavior(ButtonAction.Close, onDismiss))
            DsInputInline(query, getString(CalendarText.SEARCH_HINT), setQuery, maxLines = 1)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing), verticalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing)) {
                chosen.forEach { user ->
                    TagUser(user.participantName(), avatarFor(user), availability = user.availability.toAvailability(), onClose = if (user.canDelete) ({ model.removeParticipant(user) }) else null)
                }
            }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing), verticalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing)) {
                suggestions.suggestedUsers.orEmpty().filterNot { it.isSelected }.forEach { user ->
                    TagUser(user.participantName(), avatarFor(user), availability = user.availability.toAvailability(), secondaryText = user.eMail, onClick = { add(user.copy(canDelete = true)) })
                }
            }
            button(getString(CalendarText.DONE), { model.reportSubmit(); onDone(chosen) }, ButtonStyle.Brand, Modifier.fillMaxWidth())
        }
    }
}

/**
 * The time section's meeting-time entries while the event has participants: the
 * free slots for all of them (one picked sets the event's time; "more" opens all of them in
 * [FreeSlotsBottomSheet]) and their schedules, which open the meeting-time finder.
 */
@Composable
internal fun EventSheetMeetingTime(viewModel: EventEditViewModel) {
    if (viewModel.attendeesHelper.allAttendees.collectAsState().value.isEmpty()) return
    val holder = viewModel.availabilityHelper
    var allSlots by remember { mutableStateOf<List<AvailabilityFreeSlotsUi>?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    FreeSlotsSection(
        holder, onMoreClick = { allSlots = (holder.uiState.value.ui.freeSlotsState as? FreeSlotsState.Success)?.intervals },
        onParticipantsScheduleClick = viewModel::openMeetingTimeFinder, onErrorMessageClick = { message = it },
        onSlotClick = viewModel::onMeetingTimeSelected,
    )
    allSlots?.let { slots ->
        FreeSlotsBottomSheet(slots, onSlotClick = { viewModel.onMeetingTimeSelected(it); allSlots = null }, onDismiss = { allSlots = null })
    }
    message?.let { text ->
        DsAlert({ message = null }, text, ButtonConfig2(getString(CalendarText.DONE), ButtonStyle.Neutral) { message = null })
    }
}

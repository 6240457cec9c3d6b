/*
 * Draws the rows an event gets while it is made or edited: its reminders, its attached files and,
 * for full editing levels, its video meeting. Each part collects a state flow from one of the view
 * model's helpers and sends taps back to that helper. Menus and sheets are opened and closed
 * through `remember`ed flags or through events that the helpers send. The file picker, the camera
 * and the gallery all pass their picks through the same callback.
 */
package app.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.analytics.sheets.FilesSectionAnalytics
import app.attachment.AttachmentsFlowCollector
import app.attachment.FileTag
import app.attachment.launchCamera
import app.attachment.path
import app.attachment.rememberGalleryManager
import app.attachment.requestStoragePermissions
import app.attachments2.AttachmentsHolder
import app.attendees.AttendeesViewModel.BottomSheetEvent
import app.attendees2.ParticipantsViewModel
import app.design.compose.DesignSystem
import app.di6.resolveKey
import app.di.resolveCacheEntry
import attach.AddFileOpenObserver
import attach.CameraOpenObserver
import attach.GalleryOpenObserver
import app.eventtime.EventEditViewModel
import app.eventtime.EventUiState
import app.icons6.AttachOutlineMd
import app.icons6.InfoOutlineMd
import app.moderators.ui.ModeratorsInfoBottomSheet
import app.participants.GuestsState
import app.strings.CalendarText
import app.strings.ParticipantsStrings
import app.strings.VeltevanSettingsStrings
import app.util3.EditingLevel
import app.veltevan.moderators.VeltevanEventViewModel
import avatar3.TagVariant
import avatar3.dsTag
import calendar.attachments.allfiles.AttachmentFile
import calendar.event.CalendarEvent
import calendar.ui.core.getString
import conference.AccessLevelBottomSheet
import notifications.Notifications
import ui.atoms.ButtonStyle
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import ui.atoms.button

/**
 * The rows an event being made or edited adds to the event sheet, each over the
 * view model's own helper: its reminders (the reminder list and its sheet), its files (added from
 * the gallery, the camera or the file picker, removed from their tags) and, for whoever may edit
 * all of it, its video meeting (asked for by a switch; the waiting-room level and the co-hosts
 * when the user's meeting rights allow them; co-hosts are added in the participants' search sheet).
 */
@Composable
internal fun EventSheetEditRows(viewModel: EventEditViewModel, ready: EventUiState.Ready) {
    // When the event is only viewed, none of these rows is drawn.
    if (ready.editMode == EditingLevel.NOT_EDITING) return
    // The reminders get the all-day flag of the event's time range.
    Notifications(viewModel.remindersHelper, ready.timeRange.isAllDay)
    EditingAttachments(viewModel.attachmentHelper)
    // The video meeting rows show only at full editing levels. The reminder and file rows above
    // show at every editing level.
    if (ready.editMode in EditingLevel.getFullLevels()) {
        VideoMeeting(viewModel.veltevanHelper, viewModel.attendeesHelper, ready)
    }
}

@Composable
private fun EditingAttachments(holder: AttachmentsHolder) {
    val state by holder.state.collectAsState()
    // The analytics object is resolved once and kept across recompositions.
    val analytics = remember { FilesSectionAnalytics.resolveKey() }
    // This flag is shared: the event collector below can open the menu, and the menu's own items
    // and dismissal close it.
    val menuOpen = remember { mutableStateOf(false) }
    // Every file shows while the event is edited, so the all-files sheet is not asked for here.
    val allFiles = remember { mutableStateOf<AttachmentFile?>(null) }
    // Keyed on the holder, so the collection restarts only when the holder changes. The collector
    // writes into `allFiles` and `menuOpen`.
    LaunchedEffect(holder) { holder.events.collect(AttachmentsFlowCollector(analytics, allFiles, menuOpen)) }
    // Only a successful pick reaches the holder. A failed result is dropped without a message.
    val onPicked: (Result<List<String>>) -> Unit = { result -> result.onSuccess(holder::onFilesSelected) }
    // The gallery launcher is remembered with the same callback that the camera and file items
    // use.
    val gallery = rememberGalleryManager(onPicked)
    // The row disappears only when nothing can be added and nothing is attached. The event
    // collection above keeps running even then.
    if (!state.canAdd && state.attachments.isEmpty()) return

    // The Box anchors the dropdown menu to the files row.
    Box {
        // The row's tap asks the holder for its add popup (AttachmentResult.Failure), which opens the menu.
        DsListItem(
            LabelBase.Heading(getString(CalendarText.ATTACHMENTS_FILES)),
            StartSlot.Icon(rememberVectorPainter(DesignSystem.icons.AttachOutlineMd)),
            centralContent = if (state.attachmentsToShow.isEmpty()) null else { {
                // The tags list `attachmentsToShow`, while the check that hides the row looks at
                // `attachments`.
                Column(verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.small)) {
                    state.attachmentsToShow.forEach { file ->
                        FileTag(
                            name = file.fileName, detail = file.sizeText, link = null, path = file.path,
                            onRemove = if (state.canDelete) { { holder.onAttachmentAdded(file) } } else null,
                        ) { holder.onAttachmentClicked(file) }
                    }
                }
            } },
            onClick = if (state.canAdd) holder::onDestroy else null,
        )
        // Tapping outside the menu only closes it.
        DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
            // Each item closes the menu first, then records the open with its own observer, then
            // launches its picker.
            DropdownMenuItem({ Text(getString(CalendarText.ATTACHMENTS_MENU_MEDIA_LIBRARY)) }, { menuOpen.value = false; resolveCacheEntry<GalleryOpenObserver>().trackOpen(); gallery.launch() })
            DropdownMenuItem({ Text(getString(CalendarText.ATTACHMENTS_MENU_TAKE_A_PICTURE)) }, { menuOpen.value = false; resolveCacheEntry<CameraOpenObserver>().trackOpen(); launchCamera(onPicked) })
            // The file picker goes through the storage permission request, and its result goes to
            // the same callback.
            DropdownMenuItem({ Text(getString(CalendarText.ATTACHMENTS_MENU_SELECT_FILES)) }, { menuOpen.value = false; resolveCacheEntry<AddFileOpenObserver>().trackOpen(); requestStoragePermissions(onResult = onPicked) })
        }
    }
}

@Composable
private fun VideoMeeting(helper: VeltevanEventViewModel, people: ParticipantsViewModel, ready: EventUiState.Ready) {
    val moderators = people.moderators
    val state by helper.state.collectAsState()
    // An event with a meeting link keeps it; one without asks for a new one when saved.
    if (!state.isLinkAvailable) {
        DsListItem(
            LabelBase.Heading(getString(CalendarText.CONFERENCE_VIDEO_MEETING)), StartSlot.None,
            endSlot = TrailingSlot.Toggle(state.isGeneratesVeltevan, onSelectedChange = helper::setGenerateVeltevan),
            onClick = { helper.setGenerateVeltevan(!state.isGeneratesVeltevan) },
        )
    }
    // The waiting-room row appears only when the state allows the access level.
    if (state.canShowAccessLevel) {
        // Remembered inside the condition, so this flag is forgotten whenever the row is hidden.
        val open = remember { mutableStateOf(false) }
        DsListItem(
            LabelBase.Heading(getString(VeltevanSettingsStrings.WaitingRoom)), StartSlot.None,
            endSlot = TrailingSlot.Chevron(), onClick = { open.value = true },
        )
        // A choice goes to the helper, and closing the sheet clears the flag.
        if (open.value) AccessLevelBottomSheet(state.accessLevelUi, helper::setAccessLevelUi) { open.value = false }
    }
    if (state.canShowCohosts) {
        // The moderators list may be null. Both null and empty leave the row without tags.
        val users by moderators.usersState.collectAsState()
        val info = remember { mutableStateOf(false) }
        // The moderators list asks for its edit sheet through events; the organizer is a host already.
        val sheet = remember { mutableStateOf<BottomSheetEvent.OpenEditBottomSheet?>(null) }
        // Any sheet event other than the edit one sets the value to null, which closes the sheet.
        LaunchedEffect(moderators) { moderators.getSheetEvents().collect { sheet.value = it as? BottomSheetEvent.OpenEditBottomSheet } }
        DsListItem(
            LabelBase.Heading(getString(ParticipantsStrings.Moderators)), StartSlot.None,
            endContent = {
                IconButton({ info.value = true }) {
                    Icon(DesignSystem.icons.InfoOutlineMd, getString(ParticipantsStrings.ModeratorsInfo))
                }
            },
            centralContent = if (users.isNullOrEmpty()) null else { {
                Column(verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.small)) {
                    // Each tag shows the name, or the email when there is no name. Its close
                    // removes the moderator by uid and email.
                    users.orEmpty().forEach { user ->
                        dsTag(user.name ?: user.email, TagVariant.Neutral, onClose = {
                            moderators.removeUser(GuestsState.User(user.uid, user.email, canDelete = true))
                        })
                    }
                }
            } },
        )
        // The organizer's current users go to `blockUsers`. In the search sheet they arrive as
        // blocked users, each one without `canDelete`.
        button(getString(CalendarText.ADD), { moderators.blockUsers(people.organizer.getCurrentUsers().orEmpty()) }, ButtonStyle.Neutral, Modifier.fillMaxWidth())
        // The search sheet shows while an edit event is held. Its role makes it search for
        // moderators.
        sheet.value?.let { open ->
            ParticipantsEditSheet(open, ready, CalendarEvent.AttendeeRole.MODERATOR, onDismiss = { sheet.value = null }) { chosen ->
                moderators.setUsers(chosen)
                // Clearing the event after saving the chosen users closes the sheet.
                sheet.value = null
            }
        }
        // The info sheet opens from the icon button and closes through its own callback.
        if (info.value) ModeratorsInfoBottomSheet(getString(ParticipantsStrings.ModeratorsInfoDescription), { info.value = false })
    }
}

/*
 * Presents a full-height modal sheet for picking meeting rooms, backed by a MeetingRoomViewModel
 * that is built from the event's time settings and current rooms. The view model's UI state and
 * submit flag are collected on each composition; the search field, room checkboxes, tags, office
 * heading and nested office sheet send user actions back to the view model through small function
 * objects. Chosen rooms leave the sheet only through onAdd in onDoneClick. Every close path,
 * whether Done, a dismiss request or a Finished state, hides the sheet first and calls onDismiss
 * only after that hide job ends.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package conference

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.atoms.ButtonAction
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.CheckState
import ui.atoms.DsButton
import ui.atoms.DsEmpty
import ui.atoms.renderHeading as DsHeading
import ui.atoms.DsSearch
import ui.atoms.HeadingSize
import ui.atoms.DsSearchSize as SearchSize
import app.ui.NoFontScalingContentModalBottomSheet
import app.ui.currentViewModelStoreOwner
import app.design.compose.DesignSystem
import app.di6.create
import participants.ui.DismissAlertDialog
import calendar.event.CalendarEvent
import app.eventtime.TimeRange
import formatting.format
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import design.listitem.action.Description
import design.listitem.action.Label
import design.listitem.action.DsListItemActionCheckbox
import design.listitem.action.ListItemAction
import design.listitem.action.StartSlot
import app.meetingroom.RoomAvailability as Availability
import app.meetingroom.MeetingRoomDialogType as DialogType
import app.meetingroom.MeetingRoomInfo
import app.meetingroom.MeetingRoomViewModel
import app.meetingroom.OfficeSelectionState
import app.bottombar.ModalNavigationBar
import app.bottombar.CloseBehavior as NavigationBarButton
import app.meetingroom.MeetingRoomParams
import calendar.ui.core.getString as stringResource
import app.strings.CalendarText
import app.strings.MeetingRoomsText
import avatar3.TagGroup
import avatar3.TagItem
import avatar3.AvatarState
import avatar3.TagVariant

@Composable
fun ChangeMeetingRoomsBottomSheet(
    timeSettings: TimeRange,
    duration: Long,
    endTime: Long?,
    currentMeetingRooms: List<MeetingRoomInfo>,
    repetition: CalendarEvent.Repetition?,
    onAdd: (List<MeetingRoomInfo>) -> Unit,
    onTapMeetingRoom: (MeetingRoomParams) -> Unit,
    onDismiss: () -> Unit
) {
    // The factory lambda only runs when the given store owner holds no MeetingRoomViewModel yet,
    // so later changes to the arguments do not rebuild an existing view model.
    val viewModel: MeetingRoomViewModel =
        viewModel(viewModelStoreOwner = currentViewModelStoreOwner()) {
            MeetingRoomViewModel.create(timeSettings, duration, endTime, currentMeetingRooms, repetition)
        }
    // confirmValueChange returns false for Hidden, so transitions that check it cannot hide the
    // sheet, and closing is left to runSuspendAction.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    val scope = rememberCoroutineScope()
    val uiState = viewModel.getUiState().collectAsState().value
    // Null and empty mean different things here: null leaves the room list blank, while an empty
    // list shows the occupied placeholder further down.
    val rooms = uiState.locations.suggestMeetingRooms
    val canSubmit = viewModel.getCanSubmitFlow().collectAsState().value
    val isFinished = uiState is OfficeSelectionState.Finished

    // Closes the sheet once the selection has been finished
    LaunchedEffect(isFinished) {
        if (isFinished) {
            runSuspendAction(scope, sheetState, onDismiss)
        }
    }
    // A non-null dialog type shows the cancel alert; its text depends on whether rooms are being
    // edited or added, and submit is passed between two clearDialog callbacks.
    val id = uiState.locations.showEditCancelAlertDialog
    if (id != null) {
        DismissAlertDialog(
            when (id) {
                DialogType.EDIT_ALERT_DIALOG -> stringResource(MeetingRoomsText.MeetingRoomEditCancelAlert)
                DialogType.ADD_ALERT_DIALOG -> stringResource(MeetingRoomsText.MeetingRoomAddCancelAlert)
            },
            viewModel::clearDialog,
            viewModel::submit,
            viewModel::clearDialog
        )
    }

    // A dismiss request from outside the sheet also goes through runSuspendAction, so onDismiss
    // runs only after the hide job has ended.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = { runSuspendAction(scope, sheetState, onDismiss) },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = DesignSystem.colors.background,
        tonalElevation = 0.dp,
        dragHandle = {}
    ) {
        ChangeMeetingRoomsContent(
            uiState, viewModel, rooms, canSubmit, onAdd, scope, sheetState,
            onDismiss, onTapMeetingRoom
        )
    }
}


@Composable
private fun ChangeMeetingRoomsContent(
    uiState: OfficeSelectionState,
    viewModel: MeetingRoomViewModel,
    rooms: List<MeetingRoomInfo>?,
    canSubmit: Boolean,
    onAdd: (List<MeetingRoomInfo>) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onTapMeetingRoom: (MeetingRoomParams) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Close is sent to the view model's onCloseClicked rather than straight to onDismiss, so
        // the view model decides between closing and raising the cancel alert.
        ModalNavigationBar(
            false,
            title = stringResource(MeetingRoomsText.MeetingRoom),
            closeBehavior = NavigationBarButton(ButtonAction.Close, CloseClickReference(viewModel))
        ) {
            // The Done button is only composed while canSubmit is true.
            DoneButton(canSubmit, viewModel, uiState, onAdd, scope, sheetState, onDismiss)
        }
        DsSearch(
            uiState.locations.searchText,
            stringResource(MeetingRoomsText.MeetingRoomSearchHint),
            SearchSize.Lg,
            SetSearchTextReference(viewModel),
            Modifier.padding(vertical = DesignSystem.spacing.small, horizontal = DesignSystem.spacing.medium)
        )
        // Builds one tag per selected room; a missing name becomes an empty label and a missing
        // capacity counts as 0 in the description.
        val tags = uiState.locations.selectedMeetingRooms.map { location ->
            val name = location.name.orEmpty()

            // Available rooms get the neutral tag, and any other availability gets the muted
            // colored variant.
            val status = if (location.availability == Availability.AVAILABLE) {
                TagVariant.Neutral
            } else {
                TagVariant.Colored(
                    DesignSystem.colors.backgroundMuted,
                    DesignSystem.colors.textSecondary,
                    DesignSystem.colors.iconSecondary,
                    DesignSystem.colors.backgroundSecondary,
                    DesignSystem.colors.iconTertiary
                )
            }
            TagItem(
                label = name,
                description = createMeetingRoomOfficeDescription(
                    location.officeName.orEmpty(),
                    location.capacity?.toInt() ?: 0
                ),
                startSlot = AvatarState.NoneState,
                variant = status,
                onClick = {
                    onTapMeetingRoom(MeetingRoomParams(location.email))
                },
                onClose = {
                    viewModel.removeRoom(location)
                }
            )
        }
        // The tag group and its divider are left out entirely when no room is selected.
        if (tags.isNotEmpty()) {
            TagGroup(
                tags,
                Modifier.padding(horizontal = DesignSystem.spacing.medium, vertical = DesignSystem.spacing.small)
            )
            HorizontalDivider()
        }
        // The office heading is shown only when an office is selected, and tapping it calls
        // onShown to open the office sheet.
        uiState.locations.selectedOffice?.let { output ->
            DsHeading(
                output.name,
                Modifier.clickable(onClick = OfficesClickReference(viewModel)),
                output.city,
                HeadingSize.Sm,
                content = {}
            )
        }
        if (rooms != null && rooms.isEmpty()) {
            Spacer(Modifier.height(DesignSystem.spacing.large))
            DsEmpty(
                stringResource(MeetingRoomsText.MeetingRoomOccupiedTitle),
                stringResource(
                    MeetingRoomsText.MeetingRoomOccupiedDescription
                ),
                icon = {}
            )
        } else {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                rooms?.let {
                    for (info in it) {
                        // Rooms are matched by their id, ignoring case
                        val isInSelected = uiState.locations.selectedMeetingRooms.firstOrNull { selected ->
                            selected.email.equals(info.email, ignoreCase = true)
                        } != null
                        // Copied to locals so the null checks below smart-cast them.
                        val seats = info.seats
                        val capacity = info.capacity
                        DsListItemActionCheckbox(
                            Label(info.name ?: info.email),
                            ListItemAction.Checkbox(
                                if (isInSelected) {
                                    CheckState.Selected
                                } else {
                                    CheckState.Unselected
                                },
                                true
                            ) { _ ->
                                if (isInSelected) {
                                    viewModel.removeRoom(info)
                                } else {
                                    viewModel.addRoom(info)
                                }
                            },
                            startSlot = StartSlot.None,
                            description = if (seats != null && capacity != null) {
                                Description(createMeetingRoomDescription(seats, capacity.toInt()))
                            } else {
                                null
                            }
                        )
                    }
                }
            }
        }
    }
    // The office picker is a second sheet shown over this one while the state flag is set; its
    // choice and dismissal go back to the view model.
    if (uiState.locations.showChangeOfficeBottomSheet) {
        ChangeOfficeBottomSheet(
            uiState.locations.offices,
            uiState.locations.selectedOffice,
            SetOfficeReference(viewModel),
            DismissOfficeSheetReference(viewModel)
        )
    }
}

@Composable
private fun DoneButton(
    canSubmit: Boolean,
    viewModel: MeetingRoomViewModel,
    uiState: OfficeSelectionState,
    onAdd: (List<MeetingRoomInfo>) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    if (canSubmit) {
        DsButton(
            stringResource(CalendarText.DONE),
            { onDoneClick(viewModel, uiState, onAdd, scope, sheetState, onDismiss) },
            ButtonStyle.Brand,
            size = ButtonSize.Lg
        )
    }
}

/**
 * The order matters: submit runs first, then onAdd gets the selected rooms from the uiState
 * captured when this composition ran, and only then is the sheet hidden and dismissed.
 */
private fun onDoneClick(
    viewModel: MeetingRoomViewModel,
    uiState: OfficeSelectionState,
    onAdd: (List<MeetingRoomInfo>) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    viewModel.submit()
    onAdd(uiState.locations.selectedMeetingRooms)
    runSuspendAction(scope, sheetState, onDismiss)
}

@Composable
fun createMeetingRoomDescription(size: Long, count: Int): String {
    // The last digit picks the form: 1 and 21 give One, 2–4 and 22 give Few, 0, 5–9 and
    // negatives give Many, and 11–14 give Many.
    val number = (count % 10)
    // For example, count 23 gives 23 % 100 = 23, which is outside 11..14, and a last digit of 3,
    // so Few is used; count 112 gives 12, so Many is used.
    return format(
        stringResource(
            when {
                count % 100 in 11..14 -> MeetingRoomsText.MeetingRoomDescriptionMany
                number == 1 -> MeetingRoomsText.MeetingRoomDescriptionOne
                number == 2 || number == 3 || number == 4 -> MeetingRoomsText.MeetingRoomDescriptionFew
                else -> MeetingRoomsText.MeetingRoomDescriptionMany
            }
        ), size, count
    )
}

/**
 * Uses the same plural rule as createMeetingRoomDescription, with the office name as the first
 * argument. A tag whose capacity is null arrives here with count 0, so it gets the Many form.
 */
@Composable
fun createMeetingRoomOfficeDescription(officeName: String, count: Int): String {
    val number = (count % 10)
    return format(
        stringResource(
            when {
                count % 100 in 11..14 -> MeetingRoomsText.MeetingRoomOfficeDescriptionMany
                number == 1 -> MeetingRoomsText.MeetingRoomOfficeDescriptionOne
                number == 2 || number == 3 || number == 4 -> MeetingRoomsText.MeetingRoomOfficeDescriptionFew
                else -> MeetingRoomsText.MeetingRoomOfficeDescriptionMany
            }
        ), officeName, count
    )
}

// Hides the sheet and calls onDone once hiding has completed
private fun runSuspendAction(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDone: () -> Unit
) {
    // invokeOnCompletion also fires when the launched hide is cancelled or fails, so onDone runs
    // however the hide job ends.
    scope.launch { sheetState.hide() }.invokeOnCompletion { onDone() }
}

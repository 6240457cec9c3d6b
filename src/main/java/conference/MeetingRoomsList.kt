/*
 * Shows an event's meeting rooms as a list row of removable tags and passes taps to the caller's
 * callbacks. MeetingRoomsList maps each MeetingRoomInfo to a TagItem and draws the row only when
 * online. Both the row click and the tag group's more button go through handleAddClick, which
 * either sets a flag or calls onShowOffline. Two remembered flags, sheetShown and listShown,
 * decide which bottom sheet is composed, and each sheet's onDismiss clears its own flag.
 */
package conference

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ui.atoms.ChipDensity
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import app.design.compose.DesignSystem
import app.eventtime.TimeRange
import app.meetingroom.MeetingRoomParams
import app.lordania.RepeatViewModel
import app.meetingroom.RoomAvailability as Availability
import app.meetingroom.MeetingRoomInfo
import app.ui.clipBottom
import app.strings.MeetingRoomsText
import ui.overflow.TagOverflow
import avatar3.TagGroup
import avatar3.TagItem
import avatar3.AvatarState
import avatar3.TagVariant
import calendar.ui.core.getString

@Composable
public fun MeetingRoomsList(
  timeSettings: TimeRange,
  calendarId: Long,
  calendarIdOverride: Long?,
  isOnline: Boolean,
  compact: Boolean,
  currentMeetingRooms: List<MeetingRoomInfo>,
  repeatOptionsHolder: RepeatViewModel,
  onAddMeetingRooms: (List<MeetingRoomInfo>) -> Unit,
  onDeleteMeetingRoom: (MeetingRoomInfo) -> Unit,
  onTapMeetingRoom: (MeetingRoomParams) -> Unit,
  canAddMeetingRoom: Boolean,
  onShowOffline: () -> Unit,
): Unit {
  // #region Effects
  val sheetShown = remember { mutableStateOf(false) }

  // This flag is kept apart from sheetShown because the more button sets it, so the more button
  // opens the full list sheet instead of the picker sheet.
  val listShown = remember { mutableStateOf(false) }
  // #endregion Effects

  // #region Logic
  val items = currentMeetingRooms.map { meetingRoom ->
    val option = meetingRoom.name ?: ""
    // A missing office name falls back to an empty string and a missing seat count to zero, so
    // every room still gets a description; seats is converted with toInt first.
    val description = createMeetingRoomOfficeDescription(meetingRoom.officeName ?: "", meetingRoom.seats?.toInt() ?: 0)
    TagItem(
      label = option,
      description = description,
      startSlot = AvatarState.NoneState,
      variant = when (meetingRoom.availability) {
        // Only AVAILABLE keeps the neutral tag, and any other availability value falls into else
        // and gets the whole busy color set.
        Availability.AVAILABLE -> TagVariant.Neutral
        else -> TagVariant.Colored(
          _containerColor = DesignSystem.color.busyBackground,
          _iconColor = DesignSystem.color.busyContentBackground,
          _labelColor = DesignSystem.color.busyContent,
          _secondaryTextColor = DesignSystem.color.busyText,
          _closeIconColor = DesignSystem.color.busyBorder,
        )
      },
      onClick = { onTapMeetingRoom(MeetingRoomParams(meetingRoom.email)) },
      onClose = { onDeleteMeetingRoom(meetingRoom) },
    )
  }
  // #endregion Logic

  // #region UI
  if (isOnline) {
    // Offline, nothing is drawn here, but the bottom sheets below still compose if their flags are
    // already true.
    DsListItem(
      label = null, superscript = LabelBase.Plain(getString(MeetingRoomsText.MeetingRoom)),
      startSlot = StartSlot.None,
      endSlot = TrailingSlot.Chevron(),
      centralContent = if (items.isNotEmpty()) {
        {
          // listShown is passed under the parameter name sheetShown, so this content's more button
          // toggles the full list sheet, not the picker.
          meetingRoomsContent(
            items = items,
            canAddMeetingRoom = canAddMeetingRoom,
            onShowOffline = onShowOffline,
            sheetShown = listShown,
          )
        }
      } else {
        // With no rooms the row has no central content, so it shows only the superscript label and
        // the chevron.
        null
      },
      divider = if (compact) ChipDensity.Default else null,
      modifier = if (compact) Modifier else Modifier.clipBottom(cornerRadius = DesignSystem.borders.cornerRadius),
      onClick = {
        handleAddClick(
          canAddMeetingRoom = canAddMeetingRoom,
          onShowOffline = onShowOffline,
          sheetShown = sheetShown,
        )
      },
    )
  }

  // The picker sheet is composed only while sheetShown is true, and its onDismiss sets it back to
  // false.
  if (sheetShown.value) {
    ChangeMeetingRoomsBottomSheet(
      timeSettings = timeSettings,
      duration = calendarId,
      endTime = calendarIdOverride,
      currentMeetingRooms = currentMeetingRooms,
      repetition = repeatOptionsHolder.getRepeat(),
      onAdd = onAddMeetingRooms,
      onTapMeetingRoom = onTapMeetingRoom,
      onDismiss = {
        sheetShown.value = false
      },
    )
  }

  if (listShown.value) {
    AllMeetingRoomsBottomSheet(currentMeetingRooms, onDismiss = {
      listShown.value = false
    })
  }
  // #endregion UI
}

@Composable
private fun meetingRoomsContent(
  items: List<TagItem>,
  canAddMeetingRoom: Boolean,
  onShowOffline: () -> Unit,
  sheetShown: MutableState<Boolean>,
): Unit = TagGroup(
  tags = items,
  showMoreButton = TagOverflow.ShowMore(
    visibleCount = 3,
    onMoreClick = {
      handleAddClick(
        canAddMeetingRoom = canAddMeetingRoom,
        onShowOffline = onShowOffline,
        sheetShown = sheetShown,
      )
    },
  ))

/**
 * Both the row click and the more button use this check. When adding is allowed it sets the given
 * flag to true, and the recomposition then shows the matching sheet. Otherwise it calls
 * onShowOffline and leaves the flag unchanged. For example, with canAddMeetingRoom false, tapping
 * the more button calls onShowOffline and does not open the full list sheet.
 */
private fun handleAddClick(
  canAddMeetingRoom: Boolean,
  onShowOffline: () -> Unit,
  sheetShown: MutableState<Boolean>,
): Unit =
  if (canAddMeetingRoom) {
    sheetShown.value = true
  } else {
    onShowOffline()
  }

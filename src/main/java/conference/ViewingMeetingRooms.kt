/*
 * Read-only view of an event's meeting rooms that lists up to the first three as tappable rows.
 * When there are more, a button opens a bottom sheet holding every room. A remembered expanded
 * flag links the two: MoreButton sets it and the sheet's dismissal clears it.
 */
package conference

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import ui.atoms.button
import app.design.compose.DesignSystem
import app.icons6.ShowcaseOutlineMd
import app.localization.LocalizedString
import app.meetingroom.MeetingRoomParams
import app.meetingroom.MeetingRoomInfo
import calendar.ui.core.getString

@Composable
public fun ViewingMeetingRooms(
  meetingRooms: List<MeetingRoomInfo>,
  onTapMeetingRoom: (MeetingRoomParams) -> Unit,
  modifier: Modifier = Modifier,
): Unit {
  // This returns before remember is called, so an empty list draws nothing and keeps no expanded
  // state.
  if (meetingRooms.isEmpty()) {
    return
  }

  val expanded = remember { mutableStateOf(false) }

  Column(modifier = modifier) {
    // Only the first row gets the icon, and the later rows are indented by 36 dp.
    meetingRooms.take(3).forEachIndexed { index: Int, meetingRoom: MeetingRoomInfo ->
      DsListItem(
        label = LabelBase.Heading(meetingRoom.name ?: ""),
        startSlot = if (index == 0)
          StartSlot.Icon(
            image = DesignSystem.icons.ShowcaseOutlineMd,
          )
        else
          StartSlot.None,
        endSlot = TrailingSlot.Chevron(),
        description = LabelBase.Caption(
          createMeetingRoomOfficeDescription(
            meetingRoom.officeName ?: "",
            meetingRoom.seats?.toInt() ?: 0,
          ),
        ),
        modifier = if (index > 0) Modifier.padding(start = 36.dp) else Modifier,
        centralContent = if (meetingRooms.size > 3 && index == 2) {
          {
            // This appears inside the third row only when there are more than three rooms. For
            // five rooms it gets count 2, the number of rooms not listed.
            MoreButton(
              meetingRooms.size - 3,
              expanded,
              modifier = Modifier.padding(top = DesignSystem.sizes.verticalSpacing),
            )
          }
        } else {
          null
        },
        onClick = {
          onTapMeetingRoom(MeetingRoomParams(meetingRoom.email))
        },
      )
    }
  }

  // The sheet gets the whole meetingRooms list, not only the rooms left out above.
  if (expanded.value) {
    val items = meetingRooms.map { meetingRoom ->
      meetingRoom.toDsTagExtendedGroupItem(onTapMeetingRoom)
    }
    AllMeetingRoomsBottomSheet(meetingRooms, onDismiss = {
      expanded.value = false
    })
  }
}

/**
 * The label replaces the literal %s in the localized string with the count, and a click sets the
 * shared flag so the sheet opens.
 */
@Composable
private fun MoreButton(
  count: Int,
  expanded: MutableState<Boolean>,
  modifier: Modifier = Modifier,
): Unit = button(
  getString(LocalizedString.MORE_S).replace("%s", count.toString()),
  onClick = {
    expanded.value = true
  },
  variant = ButtonStyle.Neutral,
  modifier = modifier,
  size = ButtonSize.Sm,
)

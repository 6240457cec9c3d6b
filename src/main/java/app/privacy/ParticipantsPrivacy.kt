/*
 * Shows two participant-permission switches, one for editing the event and one for inviting
 * others, stacked in one group with a divider between them. The composable holds no state:
 * selection and enablement come from the caller, and each switch reports changes through its own
 * callback, so the caller must feed the new value back for a switch to move.
 */
package app.privacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.strings.CalendarText
import calendar.ui.core.getString
import design.listitem.action.ListItemAction
import design.listitem.action.ListItemActionToggle
import design.listitem.action.Label
import design.listitem.action.StartSlot
import ui.atoms.BorderStyle
import ui.atoms.DsDivider
import ui.atoms.DsLayoutGroup

@Composable
fun ParticipantsPrivacy(
    editEnabled: Boolean,
    editSelected: Boolean,
    inviteSelected: Boolean,
    onEditPrivacyChanged: (Boolean) -> Unit,
    onInvitePrivacyChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    DsLayoutGroup(modifier) {
        // Both rows share this empty start slot, so neither shows a leading element.
        val startSlot = StartSlot.None
        // This switch depends only on editEnabled. If editEnabled is false, both switches are
        // disabled. If editEnabled is true and editSelected is true, only the invite switch below
        // is disabled.
        ListItemActionToggle(
            label = Label(getString(CalendarText.ACTIONS_PARTICIPANTS_CAN_EDIT_EVENT)),
            endSlot = ListItemAction.Toggle(
                selected = editSelected,
                enabled = editEnabled,
                onSelectedChange = onEditPrivacyChanged,
            ),
            startSlot = startSlot,
        )

        DsDivider(false, BorderStyle.NONE)

        // Inviting can only be toggled while editing is not already allowed
        ListItemActionToggle(
            label = Label(getString(CalendarText.ACTIONS_PARTICIPANTS_CAN_INVITE_OTHERS)),
            endSlot = ListItemAction.Toggle(
                selected = inviteSelected,
                enabled = editEnabled && !editSelected,
                onSelectedChange = onInvitePrivacyChanged,
            ),
            startSlot = startSlot,
        )
    }
}

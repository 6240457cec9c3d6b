/*
 * Draws the header row of an event bottom sheet: a close button, then either a mark header or a
 * spacer, then icon buttons and an overflow menu, each chosen by a flag in the header UI model.
 * The mark data and the edit mode come from state flows on the view model, collected so that the
 * row recomposes when they change. A failed sync status cuts the row short after a single delete
 * button. The overflow menu keeps its open flag and its anchor in remembered state, and every menu
 * entry closes the menu after running its callback.
 */
package app.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import app.marks.EventEditViewModel
import app.marks.isGradient
import app.marks.toPaletteColor
import app.localization.LocalizedString
import calendar.ui.core.getString as localized
import app.strings.CalendarEventText
import app.strings.CalendarText
import app.ui.toMarkColor
import app.design.compose.DesignSystem
import app.icons.DsIcons
import app.icons6.ArrowRightOutlineSm as ArrowRightOutlineSmIcon
import app.icons6.editOutlineSm as EditOutlineSmIcon
import app.icons6.LinkOutlineIcon
import app.icons6.MailOutlineIcon
import app.icons6.MoreHorizontalOutlineSmIcon
import app.icons6.TrashOutlineMdIcon
import ui.atoms.ButtonAction
import ui.atoms.ButtonStyle
import ui.atoms.DsButtonIcon
import ui.atoms.DsEditMenu
import ui.atoms.ListItems.ListItemData
import ui.atoms.BadgeContent
import ui.atoms.EndSlot
import ui.atoms.TintedPainter as MenuAnchor
import app.eventtime.EventBottomSheetHeaderUi
import ui.atoms.closeButton
import solreLin.MarkHeader
import solreLin.ChangeEventMarkBottomSheet

/**
 * Draws from three sources: visibility flags in ui, callbacks from the caller, and state flows on
 * marksHolder. A null onSaveClick does not hide the save button; it shows the button disabled.
 */
@Composable
fun EventBottomSheetHeader(
    ui: EventBottomSheetHeaderUi,
    onCloseClick: () -> Unit,
    onSaveClick: (() -> Unit)?,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onDetachClick: () -> Unit,
    onCopyClick: () -> Unit,
    onWriteParticipantsClick: () -> Unit,
    onMoreActionButtonClick: () -> Unit,
    marksHolder: EventEditViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsState subscribes while this composable is in composition, and each new state value
    // recomposes the whole row.
    val marksState by marksHolder.state.collectAsState()
    // eventMark may be null; the mark header then shows an empty name and falls back to the layer
    // palette for its color.
    val markColor = marksState.eventMark
    // editMode decides whether the mark header or an empty weighted spacer fills the space between
    // the close button and the action buttons.
    val editMode by marksHolder.isEnabled().collectAsState()
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.itemGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        closeButton(onCloseClick, ButtonAction.Close)
        if (editMode) {
            // Color and enabled use the same fallback, the event mark's palette color or else the
            // converted layer palette. For example, with no event mark, both read
            // layerPalette.toPaletteColor(). The header is clickable only when isGradient()
            // returns true for that color, and a click calls trySaveState.
            MarkHeader(
                name = markColor?.name ?: "",
                color = (markColor?.paletteColor ?: marksState.layerPalette.toPaletteColor())
                    .toMarkColor(),
                modifier = Modifier.weight(1f),
                enabled = ( markColor?.paletteColor
                    ?: marksState.layerPalette.toPaletteColor()).isGradient(),
                onClick = marksHolder::trySaveState
            )
        } else {
            // Taking weight 1f, like the mark header, keeps the buttons after it pushed to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
        }

        // Because Row is inline, this return leaves EventBottomSheetHeader itself, so every later
        // element, including the change-mark bottom sheet, is skipped while the flag is set.
        if (ui.syncStatusFailVisible) {

            DsButtonIcon(
                icon = rememberVectorPainter(DsIcons.TrashOutlineMdIcon),
                onClick = onDeleteClick,
                variant = ButtonStyle.Danger,
                contentDescription = localized(CalendarText.EDIT_EVENT_DELETE_CONTENT_DESCRIPTION)
            )
            // In this state only the delete action is offered.
            return

        }
        if (ui.isCopyLinkButtonVisible) {
            DsButtonIcon(
                icon = rememberVectorPainter(DsIcons.LinkOutlineIcon),
                onClick = onCopyClick,
                variant = ButtonStyle.Neutral,
                contentDescription = localized(LocalizedString.COPY_LINK)
            )
        }
        if (ui.isSaveButtonVisible) {
            // The no-op lambda satisfies the non-null onClick parameter; the enabled flag, tied to
            // the nullness of onSaveClick, keeps the no-op from ever being reachable by the user.
            DsButtonIcon(
                icon = rememberVectorPainter(DsIcons.ArrowRightOutlineSmIcon),
                onClick = onSaveClick ?: {},
                variant = ButtonStyle.Brand,
                enabled = onSaveClick != null,
                contentDescription = localized(CalendarText.SAVE_CONTENT_DESCRIPTION)
            )
        }
        if (ui.isEditButtonVisible) {
            DsButtonIcon(
                icon = rememberVectorPainter(DsIcons.EditOutlineSmIcon),
                onClick = onEditClick,
                variant = ButtonStyle.Neutral,
                contentDescription = localized(LocalizedString.EDIT)
            )
        }
        if (ui.isSettingsButtonVisible) {
            // The flag is remembered inside this branch, so if isSettingsButtonVisible turns false
            // the state is dropped, and the menu starts closed when the button returns.
            var isMenuOpen by remember { mutableStateOf(false) }

            // Runs the action and closes the menu afterwards.
            fun makeCloseAction(action: () -> Unit): () -> Unit = {
                action()
                isMenuOpen = false
            }

            Box {
                // The anchor stays null until the button has been laid out, so the menu cannot
                // open before the first layout pass.
                var menuAnchor by remember {
                    mutableStateOf<MenuAnchor?>(null)
                }
                DsButtonIcon(
                    icon = rememberVectorPainter(DsIcons.MoreHorizontalOutlineSmIcon),
                    onClick = {
                        onMoreActionButtonClick()
                        isMenuOpen = !isMenuOpen
                    },
                    variant = ButtonStyle.Neutral,
                    modifier = Modifier
                        .onGloballyPositioned { cor ->
                            if (cor.isAttached) menuAnchor = MenuAnchor(cor)
                        },
                    contentDescription = localized(CalendarText.EDIT_EVENT_MORE_CONTENT_DESCRIPTION)
                )
                // Copying the delegated state into a local val lets the null check below
                // smart-cast it for DsEditMenu.
                val anchor = menuAnchor
                if (isMenuOpen && anchor != null) {
                    // listOfNotNull drops the hidden entries, so copy link is always first,
                    // followed in order by write, delete and detach. For example, with only
                    // isDeleteButtonVisible set, the menu has two entries.
                    val listItems = listOfNotNull(
                        ListItemData(
                            label = localized(LocalizedString.COPY_LINK),
                            onClick = makeCloseAction({ onCopyClick() }),
                            startSlot = BadgeContent.Icon(
                                DsIcons.LinkOutlineIcon,
                                localized(LocalizedString.COPY_LINK)
                            ),
                            endSlot = EndSlot.NoneSlot
                        ),
                        if (ui.isWriteToUserVisible) {
                            ListItemData(
                                label = localized(LocalizedString.WRITE_TO_PARTICIPANTS),
                                onClick = makeCloseAction({onWriteParticipantsClick()}),
                                startSlot = BadgeContent.Icon(
                                    DsIcons.MailOutlineIcon,
                                    localized(LocalizedString.WRITE_TO_PARTICIPANTS)
                                ),
                                endSlot = EndSlot.NoneSlot
                            )
                        } else null,
                        if (ui.isDeleteButtonVisible) {
                            ListItemData(
                                label = localized(CalendarText.DELETE),
                                onClick = makeCloseAction({
                                    // The menu's delete entry runs the same onDeleteClick callback
                                    // as the standalone delete button shown on sync failure.
                                    onDeleteClick()
                                }),
                                startSlot = BadgeContent.Icon(
                                    DsIcons.TrashOutlineMdIcon,
                                    localized(CalendarText.EDIT_EVENT_DELETE_CONTENT_DESCRIPTION)
                                ),
                                endSlot = EndSlot.NoneSlot
                            )
                        } else null,
                        if (ui.isCalendarDetachButtonVisible) {
                            // Detach uses the trash icon, as delete does; only its label tells the
                            // two entries apart.
                            ListItemData(
                                label = localized(CalendarEventText.EVENT_PUBLIC_DETACH),
                                onClick = makeCloseAction({onDetachClick()}),
                                startSlot = BadgeContent.Icon(
                                    DsIcons.TrashOutlineMdIcon,
                                    localized(CalendarEventText.EVENT_PUBLIC_DETACH)
                                ),
                                endSlot = EndSlot.NoneSlot,
                            )
                        } else null
                    )
                    // Dismissing the menu only closes it; no item callback runs.
                    DsEditMenu(
                        items = listItems,
                        placement = anchor,
                        onDismiss = { isMenuOpen = false })

                }
            }
        }
        // The sheet is shown from view model state, not from local state, and it receives
        // setRemoveHiddenMarks as its second argument.
        if (marksState.showChangeEventMarkBottomSheet) {
            ChangeEventMarkBottomSheet(marksHolder, marksHolder::setRemoveHiddenMarks)
        }
    }

}

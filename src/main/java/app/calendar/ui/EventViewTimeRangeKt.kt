/*
 * Renders an event's time settings: a group of rows for the all-day switch, the repetition and the
 * time zone, plus a row of link buttons that reveal those rows. EventTimeSettings reads time-zone
 * state from the TimeZoneViewModel and repetition state from the RepeatViewModel. It collects the
 * repeat model's event flow once through SearchStateCollector, which either opens the custom
 * repetition screen or fills the list of repeat options. That list is shown in a DsEditMenu
 * anchored to coordinates recorded by onGloballyPositioned on whichever repetition control is
 * visible. Remembered local flags decide which buttons remain, and tapping the all-day or
 * time-zone button hides it so its grouped row can appear.
 */
package app.calendar.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import timezone2.EventCreatingTimeZoneBottomSheet
import timezone2.SelectTimeZoneBottomSheet
import app.design.compose.DesignSystem
import app.design.corners.roundBottomCorners
import app.design.corners.roundTopCorners
import app.icons6.ChevronBottomOutlineXs
import app.icons6.PlanetOutlineSm
import app.util3.EditingLevel
import app.lordania.RepeatViewModel
import app.lordania.ReplayTypeSection
import app.lordania.RepetitionState
import app.strings.CalendarText
import app.time.period.Instant2
import app.timezone4.TimezonesHolderStateUi
import app.timezone4.TimeZoneViewModel
import calendar.compose.RepetitionScreen
import calendar.ui.core.getString as localizedString
import design.listitem.action.Label as ActionLabel
import design.listitem.action.StartSlot as ActionStartSlot
import design.listitem.action.ListItemAction
import design.listitem.action.ListItemActionToggle
import design.widgets.buttons.LinkTextButton
import java.time.DayOfWeek
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ui.atoms.BadgeContent
import ui.atoms.DsEditMenu
import ui.atoms.DsLayoutGroup
import ui.atoms.DsListItem
import ui.atoms.EndSlot
import ui.atoms.LabelBase
import ui.atoms.ListItems
import ui.atoms.StartSlot
import ui.atoms.TintedPainter
import ui.atoms.TrailingSlot
import ui.dropdown.DropDown
import ui.group.LayoutGroupDefaults

/**
 * Only at these editing levels is the grouped block drawn; at any other level only the link
 * buttons can show.
 */
private val timeZoneEditModes: Set<EditingLevel> =
    setOf(EditingLevel.FULL_EDITING, EditingLevel.CREATING)

/**
 * Passed as UserTimeZone's trailing content; a non-null trailing makes that row render as a
 * DropDown rather than a list item.
 */
private val timeZoneDropDownIcon: @Composable () -> Unit = {
    Icon(DesignSystem.icons.ChevronBottomOutlineXs, contentDescription = null)
}

/**
 * isAllDay of null means the all-day switch row is never shown, though the all-day link button
 * still is; onSelectedTimeZone receives the id picked in the time-zone sheet.
 */
@Composable
fun EventTimeSettings(
    modifier: Modifier,
    editMode: EditingLevel,
    isRepeatEditable: Boolean,
    isAllDay: Boolean?,
    startDate: Instant2,
    onAllDayClick: () -> Unit,
    onSelectedTimeZone: (String) -> Unit,
    helper: TimeZoneViewModel,
    repeatOptionsHolder: RepeatViewModel
) {
    // Both view-model states are read through collectAsState, so each new value recomposes the
    // whole section.
    val state = helper.state.collectAsState().value
    val activeTimeZone = state.eventTz
    val repeatState = repeatOptionsHolder.description.collectAsState().value
    val isRepeating = repeatState is RepetitionState.Value
    // The day of week falls back to Monday when there is no repetition value; it is only passed on
    // to RepetitionScreen.
    val weekDay =
        if (isRepeating) (repeatState as RepetitionState.Value).todayDayOfWeek else DayOfWeek.MONDAY
    // Marks which option's radio is checked in the repeat menu; with no repetition value,
    // NotRepeat is treated as the selection.
    val selectedType = if (isRepeating) {
        (repeatState as RepetitionState.Value).selectionType
    } else {
        ReplayTypeSection.ReplayType.NotRepeat
    }

    // A null list means the repeat menu is closed; the collector sets a list to open it, and every
    // selection or dismissal sets it back to null.
    var repeatOptions by remember { mutableStateOf<List<ReplayTypeSection>?>(null) }
    var showCustomRepeat by remember { mutableStateOf(false) }
    var showTimeZoneInfo by remember { mutableStateOf(false) }
    var showTimeZonePicker by remember { mutableStateOf(false) }
    // Computed only on first composition: an event that is already all-day starts with the button
    // hidden, so its switch row shows at once, while false or null start with the button visible.
    // Later changes to isAllDay do not reset this flag.
    var showAllDayButton by remember { mutableStateOf(isAllDay != true) }
    var showTimeZoneButton by remember { mutableStateOf(true) }
    // Derived from view-model state instead of remembered, so the repeat link button comes back
    // whenever the repetition is cleared.
    val showRepeatButton = repeatState.repetition == null

    // Keyed on Unit, so collection starts once when the section enters composition and is
    // cancelled when it leaves; the collector only writes these two local states.
    LaunchedEffect(Unit) {
        repeatOptionsHolder.eventFlow.collect(
            SearchStateCollector(repeatOptionsHolder, {
                showCustomRepeat = it
            }) {
                repeatOptions = it
            }
        )
    }

    // Three clips for rows in the group: top corners only, bottom corners only, or the group shape
    // for a row that stands alone.
    val topModifier = Modifier.roundTopCorners(DesignSystem.corners.group)
    val bottomModifier = Modifier.roundBottomCorners(DesignSystem.corners.group)
    val singleModifier = Modifier.clip(LayoutGroupDefaults.shape)

    // The start instant is converted to a calendar date in the device's default zone. Going back
    // calls onBack before hiding the screen; saving only forwards the repetition to saveRepeat.
    if (showCustomRepeat) {
        RepetitionScreen(
            startDate.toLocalDateTime(TimeZone.currentSystemDefault()).date,
            repeatState.repetition,
            weekDay,
            {
                repeatOptionsHolder.onBack()
                showCustomRepeat = false
            },
            { repeatOptionsHolder.saveRepeat(it) }
        )
    }

    if (showTimeZoneInfo) {
        // A missing user time-zone label is shown as an empty string.
        EventCreatingTimeZoneBottomSheet(
            { showTimeZoneInfo = false },
            state.userTzLabel.orEmpty()
        )
    }

    if (showTimeZonePicker) {
        // Picking a zone reports its id and then clears the search text; typing in the sheet
        // forwards each query to setSearchText.
        SelectTimeZoneBottomSheet(
            { showTimeZonePicker = false },
            state.tzList,
            { timeZoneId ->
                onSelectedTimeZone(timeZoneId)
                helper.setSearchText("")
            },
            helper::setSearchText
        )
    }

    // animateContentSize animates the height change as rows and buttons appear or vanish.
    Column(modifier.animateContentSize()) {
        if (editMode in timeZoneEditModes) {
            DsLayoutGroup {
                // The switch appears only after the all-day button has been hidden and the all-day
                // value is known.
                if (!showAllDayButton && isAllDay != null) {
                    IsAllDaySwitch(isAllDay, onAllDayClick)
                }
                if (!showRepeatButton) {
                    Box {
                        // Filled by CoordinatesListener once this row is laid out, and remembered
                        // per Box so the menu stays anchored to this row.
                        val anchor = remember { mutableStateOf<TintedPainter?>(null) }
                        // The menu is drawn only when options exist and the row has already been
                        // positioned, which is what makes the later non-null assertion hold.
                        if (repeatOptions != null && anchor.value != null) {
                            // The elvis is there because a delegated var cannot be smart-cast
                            // after the null check above.
                            val items = (repeatOptions ?: emptyList()).map { option ->
                                ListItems.ListItemData(
                                    option.label,
                                    {
                                        // Tapping the row and tapping its radio do the same thing:
                                        // close the menu, then report the chosen type.
                                        repeatOptions = null
                                        repeatOptionsHolder.selectType(option.type)
                                    },
                                    BadgeContent.None,
                                    EndSlot.RadioSlot(option.type == selectedType, {
                                        repeatOptions = null
                                        repeatOptionsHolder.selectType(option.type)
                                    })
                                )
                            }
                            DsEditMenu(items, anchor.value!!, {
                                // Dismissal tells the view model first and then closes the menu
                                // locally.
                                repeatOptionsHolder.onDismissed()
                                repeatOptions = null
                            })
                        }
                        // The row's corners depend on which neighbouring rows of the group are shown
                        val repetitionModifier = when {
                            // Worked case: with both the all-day and time-zone buttons still
                            // visible, neither neighbouring row exists, so the row is clipped on
                            // every side; with only the time-zone button visible, the time-zone
                            // row is absent and the row is the last one, so only its bottom
                            // corners are rounded.
                            showAllDayButton && showTimeZoneButton -> singleModifier
                            !showAllDayButton && !showTimeZoneButton -> Modifier
                            !showAllDayButton && showTimeZoneButton -> bottomModifier
                            else -> topModifier
                        }.onGloballyPositioned(CoordinatesListener(anchor))
                        // The divider is drawn only when the all-day switch row sits above this
                        // one.
                        val showDivider = !showAllDayButton && isAllDay != null
                        // Capitalises the first character, turning "weekly" into "Weekly"; an
                        // empty label stays empty, and a null label becomes an empty heading in
                        // Repetition.
                        val title = repeatState.label?.let {
                            if (it.isNotEmpty()) it[0].uppercaseChar() + it.substring(1) else it
                        }
                        // The click only starts event collection; the resulting options or custom
                        // screen arrive through the collector started above.
                        Repetition(
                            repetitionModifier,
                            showDivider,
                            title,
                            isRepeatEditable,
                            { repeatOptionsHolder.startEventCollection() }
                        )
                    }
                }
                // The time-zone row replaces the time-zone link button once that button has been
                // tapped.
                if (!showTimeZoneButton) {
                    // While creating, the user's zone label is shown; otherwise the event's zone
                    // is formatted. Either one being null falls back to the unknown-zone text.
                    val timeZoneName = (if (editMode == EditingLevel.CREATING) {
                        state.userTzLabel
                    } else {
                        state.eventTz?.let(TimezonesHolderStateUi::formatTimezone)
                    }) ?: localizedString(CalendarText.TIMEZONE_UNKNOWN)
                    // A divider is needed when either the switch row or the repetition row is
                    // drawn above.
                    val showDivider = (!showAllDayButton && isAllDay != null) || !showRepeatButton
                    // The time-zone row is always last in the group, so it gets bottom corners
                    // unless both other rows are absent, in which case it is clipped on every
                    // side.
                    val timeZoneModifier =
                        if (showAllDayButton && showRepeatButton) singleModifier else bottomModifier
                    if (editMode == EditingLevel.CREATING) {
                        // While creating, the row always opens the zone picker and has no trailing
                        // content, so it renders as a list item with a chevron.
                        UserTimeZone(
                            showDivider,
                            timeZoneName,
                            { showTimeZonePicker = true },
                            null,
                            timeZoneModifier
                        )
                    } else {
                        // Otherwise the row is clickable, opening the info sheet, and shows the
                        // dropdown arrow only when the event's zone differs from the user's; if
                        // not, it is a plain item with no click.
                        UserTimeZone(
                            showDivider,
                            timeZoneName,
                            if (state.isDifferentTz) {
                                { showTimeZoneInfo = true }
                            } else {
                                null
                            },
                            if (state.isDifferentTz) timeZoneDropDownIcon else null,
                            timeZoneModifier
                        )
                    }
                }
            }
        }

        // The button row stays on screen while at least one link button is left.
        if (showAllDayButton || showRepeatButton || showTimeZoneButton) {
            Row(
                Modifier.padding(horizontal = DesignSystem.paddings.horizontal),
                Arrangement.spacedBy(DesignSystem.spacing.buttonGap),
                Alignment.CenterVertically
            ) {
                if (showAllDayButton) {
                    // Calls onAllDayClick and then hides the button, which, at the editing levels
                    // above, lets the switch row take its place.
                    LinkTextButton(
                        localizedString(CalendarText.ALL_DAY),
                        Modifier,
                        TextAlign.Start,
                        DesignSystem.colors.link,
                        style = DesignSystem.typography.body,
                        onClick = {
                            onAllDayClick()
                            showAllDayButton = false
                        }
                    )
                }
                if (showRepeatButton) {
                    // A second copy of the repeat menu, anchored to this link button rather than
                    // to the repetition row, because only one of the two is shown at a time.
                    Box {
                        val repeatAnchor = remember { mutableStateOf<TintedPainter?>(null) }
                        if (repeatOptions != null && repeatAnchor.value != null) {
                            val items = (repeatOptions ?: emptyList()).map { option ->
                                ListItems.ListItemData(
                                    option.label,
                                    {
                                        repeatOptions = null
                                        repeatOptionsHolder.selectType(option.type)
                                    },
                                    BadgeContent.None,
                                    EndSlot.RadioSlot(option.type == selectedType, {
                                        repeatOptions = null
                                        repeatOptionsHolder.selectType(option.type)
                                    })
                                )
                            }
                            // The assertion relies on the check just above in the same
                            // composition.
                            DsEditMenu(items, repeatAnchor.value!!, {
                                repeatOptionsHolder.onDismissed()
                                repeatOptions = null
                            })
                        }
                        // Records the anchor inline, in the same way as CoordinatesListener does.
                        LinkTextButton(
                            localizedString(CalendarText.REPEATING),
                            Modifier.onGloballyPositioned { coordinates ->
                                if (coordinates.isAttached) {
                                    repeatAnchor.value = TintedPainter(coordinates)
                                }
                            },
                            TextAlign.Start,
                            DesignSystem.colors.link,
                            style = DesignSystem.typography.body,
                            onClick = { repeatOptionsHolder.startEventCollection() }
                        )
                    }
                }
                if (showTimeZoneButton) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            DesignSystem.icons.PlanetOutlineSm,
                            contentDescription = null,
                            tint = DesignSystem.colors.link
                        )
                        Spacer(Modifier.width(DesignSystem.spacing.iconGap))
                        // With no event zone, the label falls back to the UTC text.
                        val label = activeTimeZone?.let(TimezonesHolderStateUi::formatTimezone)
                            ?: localizedString(CalendarText.TIMEZONE_UTC)
                        // Tapping only hides this button, and the time-zone row appears in its
                        // place when the editing level allows it.
                        LinkTextButton(
                            label,
                            Modifier.fillMaxWidth(),
                            TextAlign.Start,
                            DesignSystem.colors.link,
                            style = DesignSystem.typography.body,
                            onClick = { showTimeZoneButton = false }
                        )
                    }
                }
            }
        }
    }
    // Placed outside the Column, so the bottom gap stays even when nothing above it is drawn.
    Spacer(Modifier.height(DesignSystem.spacing.sectionBottom))
}

/**
 * The toggle ignores the new value it reports and just calls onClick, so the caller decides the
 * new all-day state.
 */
@Composable
private fun IsAllDaySwitch(
    isAllDay: Boolean,
    onClick: () -> Unit
) {
    ListItemActionToggle(
        ActionLabel(localizedString(CalendarText.ALL_DAY)),
        ListItemAction.Toggle(isAllDay, onSelectedChange = { onClick() }),
        startSlot = ActionStartSlot.None
    )
}

/**
 * The chevron and the click are active only when enabled; a null title shows as an empty heading.
 */
@Composable
private fun Repetition(
    modifier: Modifier = Modifier,
    showDivider: Boolean,
    title: String?,
    enabled: Boolean,
    onClick: () -> Unit
) {
    if (showDivider) {
        HorizontalDivider(
            thickness = DesignSystem.dividers.thickness,
            color = DesignSystem.colors.divider
        )
    }
    DsListItem(
        LabelBase.Heading(title ?: ""),
        StartSlot.None,
        modifier,
        if (enabled) TrailingSlot.Chevron() else TrailingSlot.None,
        enabled,
        description = LabelBase.Caption(localizedString(CalendarText.REPEATING)),
        onClick = onClick
    )
}

/**
 * A non-null trailing renders a DropDown inside a Box that carries the modifier; otherwise a list
 * item is drawn, with a chevron only when onClick is set.
 */
@Composable
private fun UserTimeZone(
    showDivider: Boolean,
    timeZone: String,
    onClick: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    if (showDivider) {
        HorizontalDivider(
            thickness = DesignSystem.dividers.thickness,
            color = DesignSystem.colors.divider
        )
    }
    if (trailing != null) {
        Box(modifier) {
            DropDown(timeZone, onClick, trailing = trailing)
        }
    } else {
        DsListItem(
            LabelBase.Heading(timeZone),
            StartSlot.None,
            modifier,
            if (onClick != null) TrailingSlot.Chevron() else TrailingSlot.None,
            description = LabelBase.Caption(localizedString(CalendarText.EVENT_TIME_ZONE)),
            onClick = onClick
        )
    }
}

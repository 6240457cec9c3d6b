/*
 * Renders a modal bottom sheet for editing an event's reminders: how far ahead to remind, a time
 * of day for all-day events, and which channel delivers the reminder.
 * EventNotificationSettingsBottomSheet builds a ReminderViewModel from the edit params, collects
 * its state to drive the sub-blocks, and sends each user action back as a view-model method
 * reference. Saving runs through events: the view model emits on eventFlow, the sheet passes the
 * reminders to onSaveClick and then closes itself through saveAndClose. Flags in the state show
 * alerts over the sheet for a duplicate reminder and for discarding changes.
 */
package notifications

import analytics.TimePickerTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottombar.CloseBehavior
import app.bottombar.ModalNavigationBar
import app.design.compose.DesignSystem
import app.design.radiogroup.RadioGroupItem
import app.design.shapes.DsShapes
import app.icons.DsIcons
import app.icons6.ChevronBottomOutlineXs
import localization.localizedString as stringResource
import app.push.rememberPushNotificationSettings
import app.reminder.Formatting
import app.reminder.ReminderText
import ui.atoms.ButtonAction
import app.strings.CalendarText
import app.ui.NoFontScalingContentModalBottomSheet
import app.ui.currentViewModelStoreOwner
import dateTime.DsTimePicker
import design.numberpicker.NumberSelector
import radiogroup.DsRadioGroupSelector
import di.create
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import reminder2.AllDayUnit
import reminder2.RemindWithItemUi
import reminder.Reminder
import reminder2.ReminderChannel
import reminder2.ReminderInterval
import reminder2.ReminderViewModel
import ui.atoms.ButtonConfig2
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.buttonTransparent
import ui.atoms.DsAlert
import ui.atoms.DsRadio

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventNotificationSettingsBottomSheet(
    params: ReminderEditMode,
    onSaveClick: (List<Reminder>) -> Unit,
    onDismiss: () -> Unit,
    showSettings: Boolean
) {
    val context = LocalContext.current
    // Only Edit mode supplies an existing reminder, so any other mode passes null as the item. The
    // initializer runs only when the current ViewModelStoreOwner holds no ReminderViewModel yet.
    // While that owner keeps the instance, later changes to params or showSettings do not reach
    // the view model.
    val viewModel = viewModel<ReminderViewModel>(
        viewModelStoreOwner = currentViewModelStoreOwner(),
        initializer = {
            val item = (params as? ReminderEditMode.Edit)?.reminder
            ReminderViewModel.create(
                item,
                params.existingReminders,
                params.isAllDay,
                params.isCorp,
                showSettings,
                context
            )
        }
    )
    // Reading .value during composition recomposes the whole sheet on every state emission, so
    // each block always shows the latest view-model state.
    val state = viewModel.stateFlow.collectAsState().value
    // skipPartiallyExpanded opens the sheet fully expanded with no half-height stop. Refusing the
    // Hidden target stops drag gestures from settling the sheet closed, which leaves the close
    // button, the cancel alert and saved reminders as the ways out.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    val scope = rememberCoroutineScope()
    // Keying on Unit starts the collector once per composition of the sheet, and launchIn(this)
    // ties it to the effect's scope, so collection stops when the sheet leaves composition.
    LaunchedEffect(Unit) {
        viewModel.eventFlow
            .onEach {
                // Every event on eventFlow must be RemindersUpdated, because the unchecked cast
                // throws for any other UiEvent subtype.
                onSaveClick((it as ReminderViewModel.UiEvent.RemindersUpdated).reminder)
                // The reminders reach the caller before hiding starts, so the caller already has
                // them when onDismiss fires.
                scope.saveAndClose(sheetState, onDismiss)
            }
            .launchIn(this)
    }

    // Both the OK button and an outside dismissal call clearChanges, so the duplicate-reminder
    // alert has a single exit path.
    if (state.presentingReminderExistsAlert)
        DsAlert(
            onDismissRequest = viewModel::clearChanges,
            title = stringResource(ReminderText.REMINDER_EXISTS_ALERT),
            firstButton = ButtonConfig2(
                title = stringResource(CalendarText.OK),
                style = ButtonStyle.Brand,
                onClick = viewModel::clearChanges
            )
        )

    // "No" only closes the alert and keeps editing. "Yes" resets the view model and closes the
    // sheet without going through onSaveClick, so the caller gets no reminders.
    if (state.presentingCancelAlert) {
        DsAlert(
            onDismissRequest = viewModel::dismissCancelAlert,
            title = stringResource(ReminderText.REMINDER_CREATION_CANCEL_ALERT),
            firstButton = ButtonConfig2(
                title = stringResource(CalendarText.NO),
                style = ButtonStyle.Neutral,
                onClick = viewModel::dismissCancelAlert
            ),
            secondButton = ButtonConfig2(
                title = stringResource(CalendarText.YES),
                style = ButtonStyle.Brand,
                onClick = {
                    viewModel.reset()
                    scope.saveAndClose(sheetState, onDismiss)
                }
            )
        )
    }

    // A dismiss request from the sheet itself calls onDismiss directly, without the hide animation
    // that saveAndClose waits for.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = DesignSystem.colors.background,
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        Column {
            // The Save button only calls save(). The saved reminders come back through eventFlow,
            // which then notifies the caller and closes the sheet.
            ModalNavigationBar(
                true,
                title = stringResource(ReminderText.REMINDER),
                closeBehavior = CloseBehavior(
                    closeType = ButtonAction.Close,
                    onClose = {
                        // Unsaved changes are handed to the view model instead of hiding the sheet.
                        if (viewModel.hasChanges()) {
                            viewModel.discard()
                        } else {
                            scope.saveAndClose(sheetState, onDismiss)
                        }
                    }
                ),
                backgroundContent = {
                    buttonTransparent(
                        title = stringResource(CalendarText.SAVE),
                        onClick = { viewModel.save() },
                        variant = ButtonStyle.Brand,
                        size = ButtonSize.Lg
                    )
                }
            )
            Spacer(Modifier.height(DesignSystem.spacing.medium))
            Text(
                text = stringResource(ReminderText.REMIND),
                modifier = Modifier.padding(horizontal = DesignSystem.spacing.large),
                color = DesignSystem.colors.textPrimary,
                style = DesignSystem.typography.title
            )
            Spacer(Modifier.height(DesignSystem.spacing.large))
            // All-day events get a time-of-day picker plus an AllDayUnit selector, and other
            // events get a ReminderInterval selector. The parameter names do not match the state
            // fields: state.remindBeforeAllDay feeds remindTime, and state.remindTime feeds the
            // unit.
            if (params.isAllDay)
                AllDaySettingsBlock(
                    remindTime = state.remindBeforeAllDay,
                    onRemindTimeChange = viewModel::setRepeatCount,
                    remindBefore = state.remindInAllDay,
                    onRemindBeforeChange = viewModel::onRemindInAllDayScrolled,
                    onRemindBeforeExpand = viewModel::onRemindInAllDayClicked,
                    onRemindBeforeDismiss = viewModel::onRemindInAllDayDismissed,
                    unit = state.remindTime,
                    onUnitSelect = viewModel::setRepeatUnit,
                    onRemindBeforeSave = viewModel::setRepeatInterval,
                    onUnitExpand = viewModel::onAllDayUnitClicked,
                    onUnitDismiss = viewModel::onAllDayUnitDismissed
                )
            else
                SimpleSettingsBlock(
                    remindBefore = state.remindIn,
                    onRemindBeforeChange = viewModel::onRemindInScrolled,
                    onRemindBeforeExpand = viewModel::onRemindInClicked,
                    onRemindBeforeDismiss = viewModel::onRemindInDismissed,
                    onRemindBeforeSave = viewModel::setAmount,
                    unit = state.remindBefore,
                    onUnitSelect = viewModel::setRemindBefore,
                    onUnitExpand = viewModel::onRemindBeforeClicked,
                    onUnitDismiss = viewModel::onRemindBeforeDismissed
                )
            Spacer(Modifier.height(DesignSystem.spacing.extraLarge))
            // The permission value reported from the channel list goes to
            // setPermissionNotifications, so the view model receives the current push permission
            // state.
            RemindWithSelection(
                state.selectedRemindWith,
                state.remindWith,
                onChange = viewModel::setRemindWith,
                onPushNotificationStateWasChecked = viewModel::setPermissionNotifications
            )
            // The bottom inset spacer keeps the last channel row clear of the system bottom area.
            Spacer(Modifier.height(DesignSystem.sizes.bottomInset))
        }
    }
}

/**
 * The name says save, but this only hides the sheet and then dismisses it. invokeOnCompletion runs
 * when the launched job completes normally or is cancelled, so onDismiss is called in both cases.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun CoroutineScope.saveAndClose(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // Hiding is a suspending animation, so it needs its own coroutine. onDismiss must wait for it,
    // or the sheet would leave composition mid-animation.
    launch { sheetState.hide() }
        .invokeOnCompletion {
            onDismiss()
        }
}

/**
 * Draws one row per channel item and marks the row whose type equals remindWith as selected.
 * Disabled items cannot be chosen, show greyed text, and offer a link to the push notification
 * settings.
 */
@Composable
private fun RemindWithSelection(
    remindWith: ReminderChannel,
    list: List<RemindWithItemUi>,
    onChange: (ReminderChannel) -> Unit,
    onPushNotificationStateWasChecked: (Boolean) -> Unit
) {
    Column {
        Text(
            text = stringResource(ReminderText.REMINDER_NOTIFICATION_TYPE_TITLE),
            modifier = Modifier.padding(horizontal = DesignSystem.spacing.large),
            color = DesignSystem.colors.textPrimary,
            style = DesignSystem.typography.title
        )
        Spacer(Modifier.height(DesignSystem.spacing.small))
        for (item in list) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = item.enabled) { onChange(item.type) }
                    .padding(horizontal = DesignSystem.spacing.large, vertical = DesignSystem.spacing.medium),
                verticalAlignment = Alignment.Top
            ) {
                DsRadio(
                    selected = item.type == remindWith,
                    onClick = { onChange(item.type) },
                    enabled = item.enabled
                )
                Spacer(Modifier.width(DesignSystem.spacing.large))
                Column {
                    Text(
                        text = channelLabel(item.type),
                        modifier = Modifier
                            .heightIn(min = 24.dp)
                            .padding(top = 2.dp),
                        color = if (item.enabled) DesignSystem.colors.textPrimary else DesignSystem.colors.textDisabled,
                        textAlign = TextAlign.Center,
                        style = DesignSystem.typography.body
                    )
                    // The permission is only observed while some item is disabled. Once every item
                    // is enabled, this block leaves composition and no further permission changes
                    // are reported from here.
                    if (!item.enabled) {
                        val pushSettings = rememberPushNotificationSettings()
                        val pushPermitted = rememberPushNotificationSettings().state.collectAsState().value
                        // Keying on pushPermitted reports the value on first composition and again
                        // each time it changes, for example after the user returns from system
                        // settings.
                        LaunchedEffect(pushPermitted) {
                            onPushNotificationStateWasChecked(pushPermitted)
                        }
                        Spacer(Modifier.height(DesignSystem.spacing.small))
                        // The hint string is rendered as a clickable link, and a tap opens the
                        // push notification settings through the remembered settings object.
                        clickableText(
                            stringResource(ReminderText.REMINDER_PUSH_SETTINGS_HINT_MARKDOWN_LINK),
                            DesignSystem.typography.caption,
                            DesignSystem.colors.textSecondary,
                            DesignSystem.linkColors.normal,
                            onClick = {
                                pushSettings.openSettings()
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * A null remindBefore hides the number selector and its label, leaving only the unit selector. The
 * unit selector then receives a count of 0 for its plural labels.
 */
@Composable
private fun SimpleSettingsBlock(
    remindBefore: Int?,
    onRemindBeforeChange: (Int) -> Unit,
    onRemindBeforeExpand: () -> Unit,
    onRemindBeforeDismiss: () -> Unit,
    onRemindBeforeSave: (Int) -> Unit,
    unit: ReminderInterval,
    onUnitSelect: (ReminderInterval) -> Unit,
    onUnitExpand: () -> Unit,
    onUnitDismiss: () -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = DesignSystem.spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (remindBefore != null) {
            Text(
                text = stringResource(ReminderText.REMINDER_REMIND_BEFORE).lowercase(),
                color = DesignSystem.colors.textPrimary,
                style = DesignSystem.typography.body
            )
            Spacer(Modifier.width(DesignSystem.spacing.small))
            // The picker offers values 1 to 60. Scrolling reports each value through
            // onRemindBeforeChange, and only the save action commits it through
            // onRemindBeforeSave.
            NumberSelector(
                remindBefore,
                1..60,
                stringResource(CalendarText.SAVE),
                onRemindBeforeChange,
                onRemindBeforeExpand,
                onRemindBeforeDismiss,
                onRemindBeforeSave
            )
            Spacer(Modifier.width(DesignSystem.spacing.medium))
        }
        RemindBeforeSelector(
            count = remindBefore ?: 0,
            value = unit,
            onSelect = onUnitSelect,
            onExpand = onUnitExpand,
            onDismiss = onUnitDismiss
        )
    }
}

/**
 * Builds one radio item per ReminderInterval entry, with every label pluralised for count. Because
 * value is itself a ReminderInterval, first always finds a match among entries. The selection
 * callback casts back safely because every payload here is a ReminderInterval.
 */
@Composable
private fun RemindBeforeSelector(
    count: Int,
    value: ReminderInterval,
    onSelect: (ReminderInterval) -> Unit,
    onExpand: () -> Unit,
    onDismiss: () -> Unit
) {
    val items = ReminderInterval.entries.map { RadioGroupItem(reminderLabel(it, count), it) }
    DsRadioGroupSelector(
        items.first { it.payload == value },
        items,
        onExpand,
        onDismiss,
        { onSelect(it as ReminderInterval) },
        pluralLabel(value, count)
    )
}

/**
 * remindTime holds a total number of minutes that the time picker splits into hours and minutes.
 * With a remindBefore count, the time gets its own row above the count and unit row. Without one,
 * the time and unit share a single row.
 */
@Composable
private fun AllDaySettingsBlock(
    remindTime: Int,
    onRemindTimeChange: (Int) -> Unit,
    remindBefore: Int?,
    onRemindBeforeChange: (Int) -> Unit,
    onRemindBeforeExpand: () -> Unit,
    onRemindBeforeDismiss: () -> Unit,
    unit: AllDayUnit,
    onUnitSelect: (AllDayUnit) -> Unit,
    onRemindBeforeSave: (Int) -> Unit,
    onUnitExpand: () -> Unit,
    onUnitDismiss: () -> Unit
) {
    // The tracker and the picker's visibility are kept in this composable's own remembered state,
    // not in the view model, so they reset if the block leaves composition.
    val tracker = remember { TimePickerTracker.create() }
    var isTimePickerPresented by remember { mutableStateOf(false) }
    Column(modifier = Modifier.padding(horizontal = DesignSystem.spacing.large)) {
        if (remindBefore != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(ReminderText.REMIND_AT_TIME),
                    color = DesignSystem.colors.textPrimary,
                    style = DesignSystem.typography.body
                )
                Spacer(Modifier.width(DesignSystem.spacing.small))
                // Opening the picker from either row logs trackOpen before showing it, so each
                // opening is recorded once.
                TimeBlock(
                    text = Formatting.formatMinutes(remindTime),
                    onClick = {
                        tracker.trackOpen()
                        isTimePickerPresented = true
                    }
                )
            }
            Spacer(Modifier.height(DesignSystem.spacing.small))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (remindBefore != null) {
                Text(
                    text = stringResource(ReminderText.REMINDER_REMIND_BEFORE).lowercase(),
                    color = DesignSystem.colors.textPrimary,
                    style = DesignSystem.typography.body
                )
                Spacer(Modifier.width(DesignSystem.spacing.small))
                NumberSelector(
                    remindBefore,
                    1..60,
                    stringResource(CalendarText.SAVE),
                    onRemindBeforeChange,
                    onRemindBeforeExpand,
                    onRemindBeforeDismiss,
                    onRemindBeforeSave
                )
            }
            else {
                Text(
                    text = stringResource(ReminderText.REMIND_AT_TIME),
                    color = DesignSystem.colors.textPrimary,
                    style = DesignSystem.typography.body
                )
                Spacer(Modifier.width(DesignSystem.spacing.small))
                TimeBlock(
                    text = Formatting.formatMinutes(remindTime),
                    onClick = {
                        tracker.trackOpen()
                        isTimePickerPresented = true
                    }
                )
            }
            Spacer(Modifier.width(DesignSystem.spacing.medium))
            RemindBeforeAllDaySelector(
                count = remindBefore ?: 0,
                value = unit,
                onSelect = onUnitSelect,
                onExpand = onUnitExpand,
                onDismiss = onUnitDismiss
            )
        }
    }
    // Worked example: remindTime 570 opens the picker at 9:30 (570 / 60 = 9, 570 % 60 = 30).
    // Confirming 10:15 sends 10 * 60 + 15 = 615 to onRemindTimeChange.
    if (isTimePickerPresented) {
        DsTimePicker(
            initialHour = remindTime / 60,
            initialMinute = remindTime % 60,
            title = stringResource(CalendarText.DONE),
            onConfirmButtonClick = {
                isTimePickerPresented = false
                onRemindTimeChange(it.hour * 60 + it.minute)
            },
            onDismissRequest = {
                tracker.trackDismiss()
                isTimePickerPresented = false
            }
        )
    }
}

/**
 * Unlike RemindBeforeSelector, the item labels here do not depend on count; only the label for the
 * selected value is pluralised by count. value is an AllDayUnit, so first always finds its entry.
 */
@Composable
private fun RemindBeforeAllDaySelector(
    count: Int,
    value: AllDayUnit,
    onSelect: (AllDayUnit) -> Unit,
    onExpand: () -> Unit,
    onDismiss: () -> Unit
) {
    val items = AllDayUnit.entries.map { RadioGroupItem(allDayLabel(it), it) }
    DsRadioGroupSelector(
        items.first { it.payload == value },
        items,
        onExpand,
        onDismiss,
        { onSelect(it as AllDayUnit) },
        allDayPluralLabel(value, count)
    )
}

/**
 * clip comes before background and clickable, so both the fill and the ripple follow the rounded
 * shape. padding comes after clickable, so the touch area includes the padding.
 */
@Composable
private fun TimeBlock(
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clip(DsShapes.medium)
            .background(DesignSystem.colors.backgroundSecondary)
            .clickable(onClick = onClick)
            .padding(horizontal = DesignSystem.spacing.large, vertical = DesignSystem.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = DesignSystem.colors.textPrimary,
            style = DesignSystem.typography.title
        )
        Spacer(Modifier.width(DesignSystem.spacing.large))
        Icon(
            DsIcons.ChevronBottomOutlineXs,
            contentDescription = null,
            tint = DesignSystem.colors.iconSecondary
        )
    }
}

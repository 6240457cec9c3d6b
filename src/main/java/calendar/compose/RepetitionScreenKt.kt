/*
 * Shows a bottom sheet for editing how a calendar event repeats: how often, on which weekdays or
 * which monthly mode, and when it ends. RepetitionScreen gets a RepeatViewModel seeded with the
 * start date and the existing rule, collects its state, and draws
 * RepetitionScreenBottomSheetContent while that state is RepeatState.Ui. Each edit is passed as a
 * callback to a view-model method, and the state that comes back recomposes the sheet. Save calls
 * sendResult. When the view model then emits SetResult, the rule goes to onSaveClick and
 * closeSheet hides the sheet before calling onDismiss. End dates always pass between LocalDate and
 * an instant at midnight UTC, in both directions.
 */
package calendar.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.datetime.DateFormats
import app.design.compose.DesignSystem
import app.design.compose.DsShapes
import app.design.compose.SpacingTokens as RowPaddings
import radiogroup.DsRadioGroupSelector
import app.design.radiogroup.DsSingleLineRadioGroup
import app.design.radiogroup.RadioGroupItem
import app.bottombar.CloseBehavior
import app.bottombar.ModalNavigationBar
import ui.atoms.ButtonAction
import app.localization.LocalizedString
import app.strings.CalendarText
import app.strings.RepeatStrings
import app.ui.NoFontScalingContentModalBottomSheet
import app.ui.currentViewModelStoreOwner
import app.ui.create
import calendar.event.CalendarEvent
import calendar.ui.core.getString as get
import calendar.ui.core.fullLabel as getFullName
import calendar.ui.core.shortLabel as getShortName
import dateTime.DsDatePicker
import design.numberpicker.NumberSelector
import eventrepeat.EventIntervalTypeUi
import eventrepeat.EventMonthRepeatTypeUi
import eventrepeat.EventRepeatOptionsUi as EventRepeatOptions
import calendar.event.CalendarEvent.Repetition
import eventrepeat.RepeatState
import eventrepeat.RepeatViewModel
import java.time.DayOfWeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsButton
import ui.atoms.DsRadio

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RepetitionScreen(
    startDate: LocalDate,
    repeat: CalendarEvent.Repetition?,
    todayDayOfWeek: DayOfWeek,
    onDismiss: () -> Unit,
    onSaveClick: (Repetition) -> Unit,
) {
    val viewModelStoreOwner = currentViewModelStoreOwner()
    // The factory lambda runs only when the owner holds no RepeatViewModel yet. If startDate or
    // repeat change while the same owner is alive, the existing instance and its edits are kept.
    val viewModel: RepeatViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner) {
        RepeatViewModel.create(startDate, repeat)
    }
    // Reading .value during composition subscribes this composable, so each new state the view
    // model publishes recomposes the sheet.
    val uiState = viewModel.state.collectAsState().value
    // With skipPartiallyExpanded the sheet opens straight to its full height, and hide() in
    // closeSheet goes directly to hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so the collection starts once when the screen enters composition and is
    // cancelled with the effect's scope when it leaves. That way SetResult is never handled by two
    // collectors at once.
    LaunchedEffect(Unit) {
        viewModel.events.onEach {
            when (it) {
                // The rule is handed on first, then the sheet closes (as EventCollector does).
                is RepeatViewModel.RepeatEvent.SetResult -> {
                    onSaveClick(it.result)
                    // closeSheet runs in the remembered scope rather than the effect scope, so the
                    // hide animation is not tied to this collector.
                    coroutineScope.closeSheet(sheetState, onDismiss)
                }
            }
        }.launchIn(this)
    }

    // A swipe or a tap outside the sheet calls onDismiss directly, with no result sent. Only the
    // SetResult path hands a rule to onSaveClick.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = DesignSystem.insets.sheetTop),
        sheetState = sheetState,
        containerColor = DesignSystem.colors.backgroundPrimary,
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        // There is no branch for any other state, so the sheet body stays empty until the view
        // model publishes RepeatState.Ui.
        when (uiState) {
            is RepeatState.Ui -> RepetitionScreenBottomSheetContent(
                state = uiState,
                todayDayOfWeek = todayDayOfWeek,
                onCloseClick = { coroutineScope.closeSheet(sheetState, onDismiss) },
                onSaveClick = viewModel::sendResult,
                onEachSelected = viewModel::setInterval,
                onEachClick = viewModel::trackBack,
                onEachDismiss = viewModel::trackOpen,
                onEachValueChange = viewModel::trackScroll,
                onIntervalTypeSelected = viewModel::setRepeatType,
                onIntervalTypeClick = viewModel::trackConfirm,
                onIntervalTypeDismiss = viewModel::trackReset,
                onDaysSelected = viewModel::setDays,
                onEndDateSelected = { viewModel.setEndDate(it.atStartOfDayIn(TimeZone.UTC)) },
                onEndDatePickerDismiss = viewModel::trackDismiss,
                onEndDatePickerClick = viewModel::trackClose,
                onDueDateEnabledChanged = { viewModel.setEndDate(hasDueDate = it) },
                onEventMonthRepeatTypeChanged = viewModel::setMonthMode,
            )
        }
    }
}

/**
 * Stateless layout. Every value comes from state.options or state, and every interaction is
 * forwarded through the given callbacks, so the screen only changes when the caller supplies a new
 * state.
 */
@Composable
fun RepetitionScreenBottomSheetContent(
    state: RepeatState.Ui,
    todayDayOfWeek: DayOfWeek,
    onCloseClick: () -> Unit,
    onSaveClick: () -> Unit,
    onEachSelected: (Int) -> Unit,
    onEachClick: () -> Unit,
    onEachDismiss: () -> Unit,
    onEachValueChange: (Int) -> Unit,
    onIntervalTypeSelected: (EventIntervalTypeUi) -> Unit,
    onIntervalTypeClick: () -> Unit,
    onIntervalTypeDismiss: () -> Unit,
    onDaysSelected: (Set<DayOfWeek>) -> Unit,
    onEndDateSelected: (LocalDate) -> Unit,
    onEndDatePickerDismiss: () -> Unit,
    onEndDatePickerClick: () -> Unit,
    onDueDateEnabledChanged: (Boolean) -> Unit,
    onEventMonthRepeatTypeChanged: (EventMonthRepeatTypeUi) -> Unit,
) {
    val content = state
    val options = content.options

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The save button sits in the bar's background slot. Tapping it calls onSaveClick, which
        // RepetitionScreen wires to sendResult and so to the SetResult path.
        ModalNavigationBar(
            false,
            title = RepeatStrings.Repeat.get(),
            closeBehavior = CloseBehavior(ButtonAction.Back, onCloseClick),
            backgroundContent = { SaveButton(onSaveClick) },
        )
        Spacer(Modifier.height(DesignSystem.spacing.large))
        // Weekly rules get their own heading wording. Every other interval type shares the generic
        // one.
        Text(
            text = if (options.intervalType == EventIntervalTypeUi.WEEKLY) {
                RepeatStrings.RepeatRepeatEveryWeek.get()
            } else {
                RepeatStrings.RepeatRepeatEvery.get()
            },
            modifier = Modifier.padding(horizontal = RowPaddings.horizontal),
            color = DesignSystem.colors.textPrimary,
            style = DesignSystem.typography.subtitle,
        )
        Spacer(Modifier.height(DesignSystem.spacing.large))
        Row(
            modifier = Modifier.padding(horizontal = RowPaddings.horizontal),
        ) {
            // The current count comes from options.each, and picks are limited to
            // RepetitionDefaults.eachRange.
            NumberSelector(
                value = options.each,
                range = RepetitionDefaults.eachRange,
                saveLabel = CalendarText.SAVE.get(),
                onSelected = onEachSelected,
                onClick = onEachClick,
                onDismiss = onEachDismiss,
                onSave = onEachValueChange,
            )
            Spacer(Modifier.width(DesignSystem.spacing.medium))
            // Interval changes go through onIntervalTypeChanged rather than straight to the
            // callback, so the weekday preselection can run after the new type is sent.
            RepeatOptionSelector(
                selected = options.intervalType,
                onSelected = { intervalType ->
                    onIntervalTypeChanged(
                        onIntervalTypeSelected,
                        options,
                        onDaysSelected,
                        todayDayOfWeek,
                        intervalType,
                    )
                },
                onClick = onIntervalTypeClick,
                onDismiss = onIntervalTypeDismiss,
            )
        }
        // The weekday picker appears only for weekly rules and the monthly mode picker only for
        // monthly ones. Daily and yearly rules show neither.
        if (content.options.intervalType == EventIntervalTypeUi.WEEKLY) {
            Spacer(Modifier.height(DesignSystem.spacing.extraLarge))
            DaysSelector(
                selectedDays = options.days,
                onDaysSelected = onDaysSelected,
            )
        }
        if (content.options.intervalType == EventIntervalTypeUi.MONTHLY) {
            Spacer(Modifier.height(DesignSystem.spacing.extraLarge))
            EventMonthRepeatSelector(
                uiState = content,
                onSelectEventMonthRepeatType = onEventMonthRepeatTypeChanged,
            )
        }
        Spacer(Modifier.height(DesignSystem.spacing.extraLarge))
        EndSelector(
            isDueDateEnabled = options.isDueDateEnabled,
            endDate = (options.endDateUtcTimestamp ?: options.startDate).toLocalDateTime(TimeZone.UTC).date,
            minDate = options.startDate.toLocalDateTime(TimeZone.UTC).date,
            onDueDateEnabledChanged = onDueDateEnabledChanged,
            onEndDateSelected = onEndDateSelected,
            onEndDatePickerDismiss = onEndDatePickerDismiss,
            onEndDatePickerClick = onEndDatePickerClick,
        )
        Spacer(Modifier.height(DesignSystem.spacing.extraLarge))
        // The summary text is built by the view model as description. This screen only displays
        // it.
        InfoMessage(content.description)
    }
}

// Switching to weekly repetition with no days chosen preselects today's day of week.
private fun onIntervalTypeChanged(
    onSelectIntervalType: (EventIntervalTypeUi) -> Unit,
    options: EventRepeatOptions,
    onSelectDays: (Set<DayOfWeek>) -> Unit,
    todayDayOfWeek: DayOfWeek,
    intervalType: EventIntervalTypeUi,
) {
    // The type is sent before the days. options is the snapshot from the last composition, so the
    // emptiness check sees the days as they were before this change. For example, with no days
    // chosen, picking WEEKLY on a Wednesday sends WEEKLY and then the set containing WEDNESDAY. If
    // MONDAY is already chosen, only WEEKLY is sent.
    onSelectIntervalType.invoke(intervalType)
    if (options.days.isEmpty() && intervalType == EventIntervalTypeUi.WEEKLY) {
        onSelectDays.invoke(options.days + todayDayOfWeek)
    }
}

@Composable
private fun RepeatOptionSelector(
    selected: EventIntervalTypeUi,
    onSelected: (EventIntervalTypeUi) -> Unit,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // One item per EventIntervalTypeUi entry, in declaration order. Because every entry is mapped,
    // the first lookup below always finds the selected type.
    val items = EventIntervalTypeUi.entries.map { intervalType ->
        RadioGroupItem(
            title = intervalType.label,
            payload = intervalType,
        )
    }
    DsRadioGroupSelector(
        initial = items.first { item -> item.payload == selected },
        items = items,
        onExpand = onClick,
        onCollapse = onDismiss,
        onSelected = { onSelected(it as EventIntervalTypeUi) },
        selectorLabel = selected.label.lowercase(),
    )
}

/**
 * The getter is composable because the string lookups read the current localization during
 * composition. The when covers all four entries, so adding an entry will not compile until it gets
 * a label here.
 */
private val EventIntervalTypeUi.label: String
    @Composable
    get() = when (this) {
        EventIntervalTypeUi.DAILY -> RepeatStrings.RepeatOptionsDay.get()
        EventIntervalTypeUi.WEEKLY -> RepeatStrings.RepeatOptionsWeek.get()
        EventIntervalTypeUi.MONTHLY -> RepeatStrings.RepeatOptionsMonth.get()
        EventIntervalTypeUi.YEARLY -> RepeatStrings.RepeatOptionsYear.get()
    }

@Composable
private fun SaveButton(onSave: () -> Unit) {
    DsButton(
        text = CalendarText.SAVE.get(),
        onClick = onSave,
        style = ButtonStyle.Brand,
        size = ButtonSize.Lg,
    )
}

/**
 * Reports the whole new set on each tap instead of a single day, so the view model always receives
 * the complete selection.
 */
@Composable
private fun DaysSelector(
    selectedDays: Set<DayOfWeek>,
    onDaysSelected: (Set<DayOfWeek>) -> Unit,
) {
    Text(
        text = RepeatStrings.RepeatOnWhatDays.get(),
        modifier = Modifier.padding(horizontal = RowPaddings.horizontal),
        color = DesignSystem.colors.textPrimary,
        style = DesignSystem.typography.subtitle,
    )
    Spacer(Modifier.height(DesignSystem.spacing.large))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = RowPaddings.horizontal),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // DayOfWeek.entries runs from MONDAY to SUNDAY, which fixes the left-to-right order of the
        // radios.
        DayOfWeek.entries.forEach { dayOfWeek ->
            val selected = selectedDays.contains(dayOfWeek)
            DayOfWeekRadio(
                day = dayOfWeek,
                checked = selected,
                onCheckedChange = {
                    // Toggles the day based on its current selection.
                    onDaysSelected.invoke(
                        if (selected) {
                            // For example, with MONDAY and WEDNESDAY chosen, tapping WEDNESDAY
                            // sends only MONDAY. Removing the last chosen day sends an empty set,
                            // and nothing here prevents that.
                            selectedDays - dayOfWeek
                        } else {
                            selectedDays + dayOfWeek
                        }
                    )
                }
            )
        }
    }
}

@Composable
private fun DayOfWeekRadio(
    day: DayOfWeek,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The minimum size keeps each day column at least 28 by 58 dp, so the seven columns stay
    // tappable when the row is spread with SpaceBetween.
    Column(
        modifier = Modifier.sizeIn(minWidth = 28.dp, minHeight = 58.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Boolean passed on is ignored by DaysSelector, which toggles from its own selected
        // value instead.
        DsRadio(
            selected = checked,
            onClick = {
                onCheckedChange(!checked)
            },
            label = day.getShortName(),
        )
        Spacer(Modifier.height(DesignSystem.spacing.small))
        Text(
            text = day.getFullName().lowercase(),
            color = DesignSystem.colors.textPrimary,
            style = DesignSystem.typography.caption,
        )
    }
}

@Composable
private fun EventMonthRepeatSelector(
    uiState: RepeatState.Ui,
    onSelectEventMonthRepeatType: (EventMonthRepeatTypeUi) -> Unit,
) {
    Text(
        text = RepeatStrings.RepeatDateAndDay.get(),
        modifier = Modifier.padding(horizontal = RowPaddings.horizontal),
        color = DesignSystem.colors.textPrimary,
        style = DesignSystem.typography.subtitle,
    )
    Spacer(Modifier.height(DesignSystem.spacing.large))
    val radioGroupItems = EventMonthRepeatTypeUi.entries.map { type ->
        RadioGroupItem(
            title = getSelectedDateLabel(type, uiState),
            payload = type,
        )
    }
    // If no item's payload equals options.monthRepeatType, the first entry is shown as selected,
    // so the group always has a selection.
    DsSingleLineRadioGroup(
        items = radioGroupItems,
        onSelect = { onSelectEventMonthRepeatType(it as EventMonthRepeatTypeUi) },
        selectedItem = radioGroupItems.firstOrNull { item -> item.payload == uiState.options.monthRepeatType }
            ?: radioGroupItems.first(),
    )
}

private fun getSelectedDateLabel(
    type: EventMonthRepeatTypeUi,
    uiState: RepeatState.Ui,
): String {
    // Both titles are precomputed in the state, so the labels can describe the start date's
    // weekday or day of month without this file doing date arithmetic.
    return when (type) {
        EventMonthRepeatTypeUi.IN_WEEK_DAY ->
            uiState.everySomeDayTitle
        EventMonthRepeatTypeUi.IN_MONTH_DATE ->
            uiState.monthUntilDateTitle
    }
}

@Composable
private fun EndSelector(
    isDueDateEnabled: Boolean,
    endDate: LocalDate,
    minDate: LocalDate,
    onDueDateEnabledChanged: (Boolean) -> Unit,
    onEndDateSelected: (LocalDate) -> Unit,
    onEndDatePickerDismiss: () -> Unit,
    onEndDatePickerClick: () -> Unit,
) {
    Text(
        text = CalendarText.TIME_END.get(),
        modifier = Modifier.padding(horizontal = RowPaddings.horizontal),
        color = DesignSystem.colors.textPrimary,
        style = DesignSystem.typography.subtitle,
    )
    // Two rows behave as one radio group. NoEndTimeRow sends false and EndTimePicker sends true,
    // both through onDueDateEnabledChanged.
    Spacer(Modifier.height(DesignSystem.spacing.large))
    // The "Never" radio shows the inverse of isDueDateEnabled. This row turns the end date off and
    // the end-date row turns it on, so tapping the row that is already selected keeps it selected.
    NoEndTimeRow(
        checked = !isDueDateEnabled,
        onCheckedChange = {
            onDueDateEnabledChanged.invoke(false)
        }
    )

    EndTimePicker(
        endDate = endDate,
        minDate = minDate,
        timeZone = TimeZone.UTC,
        isDueDateEnabled = isDueDateEnabled,
        onClick = {
            onDueDateEnabledChanged.invoke(true)
        },
        onDatePickerClick = onEndDatePickerClick,
        onEndDateSelected = onEndDateSelected,
        onDatePickerDismiss = onEndDatePickerDismiss,
    )
}

@Composable
private fun EndTimePicker(
    endDate: LocalDate,
    minDate: LocalDate,
    timeZone: TimeZone,
    isDueDateEnabled: Boolean,
    onClick: () -> Unit,
    onDatePickerClick: () -> Unit,
    onEndDateSelected: (LocalDate) -> Unit,
    onDatePickerDismiss: () -> Unit,
) {
    // Held with remember, so whether the picker is open is local to this composable and resets
    // when it leaves composition. It is not part of the view model state.
    var isDatePickerOpen by remember { mutableStateOf(false) }

    if (isDatePickerOpen) {
        // The picker works in instants, so the date goes in as midnight in timeZone and comes back
        // through the same zone. Confirming and dismissing both close the picker, and each first
        // notifies its own callback.
        DsDatePicker(
            selectedDate = endDate.atStartOfDayIn(timeZone),
            timeZone = timeZone,
            onConfirmClick = { selectedDate ->
                onEndDateSelected.invoke(selectedDate.toLocalDateTime(timeZone).date)
                isDatePickerOpen = false
            },
            onDismissRequest = {
                onDatePickerDismiss.invoke()
                isDatePickerOpen = false
            },
            confirmLabel = LocalizedString.COMPLETE.get(),
            minDate = minDate.atStartOfDayIn(timeZone),
        )
    }
    // The row and its radio both call onClick, so a tap anywhere on the row outside the date box
    // selects the end-date option.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = RowPaddings.horizontal, vertical = RowPaddings.vertical),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DsRadio(
            selected = isDueDateEnabled,
            onClick = onClick,
            label = DateFormats.formatDate(endDate),
        )
        Spacer(Modifier.width(DesignSystem.spacing.large))
        // The inner clickable takes the tap for the date box, so opening the picker calls
        // onDatePickerClick rather than onClick. It does not select the end-date option by itself.
        Box(
            modifier = Modifier
                .clip(DsShapes.medium)
                .background(DesignSystem.colors.backgroundSecondary)
                .clickable {
                    onDatePickerClick.invoke()
                    isDatePickerOpen = true
                }
                .padding(horizontal = DesignSystem.spacing.large, vertical = DesignSystem.spacing.small),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = DateFormats.formatDate(endDate),
                color = DesignSystem.colors.textPrimary,
                style = DesignSystem.typography.body,
            )
        }
    }
}

@Composable
private fun NoEndTimeRow(
    checked: Boolean,
    onCheckedChange: () -> Unit,
) {
    // The row carries the selectable semantics with a radio-button role. The inner radio's
    // semantics are cleared, so accessibility services see one radio node for the row instead of
    // two.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = checked, role = Role.RadioButton, onClick = onCheckedChange)
            .padding(horizontal = RowPaddings.horizontal, vertical = RowPaddings.vertical),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val label = RepeatStrings.RepeatNever.get()
        DsRadio(
            selected = checked,
            onClick = onCheckedChange,
            modifier = Modifier.clearAndSetSemantics {},
            label = label,
        )
        Spacer(Modifier.width(DesignSystem.spacing.large))
        Text(
            text = RepeatStrings.RepeatNever.get(),
            color = DesignSystem.colors.textPrimary,
            style = DesignSystem.typography.body,
        )
    }
}

@Composable
private fun InfoMessage(message: String) {
    // Modifier order matters here. The first padding acts as an outer margin, clip and background
    // then fill a rounded box, and the last padding insets the text inside that box.
    Row(
        modifier = Modifier
            .padding(horizontal = DesignSystem.spacing.large, vertical = DesignSystem.spacing.medium)
            .fillMaxWidth()
            .clip(DsShapes.large)
            .background(DesignSystem.colors.backgroundSecondary)
            .padding(DesignSystem.spacing.large),
    ) {
        Column {
            Text(
                text = RepeatStrings.RepeatResult.get(),
                color = DesignSystem.colors.textPrimary,
                style = DesignSystem.typography.bodyMedium,
            )
            Spacer(Modifier.height(DesignSystem.spacing.extraSmall))
            Text(
                text = message,
                color = DesignSystem.colors.textSecondary,
                style = DesignSystem.typography.body,
            )
        }
    }
}

// Hides the sheet and calls onClose once hiding has finished.
@OptIn(ExperimentalMaterial3Api::class)
private fun CoroutineScope.closeSheet(state: SheetState, onClose: () -> Unit) {
    // invokeOnCompletion runs when the job ends for any reason, including cancellation. So onClose
    // is still called if hide() is interrupted, but only after the hide attempt has finished.
    launch {
        state.hide()
    }.invokeOnCompletion {
        onClose.invoke()
    }
}

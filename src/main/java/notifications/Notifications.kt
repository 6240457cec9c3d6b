/*
 * Renders the reminder section of an event editor from the state of a RemindersHolder. If
 * reminders exist, they appear as tags; otherwise an empty prompt with an add action is shown.
 * Tapping add or a tag logs an open-settings report and puts a ReminderEditMode into local Compose
 * state. While that state is non-null, a bottom sheet is shown that saves through the holder.
 * Dismissing the sheet logs a close report and resets the state to null. Removing a tag goes
 * straight to the holder, with no report.
 */
package notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.design.cell.RemindMeNoReminders
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsButton
import ui.atoms.DsLayoutGroup
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import app.design.compose.DesignSystem
import app.design.shape.DsShapes
import avatar3.dsTag
import avatar3.TagVariant
import org.koin.core.context.GlobalContext
import app.icons.DsIcons
import app.icons6.PlusOutlineSm
import app.strings.CalendarText as CommonStrings
import app.reminder.ReminderText as EventStrings
import localization.localizedString
import report.NotificationsReportUseCase
import reminder2.filterReminderSettings
import app.ui.factory.RemindersHolder
import app.ui.factory.RemindersHolderUiState
import reminder.Reminder

/**
 * Composable, позволяющий выбрать событию напоминание
 */
@Suppress("LongParameterList", "CyclomaticComplexMethod")
@Composable
fun Notifications(
    holder: RemindersHolder,
    isAllDay: Boolean,
    isCorp: Boolean = false,
    showSettings: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The Koin lookup sits inside remember, so it runs once while this composable stays in
    // composition, not on every recomposition. It needs Koin to be started with
    // NotificationsReportUseCase registered, or get throws.
    val reportUseCase = remember { GlobalContext.get().get<NotificationsReportUseCase>() }
    // Reading uiState.value below subscribes this composable, so each new holder state recomposes
    // it.
    val uiState = holder.uiState.collectAsState()
    val reminders = uiState.value.reminders
    // The filtered list is used only for display. The Create and Edit states are built from the
    // unfiltered uiState.value.reminders, so the sheet also sees reminders that the all-day filter
    // hides here.
    val filteredReminders = reminders.filterReminderSettings(isAllDay)

    // This returns before reminderState is remembered, so when canAdd is false the whole section,
    // bottom sheet included, is absent. An open edit state is not kept across that.
    if (!uiState.value.canAdd) {
        return
    }

    // A null value means no sheet is open. A Create or Edit value opens the bottom sheet with
    // those parameters.
    val reminderState = remember { mutableStateOf<ReminderEditMode?>(null) }

    val remindMeText = if (isCorp) localizedString(EventStrings.REMIND_ME_OF_EVENTS) else localizedString(EventStrings.REMIND_ME)
    val addButtonText = if (isCorp) localizedString(EventStrings.ADD_REMINDER) else localizedString(CommonStrings.ADD)

    DsLayoutGroup(modifier = modifier) {
        NotificationsContent(
            reminders = filteredReminders,
            reportUseCase = reportUseCase,
            isAllDay = isAllDay,
            uiState = uiState,
            remindMeText = remindMeText,
            holder = holder,
            addButtonText = addButtonText,
            reminderState = reminderState
        )
    }

    // The sheet is composed after the layout group, and only while an edit mode is set.
    val state = reminderState.value ?: return

    // Saving only forwards the list to holder.setReminders. reminderState returns to null only
    // through onDismiss, which calls clearReminder.
    EventNotificationSettingsBottomSheet(
        params = state,
        onSaveClick = { reminders -> holder::setReminders.invoke(reminders) },
        onDismiss = { clearReminder(reportUseCase = reportUseCase, reminderState = reminderState) },
        showSettings = showSettings
    )
}

@Suppress("LongParameterList")
@Composable
private fun NotificationsContent(
    reminders: List<RemindersHolderUiState.ReminderUI>,
    reportUseCase: NotificationsReportUseCase,
    isAllDay: Boolean,
    uiState: State<RemindersHolderUiState>,
    remindMeText: String,
    holder: RemindersHolder,
    addButtonText: String,
    reminderState: MutableState<ReminderEditMode?>,
) {
    // The empty branch uses the REMIND_ME string directly, so isCorp does not change its message,
    // unlike remindMeText in the other branch.
    when {
        reminders.isEmpty() -> RemindMeNoReminders(
            message = localizedString(EventStrings.REMIND_ME),
            onButtonPress = {
                onRemindMeClick(
                    reportUseCase = reportUseCase,
                    isAllDay = isAllDay,
                    uiState = uiState,
                    reminderState = reminderState
                )
            },
            startSlot = {
                Image(
                    painter = rememberVectorPainter(DsIcons.PlusOutlineSm),
                    contentDescription = null
                )
            },
            endSlot = {}
        )

        else -> {
            // When canEdit is false, the tags are shown read-only, but the add button below still
            // depends only on showList.
            DsListItem(
                onClick = null,
                startSlot = StartSlot.None,
                endSlot = TrailingSlot.None,
                label = LabelBase.Heading(remindMeText),
                centralContent = getNotificationTags(
                    notifications = reminders,
                    isReadOnly = !uiState.value.canEdit,
                    onRemoveNotificationClick = { removeNotification(holder = holder, reminder = it) },
                    onEditNotificationClick = {
                        onEditItemClick(
                            reportUseCase = reportUseCase,
                            isAllDay = isAllDay,
                            uiState = uiState,
                            reminderState = reminderState,
                            item = it
                        )
                    }
                )
            )

            // The add button is shown only when showList is true. Without it, the tags are the
            // only way in to the editor from this branch.
            if (uiState.value.showList) {
                DsButton(
                    text = addButtonText,
                    style = ButtonStyle.Neutral,
                    size = ButtonSize.Sm,
                    icon = rememberVectorPainter(DsIcons.PlusOutlineSm),
                    modifier = Modifier
                        .padding(horizontal = DesignSystem.paddings.medium)
                        .padding(top = DesignSystem.paddings.small, bottom = DesignSystem.paddings.medium)
                        .clip(DsShapes.medium),
                    onClick = {
                        onAddClick(
                            reportUseCase = reportUseCase,
                            isAllDay = isAllDay,
                            uiState = uiState,
                            reminderState = reminderState
                        )
                    }
                )
            }
        }
    }
}

/**
 * This logs an EDIT open before setting the state, so the report comes before the sheet appears.
 * The tapped reminder is passed as the edit target.
 */
private fun onEditItemClick(
    reportUseCase: NotificationsReportUseCase,
    isAllDay: Boolean,
    uiState: State<RemindersHolderUiState>,
    reminderState: MutableState<ReminderEditMode?>,
    item: RemindersHolderUiState.ReminderUI
) {
    reportUseCase.openEventNotificationSettings(NotificationsReportUseCase.EventAction.EDIT, isAllDay)
    reminderState.value = uiState.value.reminders.toReminderState(
        reminder = item.reminder,
        isAllDay = isAllDay,
        isCorp = uiState.value.isCorp
    )
}

/**
 * This has the same effect as onRemindMeClick: a CREATE report, then a Create state built from
 * every reminder in the holder state.
 */
private fun onAddClick(
    reportUseCase: NotificationsReportUseCase,
    isAllDay: Boolean,
    uiState: State<RemindersHolderUiState>,
    reminderState: MutableState<ReminderEditMode?>,
) {
    reportUseCase.openEventNotificationSettings(NotificationsReportUseCase.EventAction.CREATE, isAllDay)
    reminderState.value = uiState.value.reminders.toNotificationsState(
        isAllDay = isAllDay,
        isCorp = uiState.value.isCorp
    )
}

private fun onRemindMeClick(
    reportUseCase: NotificationsReportUseCase,
    isAllDay: Boolean,
    uiState: State<RemindersHolderUiState>,
    reminderState: MutableState<ReminderEditMode?>,
) {
    reportUseCase.openEventNotificationSettings(NotificationsReportUseCase.EventAction.CREATE, isAllDay)
    reminderState.value = uiState.value.reminders.toNotificationsState(
        isAllDay = isAllDay,
        isCorp = uiState.value.isCorp
    )
}

/**
 * The removal takes effect at once through the holder, with no report call and no confirmation.
 */
private fun removeNotification(holder: RemindersHolder, reminder: RemindersHolderUiState.ReminderUI) {
    holder.removeReminder(reminder.reminder)
}

/**
 * The close report is sent first. Setting the state to null then removes the sheet from
 * composition.
 */
private fun clearReminder(
    reportUseCase: NotificationsReportUseCase,
    reminderState: MutableState<ReminderEditMode?>
) {
    reportUseCase.closeEventNotificationSettings()
    reminderState.value = null
}

/**
 * This unwraps each ReminderUI to its Reminder. For example, two displayed reminders give
 * existingReminders of size two, and the new reminder is not among them.
 */
fun List<RemindersHolderUiState.ReminderUI>.toNotificationsState(
    isAllDay: Boolean,
    isCorp: Boolean
) = ReminderEditMode.Create(
    existingReminders = this.map { it.reminder },
    isAllDay = isAllDay,
    isCorp = isCorp
)

/**
 * The target reminder is also part of existingReminders, since the whole list is mapped without
 * excluding it.
 */
fun List<RemindersHolderUiState.ReminderUI>.toReminderState(
    reminder: Reminder,
    isAllDay: Boolean,
    isCorp: Boolean
) = ReminderEditMode.Edit(
    existingReminders = this.map { it.reminder },
    isAllDay = isAllDay,
    isCorp = isCorp,
    reminder = reminder
)

/**
 * Returning null for an empty list leaves the list item without central content.
 * NotificationsContent only reaches this call when the list is non-empty.
 */
fun getNotificationTags(
    notifications: List<RemindersHolderUiState.ReminderUI>,
    isReadOnly: Boolean,
    onRemoveNotificationClick: (RemindersHolderUiState.ReminderUI) -> Unit,
    onEditNotificationClick: (RemindersHolderUiState.ReminderUI) -> Unit,
): (@Composable () -> Unit)? {
    // Null rather than an empty lambda lets the caller tell that there is nothing to draw.
    if (notifications.isEmpty()) {
        return null
    }
    return {
        Column {
            Spacer(Modifier.height(DesignSystem.spacing.medium))
            // Tags keep the list order, and each one captures its own ReminderUI for the edit and
            // remove callbacks.
            notifications.forEachIndexed { index, notification ->
                // Read-only tags are neither editable nor removable
                dsTag(
                    label = notification.label,
                    variant = TagVariant.NeutralAlt,
                    onClick = if (isReadOnly) null else { { onEditNotificationClick(notification) } },
                    onClose = if (isReadOnly) null else { { onRemoveNotificationClick(notification) } }
                )
                // The spacing goes only between tags. With three tags, indices 0 and 1 get a small
                // spacer and index 2 does not, which gives two spacers.
                if (index != notifications.lastIndex) {
                    Spacer(Modifier.height(DesignSystem.spacing.small))
                }
            }
        }
    }
}

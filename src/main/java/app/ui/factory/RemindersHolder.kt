/*
 * Holds an edited reminder list beside a snapshot of it, and derives from the two a change flag
 * and the state for the reminder editor. The methods that replace the whole list set both lists
 * together, which keeps hasChanges false. addReminder and removeReminder change only the edited
 * list and report each change. Both derived flows start eagerly in viewModelScope, so each holds a
 * value from construction on.
 */
package app.ui.factory

import app.localization.MonthSymbols
import app.reminder.ReminderTextFormatter
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import reminder.Reminder
import reminder.ReminderChannel
import report.NotificationsReportUseCase

/**
 * The isCorp Boolean picks which report calls are made, while isCorpFlow feeds only uiState.
 */
class RemindersHolder(
    private val innerReminders: Flow<List<Reminder>>,
    notificationsCanEdit: Flow<Boolean>,
    isAllDay: Flow<Boolean>,
    isCorpFlow: Flow<Boolean>,
    private val viewModelScope: CoroutineScope,
    private val translationsUseCase: MonthSymbols,
    private val isCorp: Boolean,
    private val notificationsReportUseCase: NotificationsReportUseCase,
) {

    // Source reminders, used when resetting the edited state
    private val reminders = innerReminders.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = emptyList())

    // Reminders currently being edited; the UI state is derived from these
    private val remindersState = MutableStateFlow(emptyList<Reminder>())

    // Snapshot that the edited reminders are compared against
    private val pendingReminders = MutableStateFlow(emptyList<Reminder>())

    // True when the edited reminders differ, as a set, from the snapshot
    val hasChanges = combine(
        remindersState,
        pendingReminders
    ) { current, prev -> current.toSet() != prev.toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    private val hasChangesWrapper = ScopedFlowImpl(viewModelScope, hasChanges)

    // UI state derived from the edited reminders and the edit flags
    val uiState = combine(
        remindersState,
        notificationsCanEdit,
        isAllDay,
        isCorpFlow
    ) { reminders, canEdit, isAllDay, isCorp ->
        val simple = reminders.filter { it.offset is Reminder.Trigger.SimpleTrigger }
        val allDay = reminders.filter { it.offset is Reminder.Trigger.AllDayTrigger }
        // Only reminders of the kind that matches isAllDay count toward the cap of five: with
        // isAllDay true, four all-day and ten simple reminders still allow adding.
        val canAdd = if (isAllDay) {
            allDay.size < 5
        } else {
            simple.size < 5
        }
        // This emits only after all four flows have emitted, and canAdd also needs canEdit.
        RemindersHolderUiState(
            reminders = reminders.map { r ->
                RemindersHolderUiState.ReminderUI(
                    label = ReminderTextFormatter.format(translationsUseCase, r, isAllDay),
                    reminder = r,
                )
            },
            isCorp = isCorp,
            canEdit = canEdit,
            canAdd = canEdit && canAdd
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialValue = RemindersHolderUiState.empty()
    )

    private val uiStateWrapper = ScopedFlowImpl(viewModelScope, uiState)

    private fun createEmailReminder() = Reminder(
        type = ReminderChannel.EMail,
        offset = Reminder.Trigger.AllDayTrigger(Reminder.TimeOffset.OnDay()),
    )

    private fun createPushReminder() = Reminder(
        type = ReminderChannel.Mobile,
        offset = Reminder.Trigger.SimpleTrigger(Reminder.Duration.DurationHours()),
    )

    /**
     * Reads from uiState, so the result stays empty until all four combined flows have emitted.
     */
    fun getLabels(): List<Reminder> {
        return uiState.value.reminders.map { it.reminder }
    }

    fun addEmailReminder() {
        // Skips an empty list or one that already holds an all-day reminder; otherwise [push]
        // becomes [push, email].
        if (remindersState.value.isNotEmpty()) {
            if (!remindersState.value.any { it.offset is Reminder.Trigger.AllDayTrigger }) {
                val list = remindersState.value + createEmailReminder()
                setReminders(list)
                pendingReminders.value = list
            }
        }
    }

    fun addPushReminder() {
        // The same rule applies to simple triggers: [email] becomes [email, push].
        if (remindersState.value.isNotEmpty()) {
            if (!remindersState.value.any { it.offset is Reminder.Trigger.SimpleTrigger }) {
                val list = remindersState.value + createPushReminder()
                setReminders(list)
                pendingReminders.value = list
            }
        }
    }

    /**
     * Appends without checks, even to an empty list.
     */
    fun appendPushReminder() {
        val list = remindersState.value + createPushReminder()
        setReminders(list)
        pendingReminders.value = list
    }

    /** Takes the source's current reminders, even before its kept copy has caught up with it. */
    fun reload() {
        viewModelScope.launch {
            // first suspends until the source emits and then stops collecting, so both lists
            // change after reload has returned.
            val fresh = innerReminders.first()
            remindersState.value = fresh
            pendingReminders.value = fresh
        }
    }

    /** Folds repeated reminders into one, in the edited list and its snapshot alike. */
    fun collapse() {
        // hasChanges compares sets, so removing duplicates here never changes it.
        remindersState.update { it.distinct() }
        pendingReminders.update { it.distinct() }
    }

    fun resetReminders() {
        // Before the source first emits, reminders still holds its empty initial value, so this
        // clears both lists.
        remindersState.value = reminders.value
        pendingReminders.value = reminders.value
    }

    fun addReminder(reminder: Reminder) {
        // Only the edited list changes; adding a reminder equal to one already present leaves the
        // set, and so hasChanges, as it was.
        remindersState.update { it + reminder }
        if (isCorp) {
            notificationsReportUseCase.saveLayer(reminder)
        } else {
            notificationsReportUseCase.saveEventNotification(reminder)
        }
    }

    /** The counterpart of addReminder: drops the reminder from the edited list and reports it. */
    fun removeReminder(reminder: Reminder) {
        // List minus drops only the first equal element, so one of two duplicates stays.
        remindersState.update { it - reminder }
        if (isCorp) {
            notificationsReportUseCase.removeLayer(reminder)
        } else {
            notificationsReportUseCase.removeEventNotification(reminder)
        }
    }

    /**
     * Resets both lists to one push and one email reminder.
     */
    fun setDefaultReminders() {
        val list = listOf(
            // Push reminder
            createPushReminder(),
            // Email reminder
            createEmailReminder(),
        )
        setReminders(list)
        pendingReminders.value = list
    }

    fun restoreReminders(list: List<Reminder>?) {
        // Only restore while there are no unsaved changes
        if (!hasChanges.value) {
            // A non-null list always gets a new email reminder appended, so [push] becomes [push,
            // email]; null gives the same pair as setDefaultReminders.
            val newList = list?.let { it + createEmailReminder() }
                ?: listOf(
                // Push reminder
                createPushReminder(),
                // Email reminder
                createEmailReminder(),
            )
            setReminders(newList)
            pendingReminders.value = newList
        }
    }

    /**
     * Leaves pendingReminders alone, so on its own this makes hasChanges true whenever the two
     * sets differ.
     */
    fun setReminders(value: List<Reminder>) {
        remindersState.value = value
    }

    companion object

}

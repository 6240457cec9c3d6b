/*
 * Drives a screen that creates or edits one reminder, where the reminder is either time-based (a
 * simple offset) or all-day (a day count plus a minutes value), and delivery goes through a chosen
 * channel. The original reminder, or a built default, is turned into UI state held in a state
 * flow, and each setter reports a call to the report use case before copying new values into that
 * state. A collected push-permission flow keeps the channel items, the selected channel and the
 * hint in step with the permission. On save, the state is turned back into a Reminder, checked
 * against existing reminders for duplicates, and the updated list is sent as a one-off event.
 */
package reminder2

import androidx.lifecycle.viewModelScope
import app.localization.MonthSymbols
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import report.NotificationsReportUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notificationpermission.PermissionNotificationsUseCase
import reminder.Reminder

internal class ReminderViewModel(
    private val originalReminder: Reminder?,
    private val existingReminders: List<Reminder>,
    private val isAbsoluteTime: Boolean,
    pushPermissionState: StateFlow<Boolean>,
    private val translationsUseCase: MonthSymbols,
    private val permissionNotificationsUseCase: PermissionNotificationsUseCase,
    private val reportUseCase: NotificationsReportUseCase,
    private val hasPushPermission: Boolean,
    private val isCreating: Boolean,
) : BaseViewModel() {
    /**
     * No replay and two extra buffer slots with DROP_OLDEST, so emit never suspends; an event
     * emitted while nothing collects is lost.
     */
    private val events: MutableSharedFlow<UiEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlow: SharedFlow<UiEvent> = events.asSharedFlow()

    /**
     * Fixed at construction from the permission value at that moment; hasChanges compares against
     * it, so it is the baseline for "unsaved changes".
     */
    private val defaultReminder = createDefaultReminder(
        reminder = originalReminder,
        isAbsolute = isAbsoluteTime,
        pushPermission = pushPermissionState.value,
    )
    private val initialState = defaultReminder.toState(pushPermissionState.value)
    private val state = MutableStateFlow(initialState)
    
    private val scopedFlow = ScopedFlowImpl(viewModelScope, state)
    val stateFlow: StateFlow<SelectReminderSettingsUi> = state.asStateFlow()

    init {
        // A StateFlow hands its current value to a new collector at once, so updateTypes also runs
        // at start-up, not only on later permission changes.
        pushPermissionState
            .onEach { pushPermission -> updateTypes(pushPermission) }
            .launchIn(viewModelScope)
    }

    /**
     * Reverse of toState: isAbsoluteTime alone picks the trigger kind, and a null count (Instant
     * or OnDay chosen) falls back to 1, e.g. remindIn = null with Instant gives
     * toTimeDuration(amount = 1).
     */
    private fun SelectReminderSettingsUi.toReminder(): Reminder {
        val trigger = if (isAbsoluteTime) {
            Reminder.Trigger.AllDayTrigger(
                remindTime.toDateTrigger(
                    minutes = remindBeforeAllDay,
                    days = remindInAllDay ?: 1,
                )
            )
        } else {
            val trigger = Reminder.Trigger.SimpleTrigger(
                remindBefore.toTimeDuration(
                    amount = remindIn ?: 1,
                )
            )
            trigger
        }
        return Reminder(
            type = selectedRemindWith.toChannel(),
            offset = trigger,
        )
    }

    /**
     * Fields not used by the reminder's trigger kind get defaults: a simple trigger leaves
     * remindInAllDay = 1, remindBeforeAllDay = 540 and remindTime = Days, and an all-day trigger
     * leaves remindIn = 15 and remindBefore = Minutes.
     */
    private fun Reminder.toState(pushPermission: Boolean): SelectReminderSettingsUi {
        val simpleTrigger = offset as? Reminder.Trigger.SimpleTrigger
        val duration = simpleTrigger?.amount
        val allDayTrigger = offset as? Reminder.Trigger.AllDayTrigger
        val timeOffset = allDayTrigger?.amount
        return SelectReminderSettingsUi(
            remindIn = (duration?.amount ?: 15).takeIf { duration !is Reminder.Duration.DurationInstant },
            remindBefore = duration?.let { ReminderMappers.toReminderInterval(it) } ?: ReminderInterval.Minutes,
            remindWith = buildTypeItems(pushPermission),
            remindInAllDay = (timeOffset?.count ?: 1).takeIf { timeOffset !is Reminder.TimeOffset.OnDay },
            remindBeforeAllDay = timeOffset?.minutes ?: 540,
            remindTime = timeOffset?.let { ReminderMappers.toAllDayUnit(it) } ?: AllDayUnit.Days,
            selectedRemindWith = ReminderMappers.toReminderChannel(type),
            isShowingPushDisabledHint = !pushPermission,
        )
    }

    /**
     * An existing reminder is returned unchanged; otherwise the default is push when permitted,
     * else email, with 15 minutes for time-based or 1 day and 540 minutes for all-day.
     */
    private fun createDefaultReminder(
        reminder: Reminder?,
        isAbsolute: Boolean,
        pushPermission: Boolean,
    ): Reminder {
        if (reminder != null) {
            return reminder
        }

        val channel = if (pushPermission) {
            ReminderChannel.PUSH
        } else {
            ReminderChannel.EMAIL
        }
        val type = if (isAbsolute) {
            val allDayTrigger = AllDayUnit.Days.toDateTrigger(
                minutes = 540,
                days = 1,
            )
            Reminder.Trigger.AllDayTrigger(allDayTrigger)
        } else {
            val simpleTrigger = ReminderInterval.Minutes.toTimeDuration(
                amount = 15,
            )
            Reminder.Trigger.SimpleTrigger(simpleTrigger)
        }
        return Reminder(
            type = channel.toChannel(),
            offset = type,
        )
    }

    /**
     * The list of channels comes from the constructor flag hasPushPermission, while the live
     * pushPermission argument only enables or disables the PUSH entry.
     */
    private fun buildTypeItems(pushPermission: Boolean): List<RemindWithItemUi> {
        return typesFor(pushPermission = hasPushPermission).map {
            RemindWithItemUi(
                text = translationsUseCase.getSymbol(ReminderMappers.toApiChannel(it)),
                type = it,
                enabled = it != ReminderChannel.PUSH || pushPermission,
            )
        }
    }

    /**
     * The basic list drops YTEAM and YAMB; PUSH stays in both and is switched off by the enabled
     * flag.
     */
    private fun typesFor(pushPermission: Boolean): List<ReminderChannel> {
        return if (pushPermission) allReminderTypes else basicReminderTypes
    }

    /**
     * Losing permission forces the selection to EMAIL; gaining it keeps whatever was selected.
     */
    private fun updateTypes(pushPermission: Boolean) {
        state.update {
            it.copy(
                remindWith = buildTypeItems(pushPermission),
                selectedRemindWith = if (pushPermission) {
                    it.selectedRemindWith
                } else {
                    ReminderChannel.EMAIL
                },
                isShowingPushDisabledHint = !pushPermission,
            )
        }
    }

    fun onScreenOpened() {
        reportUseCase.openEventNotificationSettings(
            if (isCreating) NotificationsReportUseCase.EventAction.CREATE else NotificationsReportUseCase.EventAction.EDIT,
            isAbsoluteTime,
        )
    }

    fun onBackClicked() {
        reportUseCase.closeEventNotificationSettings()
    }

    /**
     * Closes the cancel alert like dismissCancelAlert, but reports a confirmation instead of a
     * dismissal.
     */
    fun reset() {
        reportUseCase.confirmCancelAlert()

        state.update {
            it.copy(presentingCancelAlert = false)
        }
    }

    fun onRemindBeforeClicked() {
        reportUseCase.openRemindBeforeSelector()
    }

    fun onRemindInClicked() {
        reportUseCase.clickRemindInNumberSelector()
    }

    fun onRemindWithClicked() {
        reportUseCase.openRemindWithSelector()
    }

    fun onPermissionHintClicked() {
        reportUseCase.clickPushPermissionHint()
    }

    fun setPermissionNotifications(enabled: Boolean) {
        permissionNotificationsUseCase.setPermissionNotifications(enabled)
    }

    fun dismissCancelAlert() {
        reportUseCase.dismissCancelAlert()

        state.update {
            it.copy(presentingCancelAlert = false)
        }
    }

    /**
     * Returns false and shows the "exists" alert when the new reminder duplicates another one; on
     * true the caller gets the new list only through eventFlow.
     */
    fun save(): Boolean {
        val reminder = state.value.toReminder()
        // A reminder equal to another existing one (other than the one being edited) is rejected
        if (reminder != originalReminder && reminder in existingReminders) {
            reportUseCase.openReminderExistsAlert()

            state.update {
                it.copy(presentingReminderExistsAlert = true)
            }
            return false
        }

        // When editing, every entry equal to the original is replaced in place; when creating, the
        // reminder is appended at the end.
        val newReminders = originalReminder?.let { editedReminder ->
            existingReminders.map {
                if (it == editedReminder) {
                    reminder
                } else {
                    it
                }
            }
        } ?: (existingReminders + reminder)

        if (isCreating) {
            reportUseCase.saveEventNotification(reminder)
        } else {
            reportUseCase.saveLayer(reminder)
        }

        // Emitted in a coroutine, so the event arrives after save has already returned true.
        viewModelScope.launch {
            events.emit(UiEvent.RemindersUpdated(newReminders))
        }
        return true
    }

    fun onRemindInScrolled(index: Int) {
        reportUseCase.changeRemindInNumberValue(index)
    }

    fun onRemindInAllDayScrolled(index: Int) {
        reportUseCase.changeRemindInAllDayValue(index)
    }

    /**
     * A stored count of null or 0 is reset to 15 before switching units, e.g. going from Instant
     * (null) to Hours gives 15; choosing Instant clears the count to null.
     */
    fun setRemindBefore(remindBefore: ReminderInterval) {
        reportUseCase.selectRemindBefore(remindBefore)

        val existingRemindIn = state.value.remindIn ?: 15
        val remindIn = if (existingRemindIn == 0) {
            15
        } else {
            existingRemindIn
        }
        state.update {
            it.copy(
                remindIn = remindIn.takeIf { remindBefore != ReminderInterval.Instant },
                remindBefore = remindBefore,
            )
        }
    }

    /**
     * All-day counterpart of setRemindBefore: null or 0 becomes 1, and choosing OnDay clears the
     * count to null.
     */
    fun setRepeatUnit(value: AllDayUnit) {
        reportUseCase.selectRemindBeforeAllDay(value)

        val existingRemindInAllDay = state.value.remindInAllDay ?: 1
        val remindInAllDay = if (existingRemindInAllDay == 0) 1 else existingRemindInAllDay
        state.update {
            it.copy(
                remindInAllDay = remindInAllDay.takeIf { value != AllDayUnit.OnDay },
                remindTime = value,
            )
        }
    }

    /**
     * Writes the raw value without the zero check that setRemindBefore applies.
     */
    fun setAmount(i: Int) {
        reportUseCase.saveRemindInDay(i)

        state.update { it.copy(remindIn = i) }
    }

    fun setRepeatInterval(i: Int) {
        reportUseCase.saveRemindInAllDay(i)

        state.update { it.copy(remindInAllDay = i) }
    }

    /**
     * Despite the name, this sets remindBeforeAllDay, the minutes value passed to toDateTrigger.
     */
    fun setRepeatCount(i: Int) {
        reportUseCase.saveRemindTime(i)

        state.update { it.copy(remindBeforeAllDay = i) }
    }

    fun setRemindWith(remindWith: ReminderChannel) {
        reportUseCase.selectRemindWith(remindWith)

        state.update { it.copy(selectedRemindWith = remindWith) }
    }

    /**
     * Rebuilds a Reminder from the state and compares it with the baseline, so a change that is
     * undone (e.g. 15 to 30 and back to 15) does not count.
     */
    fun hasChanges(): Boolean {
        return state.value.toReminder() != defaultReminder
    }

    fun clearChanges() {
        reportUseCase.closeReminderExistsAlert()

        state.update {
            it.copy(presentingReminderExistsAlert = false)
        }
    }

    /**
     * With no changes nothing happens here; the caller must close the screen itself.
     */
    fun discard() {
        if (hasChanges()) {
            reportUseCase.openCancelAlert()

            state.update {
                it.copy(presentingCancelAlert = true)
            }
        }
    }

    fun onAllDayTimeClicked() {
        reportUseCase.showTimePicker()
    }

    fun onAllDayUnitClicked() {
        reportUseCase.openRemindBeforeAllDaySelector()
    }

    fun onRemindBeforeDismissed() = reportUseCase.dismissRemindBeforeSelector()
    fun onRemindInDismissed() = reportUseCase.dismissRemindInNumberSelector()
    fun onRemindInAllDayClicked() = reportUseCase.openRemindInAllDaySelector()
    fun onRemindInAllDayDismissed() = reportUseCase.dismissRemindInAllDaySelector()
    fun onAllDayUnitDismissed() = reportUseCase.closeRemindBeforeAllDaySelector()

    /**
     * Only event type sent on eventFlow; it carries the whole updated reminder list, not just the
     * saved one.
     */
    interface UiEvent {
        class RemindersUpdated(val reminder: List<Reminder>) : UiEvent
    }

    companion object {
        /**
         * Full channel list, used when the hasPushPermission constructor flag is true.
         */
        private val allReminderTypes = listOf(
            ReminderChannel.PUSH,
            ReminderChannel.EMAIL,
            ReminderChannel.YTEAM,
            ReminderChannel.YAMB,
            ReminderChannel.CALDAV,
            ReminderChannel.WEBPUSH,
        )
        private val basicReminderTypes = listOf(
            ReminderChannel.PUSH,
            ReminderChannel.EMAIL,
            ReminderChannel.CALDAV,
            ReminderChannel.WEBPUSH,
        )
    }
}

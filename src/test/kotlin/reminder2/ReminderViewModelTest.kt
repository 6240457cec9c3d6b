/*
 * Exercises ReminderViewModel under Robolectric, with translations from a MonthSymbols object that
 * returns each key as its text and analytics from a dynamic proxy that records each call's name.
 * The first test walks one sheet through the push permission, a refused duplicate and an accepted
 * save. It idles the main looper after each step whose effect is posted there. The other tests
 * check the all-day label format, and that an unchanged all-day reminder reports no changes until
 * its unit is edited.
 */
package reminder2

import android.os.Looper
import app.localization.LocalizedName
import app.localization.MonthSymbols
import app.reminder.ReminderText
import app.reminder.ReminderTextFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notificationpermission.PermissionNotificationsUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reminder.Reminder
import report.NotificationsReportUseCase
import java.lang.reflect.Proxy

/**
 * The reminder sheet's view model: the channels follow the push permission, a reminder equal to
 * one the event has is refused, and a new one is handed back after the existing ones.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderViewModelTest {

    // The translations of the app are not in the build: the key stands for its text.
    private val keys = object : MonthSymbols {
        // Both symbol lookups answer with the key itself, so expected texts can be built from
        // keys; the month lists are empty.
        override fun getSymbol(month: LocalizedName) = month.key
        override fun getSymbolAt(month: LocalizedName, index: Int) = month.key
        override fun getMonthsGenitive(abbreviated: Boolean) = emptyList<String>()
        override fun getMonthsStandalone() = emptyList<String>()
        override fun getMonthsAbbreviation(isStandAlone: Boolean) = emptyList<String>()
        override fun getMonthsFull() = emptyList<String>()
        override fun getMonthsNarrow() = emptyList<String>()
    }

    // The sheet's analytics, as the names of the calls made.
    private val reported = mutableListOf<String>()
    /**
     * Every call on the use case appends its method name and returns null, so the order of the
     * reports can be asserted.
     */
    private val report = Proxy.newProxyInstance(
        NotificationsReportUseCase::class.java.classLoader, arrayOf(NotificationsReportUseCase::class.java),
    ) { _, method, _ -> reported += method.name; null } as NotificationsReportUseCase

    private val fifteenMinutesPush = Reminder(
        reminder.ReminderChannel.Mobile,
        Reminder.Trigger.SimpleTrigger(Reminder.Duration.DurationMinutes(15)),
    )

    @Test
    fun channelsFollowPermissionDuplicatesAreRefusedNewOnesAppended() = runBlocking {
        // Permission starts not granted, so push is offered disabled and email is preselected.
        val permission = PermissionNotificationsUseCase(granted = false)
        val viewModel = ReminderViewModel(
            originalReminder = null,
            existingReminders = listOf(fifteenMinutesPush),
            isAbsoluteTime = false,
            pushPermissionState = permission.state,
            translationsUseCase = keys,
            permissionNotificationsUseCase = permission,
            reportUseCase = report,
            hasPushPermission = true,
            isCreating = true,
        )
        // Runs the work posted to the main looper so the state reflects the permission state.
        shadowOf(Looper.getMainLooper()).idle()
        with(viewModel.stateFlow.value) {
            assertEquals(ReminderChannel.EMAIL, selectedRemindWith)
            assertTrue(isShowingPushDisabledHint)
            assertFalse(remindWith.first { it.type == ReminderChannel.PUSH }.enabled)
        }

        viewModel.setPermissionNotifications(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.stateFlow.value.isShowingPushDisabledHint)
        assertTrue(viewModel.stateFlow.value.remindWith.first { it.type == ReminderChannel.PUSH }.enabled)

        // Push, 15 minutes before: the event has that reminder already.
        viewModel.setRemindWith(ReminderChannel.PUSH)
        // Push 15 minutes before equals fifteenMinutesPush, so save returns false and raises the
        // exists alert instead.
        assertFalse(viewModel.save())
        assertTrue(viewModel.stateFlow.value.presentingReminderExistsAlert)

        viewModel.clearChanges()
        viewModel.setRemindBefore(ReminderInterval.Hours)
        viewModel.setAmount(2)
        // Unconfined starts collecting at once, so the collector is already waiting when save
        // emits.
        val handedBack = async(Dispatchers.Unconfined) { viewModel.eventFlow.first() }
        assertTrue(viewModel.save())
        shadowOf(Looper.getMainLooper()).idle()
        val reminders = (handedBack.await() as ReminderViewModel.UiEvent.RemindersUpdated).reminder
        // The new two-hour Mobile reminder comes after the existing one.
        assertEquals(
            listOf(
                fifteenMinutesPush,
                Reminder(reminder.ReminderChannel.Mobile, Reminder.Trigger.SimpleTrigger(Reminder.Duration.DurationHours(2))),
            ),
            reminders,
        )
        // The selectRemindWith calls are filtered out, so only the order of the other reports is
        // checked.
        assertEquals(
            listOf("openReminderExistsAlert", "closeReminderExistsAlert", "selectRemindBefore", "saveRemindInDay", "saveEventNotification"),
            reported.filter { it != "selectRemindWith" },
        )
    }

    @Test
    fun allDayReminderLabelGivesTheTimeThenTheDays() {
        val texts = object : MonthSymbols by keys {
            // Only the all-day format is replaced: the time, then the days; the expected text
            // shows the formatter appending the lowercased channel key.
            override fun getSymbolAt(month: LocalizedName, index: Int) = "%s, %s days before"
        }
        // 600 minutes gives the 10:00 time in the label, with the reminder two days before.
        val twoDaysAtTen = Reminder(
            reminder.ReminderChannel.EMail,
            Reminder.Trigger.AllDayTrigger(Reminder.TimeOffset.DaysBefore(minutes = 600, days = 2)),
        )
        assertEquals(
            "10:00, 2 days before, " + ReminderText.REMINDER_CHANNEL_EMAIL.key.lowercase(),
            ReminderTextFormatter.format(texts, twoDaysAtTen, allDay = true),
        )
    }

    @Test
    fun allDayReminderKeepsItsDaysAndTime() {
        val twoDaysAtTen = Reminder(
            reminder.ReminderChannel.EMail,
            Reminder.Trigger.AllDayTrigger(Reminder.TimeOffset.DaysBefore(minutes = 600, days = 2)),
        )
        // Editing an existing reminder, which is both the original and in the existing list.
        val viewModel = ReminderViewModel(
            originalReminder = twoDaysAtTen,
            existingReminders = listOf(twoDaysAtTen),
            isAbsoluteTime = true,
            pushPermissionState = PermissionNotificationsUseCase(granted = true).state,
            translationsUseCase = keys,
            permissionNotificationsUseCase = PermissionNotificationsUseCase(granted = true),
            reportUseCase = report,
            hasPushPermission = true,
            isCreating = false,
        )
        with(viewModel.stateFlow.value) {
            // The all-day trigger splits into the Days unit, 600 minutes of time and 2 days.
            assertEquals(AllDayUnit.Days, remindTime)
            assertEquals(600, remindBeforeAllDay)
            assertEquals(2, remindInAllDay)
        }
        // Nothing changed: discarding raises no alert.
        assertFalse(viewModel.hasChanges())
        viewModel.setRepeatUnit(AllDayUnit.OnDay)
        assertTrue(viewModel.hasChanges())
        // With a change pending, discard raises the cancel alert.
        viewModel.discard()
        assertTrue(viewModel.stateFlow.value.presentingCancelAlert)
    }
}

/*
 * Maps reminder enums to localized strings through getString and formatString. When-expressions
 * over AllDayUnit, ReminderInterval and ReminderChannel each pick a ReminderText key, and the
 * interval variants insert count into it. pluralLabel and allDayPluralLabel lowercase the result,
 * while reminderLabel and allDayLabel keep the resource's casing. Every when is exhaustive with no
 * else branch, so a new enum constant will not compile until it gets a branch here.
 */
package notifications

import app.reminder.ReminderText
import calendar.ui.core.formatString
import calendar.ui.core.getString
import androidx.compose.runtime.Composable
import reminder2.AllDayUnit
import reminder2.ReminderChannel
import reminder2.ReminderInterval

@Composable
fun allDayLabel(unit: AllDayUnit): String = when (unit) {
  AllDayUnit.OnDay -> getString(ReminderText.ALL_DAY_REMIND_ON_DAY)
  AllDayUnit.Days -> getString(ReminderText.ALL_DAY_REMIND_IN_FEW_DAYS)
  AllDayUnit.Weeks -> getString(ReminderText.ALL_DAY_REMIND_IN_FEW_WEEKS)
}

@Composable
fun channelLabel(channel: ReminderChannel): String =
  getString(channelStringRes(channel))

@Composable
fun pluralLabel(interval: ReminderInterval, count: Int): String = when (interval) {
  ReminderInterval.Instant -> getString(ReminderText.REMINDER_REMIND_INSTANT)
  // lowercase() uses locale-invariant rules and lowers the whole formatted string, including any
  // capital at its start.
  ReminderInterval.Minutes -> formatString(ReminderText.REMINDER_REMIND_MINUTES, count).lowercase()
  ReminderInterval.Hours -> formatString(ReminderText.REMINDER_REMIND_HOURS, count).lowercase()
  ReminderInterval.Days -> formatString(ReminderText.REMINDER_REMIND_DAYS, count).lowercase()
  ReminderInterval.Weeks -> formatString(ReminderText.REMINDER_REMIND_WEEKS, count).lowercase()
}

@Composable
fun allDayPluralLabel(unit: AllDayUnit, count: Int): String = when (unit) {
  // OnDay ignores count; Days and Weeks reuse the general reminder keys, so they read the same as
  // pluralLabel for those units.
  AllDayUnit.OnDay -> getString(ReminderText.ALL_DAY_REMIND_ON_DAY).lowercase()
  AllDayUnit.Days -> formatString(ReminderText.REMINDER_REMIND_DAYS, count).lowercase()
  AllDayUnit.Weeks -> formatString(ReminderText.REMINDER_REMIND_WEEKS, count).lowercase()
}

/**
 * Not composable and returns the key rather than text, so callers outside composition can still
 * resolve it; channelLabel builds on it.
 */
fun channelStringRes(channel: ReminderChannel): ReminderText = when (channel) {
  ReminderChannel.PUSH -> ReminderText.REMINDER_CHANNEL_PUSH
  ReminderChannel.EMAIL -> ReminderText.REMINDER_CHANNEL_EMAIL
  ReminderChannel.YTEAM -> ReminderText.REMINDER_CHANNEL_YTEAM
  ReminderChannel.CALDAV -> ReminderText.REMINDER_CHANNEL_DISPLAY
  ReminderChannel.YAMB -> ReminderText.REMINDER_CHANNEL_YAMB
  ReminderChannel.WEBPUSH -> ReminderText.REMINDER_CHANNEL_WEBPUSH
}

@Composable
fun reminderLabel(interval: ReminderInterval, count: Int): String {
  return when (interval) {
    // Same keys as pluralLabel, but the formatted casing is kept; Instant ignores count.
    ReminderInterval.Instant -> getString(ReminderText.REMINDER_REMIND_INSTANT)
    ReminderInterval.Minutes -> formatString(ReminderText.REMINDER_REMIND_MINUTES, count)
    ReminderInterval.Hours -> formatString(ReminderText.REMINDER_REMIND_HOURS, count)
    ReminderInterval.Days -> formatString(ReminderText.REMINDER_REMIND_DAYS, count)
    ReminderInterval.Weeks -> formatString(ReminderText.REMINDER_REMIND_WEEKS, count)
  }
}

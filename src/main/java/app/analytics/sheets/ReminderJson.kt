/*
 * Serializes a Reminder to JSON through its reminder model and NotificationFormatter.
 */
package app.analytics.sheets

import app.eventtime.toReminderModel
import calendar.event.NotificationFormatter
import reminder.Reminder

fun Reminder.toJson() = NotificationFormatter.toJson(toReminderModel())

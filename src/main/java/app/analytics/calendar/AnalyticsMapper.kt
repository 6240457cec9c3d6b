/*
 * Turns saved calendar layers, unsaved layer drafts and reminders into string-keyed maps for
 * analytics event payloads. layerToParams and draftToParams call notificationToParams for every
 * reminder, so each layer map nests a list of reminder maps. Booleans become the strings "true" or
 * "false", while ids, colors and durations are passed unchanged.
 */
package app.analytics.calendar

import app.visibility.EventVisibility
import calendar.layer.UserLayer
import reminder.Reminder
import reminder.ReminderChannel

object AnalyticsMapper {
    fun layerToParams(layer: UserLayer): Map<String, Any?> {
        val notifications = layer.notifications.map { notificationToParams(it.reminder) }
        // This is an exhaustive when with no else branch, so a new EventVisibility value stops
        // compilation until it gets a label. The labels match those in draftToParams and
        // LayerCreationAnalytics.
        val visibility = when (layer.visibility) {
            EventVisibility.VISIBILITY_ALL -> "all"
            EventVisibility.VISIBILITY_PARTICIPANTS_ONLY -> "participants_only"
        }

        return mapOf(
            "layer_id" to layer.id,
            "color" to layer.color,
            "notifications" to notifications,
            "event_visibility" to visibility,
            "event_duration" to layer.defaultEventsDurationMinutes,
            "notify_about_unaccepted_events" to layer.remindUndecided.toString(),
            "use_as_default_layer" to layer.isDefault.toString()
        )
    }

    /**
     * Mirrors layerToParams for a layer that is not yet saved, so there is no layer_id. The
     * draft's name is not sent, and its reminders are mapped directly instead of through a
     * reminder property.
     */
    fun draftToParams(draft: CreateUserLayer): Map<String, Any?> {
        val notifications = draft.notifications.map { notificationToParams(it) }
        val visibility = when (draft.eventVisibility) {
            EventVisibility.VISIBILITY_ALL -> "all"
            EventVisibility.VISIBILITY_PARTICIPANTS_ONLY -> "participants_only"
        }

        return mapOf(
            "color" to draft.color,
            "notifications" to notifications,
            "event_visibility" to visibility,
            "event_duration" to draft.eventDuration,
            "notify_aboutUnaccepted_events" to draft.notifyAboutUnacceptedEvents.toString(),
            "use_as_default_layer" to draft.useAsDefaultLayer.toString()
        )
    }

    /**
     * Returns type, offset and units as strings. Offset and units both come from reminder.offset,
     * so the two whens below must cover the same trigger kinds.
     */
    fun notificationToParams(reminder: Reminder): Map<String, Any?> {
        val type = when (reminder.type) {
            ReminderChannel.Mobile -> "mobile"
            ReminderChannel.Yamb -> "yandex_chat"
            ReminderChannel.EMail -> "email"
            ReminderChannel.YTeam -> "team_app"
            ReminderChannel.Display -> "display"
            ReminderChannel.Webpush -> "web"
        }

        // A simple trigger gives only its amount, so a 30-minute duration yields offset "30" with
        // units "minutes". An all-day trigger with minutes 540 and count 1 yields "minutes: 540,
        // value: 1".
        val offset = when (val eventOffset = reminder.offset) {
            is Reminder.Trigger.SimpleTrigger -> eventOffset.amount.amount.toString()
            is Reminder.Trigger.AllDayTrigger -> "minutes: ${eventOffset.amount.minutes}, value: ${eventOffset.amount.count}"
        }

        val units = when (val eventOffset = reminder.offset) {
            is Reminder.Trigger.SimpleTrigger -> when (eventOffset.amount) {
                is Reminder.Duration.DurationInstant -> "instant"
                is Reminder.Duration.DurationMinutes -> "minutes"
                is Reminder.Duration.DurationHours -> "hours"
                is Reminder.Duration.DurationDays -> "days"
                is Reminder.Duration.DurationWeeks -> "weeks"
            }
            is Reminder.Trigger.AllDayTrigger -> when (eventOffset.amount) {
                is Reminder.TimeOffset.DaysBefore -> "days"
                is Reminder.TimeOffset.WeeksBefore -> "weeks"
                is Reminder.TimeOffset.OnDay -> "on_day"
            }
        }

        return mapOf(
            "type" to type,
            "offset" to offset,
            "units" to units
        )
    }
}

package push2

import app.layer.NotificationSettings

/**
 * A kind of calendar event the user can get pushes about; its label is what the push subscription
 * sends in its events list.
 */
enum class PushTopic(private val label: String) {
    REMINDER("reminder"),
    NEW_EVENT("new_event"),
    EVENT_CHANGE("event_change"),
    EVENT_DELETION("event_deletion");

    fun label(): String = label
}

/**
 * The topics these settings turn on, in [PushTopic] order.
 */
fun NotificationSettings.toastColorsList(): Set<PushTopic> = buildSet {
    if (isReminderOn) add(PushTopic.REMINDER)
    if (isNewEventOn) add(PushTopic.NEW_EVENT)
    if (isChangingOn) add(PushTopic.EVENT_CHANGE)
    if (isDeletingOn) add(PushTopic.EVENT_DELETION)
}

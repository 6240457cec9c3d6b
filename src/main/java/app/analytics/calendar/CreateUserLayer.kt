/*
 * Holds the settings for a layer that is not yet saved; draftToParams reports every field except
 * name.
 */
package app.analytics.calendar

import app.visibility.EventVisibility
import reminder.Reminder

data class CreateUserLayer(
    val name: String,
    val color: String,
    val notifications: List<Reminder>,
    val eventVisibility: EventVisibility,
    val eventDuration: Long,
    val notifyAboutUnacceptedEvents: Boolean,
    val useAsDefaultLayer: Boolean
)

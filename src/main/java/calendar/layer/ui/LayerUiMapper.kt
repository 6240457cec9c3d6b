/*
 * Converts the layer form state into a CreateUserLayer, resolving the color for the current theme
 * and taking the reminders as a separate argument.
 */
package calendar.layer.ui

import app.analytics.calendar.CreateUserLayer
import calendar.layer.hexColor
import reminder.Reminder

fun LayerUiState.Ui.toLayerModel(
    notifications: List<Reminder>,
    isDarkMode: Boolean
) = CreateUserLayer(
    name = name,
    color = color.hexColor(isDarkMode),
    notifications = notifications,
    eventVisibility = defaultEventVisibility,
    eventDuration = defaultEventsDurationMinutes,
    notifyAboutUnacceptedEvents = remindUndecided,
    useAsDefaultLayer = isDefault
)

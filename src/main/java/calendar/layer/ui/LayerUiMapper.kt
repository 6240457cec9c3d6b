package calendar.layer.ui

import app.analytics.calendar.CreateUserLayer
import calendar.layer.hexColor

/**
 * The hex color depends on isDarkMode, so the same EventColor can give different values. type,
 * editMode, busynessStatusUi and the dialog flags are not passed on.
 */
fun LayerUiState.Ui.toLayerModel(
    notifications: List<Notification>,
    isDarkMode: Boolean
) = CreateUserLayer(
    name = name,
    hexColor = color.hexColor(isDarkMode),
    notifications = notifications,
    defaultEventVisibility = defaultEventVisibility,
    defaultEvenDurationMinutes = defaultEventsDurationMinutes,
    remindUndecidedEvents = remindUndecided,
    isDefault = isDefault
)

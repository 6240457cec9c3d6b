package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The receiver the calendar's own icons hang off (`CalendarIcons.CalendarIcon`). */
object CalendarIcons

val CalendarIcons.CalendarIcon: ImageVector get() = IconGroup.calendarIcons()

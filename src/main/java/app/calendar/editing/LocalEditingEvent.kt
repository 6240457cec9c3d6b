package app.calendar.editing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import calendar.event.CalendarEvent

/** The event being moved or resized in the grid, if any. */
val LocalEditingEvent = staticCompositionLocalOf<MutableState<CalendarEvent?>> { mutableStateOf(null) }

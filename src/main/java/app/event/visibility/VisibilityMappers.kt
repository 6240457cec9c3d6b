/*
 * Turns each event visibility value into its localized label and description through composable
 * string lookups, for use in selection lists.
 */
package app.event.visibility

import androidx.compose.runtime.Composable
import app.strings.CalendarText
import app.visibility.EventVisibility
import calendar.ui.core.getString

/**
 * With no else branch, a new visibility value stops this from compiling until it gets its own
 * text.
 */
@Composable
fun EventVisibility.getDescription(): String = when (this) {
    EventVisibility.VISIBILITY_ALL -> getString(CalendarText.VISIBILITY_ALL_DESCRIPTION)
    EventVisibility.VISIBILITY_PARTICIPANTS_ONLY -> getString(CalendarText.VISIBILITY_PARTICIPANTS_ONLY_DESCRIPTION)
}

@Composable
fun EventVisibility.getLabel(): String = when (this) {
    EventVisibility.VISIBILITY_ALL -> getString(CalendarText.VISIBILITY_ALL)
    EventVisibility.VISIBILITY_PARTICIPANTS_ONLY -> getString(CalendarText.VISIBILITY_PARTICIPANTS_ONLY)
}

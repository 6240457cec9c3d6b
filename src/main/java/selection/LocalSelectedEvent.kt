package selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import app.calendar.ui.LocalHolder
import app.util3.EventScreenParams

/**
 * The event the user picked to open (in a list or the schedule), or null when none is: the first
 * commit's composition local, `app.calendar.ui.LocalHolder`.
 */
val LocalSelectedEvent: ProvidableCompositionLocal<MutableState<EventScreenParams?>> = LocalHolder.getDefaultLocal()

package selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.util3.EventScreenParams

/** The event the user picked to open (in a list or the schedule), or null when none is. */
val LocalSelectedEvent = staticCompositionLocalOf<MutableState<EventScreenParams?>> { mutableStateOf(null) }

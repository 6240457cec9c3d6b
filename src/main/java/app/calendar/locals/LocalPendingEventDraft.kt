package app.calendar.locals

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.calendar.draft.EventDraft

/** The draft waiting to be opened in the event editor; the calendar tab consumes it. */
val LocalPendingEventDraft = staticCompositionLocalOf<MutableState<EventDraft?>> { mutableStateOf(null) }

package app.meetingroom2

import app.eventtime.EventUiState

/**
 * Wraps the ready event UI state, which may be null.
 */
data class LocationBlockInput(
    val eventUi: EventUiState.Ready?,
)

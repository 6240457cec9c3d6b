package app.visibility

/** Who sees an event's details, as the event sheet offers it. */
enum class EventVisibility {
    VISIBILITY_ALL,
    VISIBILITY_PARTICIPANTS_ONLY,
}

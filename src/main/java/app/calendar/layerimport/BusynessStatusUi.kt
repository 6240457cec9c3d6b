package app.calendar.layerimport

/** Which of a layer's events make its owner busy: all, only accepted ones, or none. */
enum class BusynessStatusUi {
    ALL_EVENTS,
    ONLY_ACCEPTED,
    NONE,
}

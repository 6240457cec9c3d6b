package app.calendar.tasks

/**
 * Where today falls against the agenda's loaded range: the range ends before today (BEFORE),
 * starts after it (AFTER), or holds it (CURRENT).
 */
enum class EventListItems {
    BEFORE,
    AFTER,
    CURRENT,
}

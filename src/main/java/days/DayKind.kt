package days

/** The kind of day the holidays API gives for a date. */
enum class DayKind {
    WEEKDAY,
    WEEKEND,
    HOLIDAY,
}

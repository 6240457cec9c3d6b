package daytype

/** The kind of a calendar day as the day cells colour it. */
enum class DayType {
    WEEKDAY,
    WEEKEND,
    HOLIDAY,
}

package app.schedule

/** How the full-day schedule lays out its days: one, three, five or seven day columns, the month, or a list. */
enum class ScheduleMode {
    OneDay,
    ThreeDays,
    FiveDays,
    SevenDays,
    Month,
    List,
}

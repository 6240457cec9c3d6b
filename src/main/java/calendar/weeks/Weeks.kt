package calendar.weeks

/**
 * The number of the week holding the day [epochDay] days after 1970-01-01, counted in whole weeks
 * from Monday, 1970-01-05 (epoch day 4), as the week sync numbers weeks.
 */
fun weekOfYear(epochDay: Int): Int = Math.floorDiv(epochDay - 4, 7)

/** The epoch day of the Monday that starts week [weekNo], as numbered by [weekOfYear]. */
fun weekStartEpochDay(weekNo: Int): Int = weekNo * 7 + 4

package calendar.weeks


/** The ISO-8601 week number (1 to 53) of the day [epochDay] days after 1970-01-01. */
fun weekOfYear(epochDay: Int): Int =
    java.time.LocalDate.ofEpochDay(epochDay.toLong()).get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)


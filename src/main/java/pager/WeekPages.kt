package pager

/** The week pager's page that holds the day page [dayIndex]: seven day pages to a week page. */
fun weekPageOf(dayIndex: Int): Int = dayIndex / 7

/*
 * Pairs a list of sorted all-day entries with a count, and derives the low-row entries and the
 * widest capped span.
 */
package app.calendar2

data class FullGridAllDayState(val overCount: Int, val events: List<SortedEventUi>) {

    // Events placed in the first three rows.
    val shortEvents: List<SortedEventUi> =
        events.filter { it.position < 3 }

    /**
     * Gives 1 for an empty list; capped durations 3 and 30 give 30.
     */
    fun maxDuration(): Int =
        events.map { it.cappedDuration }.maxOrNull() ?: 1

    companion object {
        private val EMPTY = FullGridAllDayState(0, listOf())
        fun empty() = EMPTY
    }
}

package app.calendar2

data class FullGridScheduleState(
    val positionedEvents: List<SortedEventUi>,
    val allDayEvents: List<SortedEventUi>
) {
    companion object {
        /**
         * One shared empty instance returned by every empty() call.
         */
        private val EMPTY = FullGridScheduleState(listOf(), listOf())

        fun empty() = EMPTY
    }
}

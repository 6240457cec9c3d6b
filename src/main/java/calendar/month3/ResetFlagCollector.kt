package calendar.month3

import calendar.schedule.month.ListScrollState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the programmatic-scroll flag of [listState] once the list stops scrolling.
 */
internal class ResetFlagCollector(private val listState: ListScrollState) : FlowCollector<Boolean> {
    /**
     * Values are isScrollInProgress readings. Only a false value clears the flag, so a scroll
     * starting leaves it set.
     */
    override suspend fun emit(value: Boolean) {
        // Only reset when scrolling stops.
        if (!value && listState.isProgrammaticScroll.value) {
            listState.isProgrammaticScroll.value = false
        }
    }
}

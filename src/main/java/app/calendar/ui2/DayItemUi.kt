/*
 * Describes one day cell: its text and semantic label, cell state, an event-day flow, an optional
 * instant and a selection flag.
 */
package app.calendar.ui2

import app.time.period.Instant2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class DayItemUi(
    val text: String,
    val semanticLabel: String,
    val type: DayCellState,
    val isEventDay: Flow<Boolean>,
    val instant: Instant2?,
    val isSelected: Boolean? = null
) {
    companion object {
        /**
         * Placeholder cell with blank texts, EMPTY state, a flow that emits only false, and no
         * instant or selection.
         */
        val EMPTY = DayItemUi("", "", DayCellState.EMPTY, flowOf(false), null, null)
    }
}

/*
 * Turns each event from a flow into a callback: a reset event reports true to the first callback,
 * and a results event passes the view model's getDayNames list to the second.
 */
package app.calendar.ui

import app.lordania.RepeatViewModel
import app.lordania.ReplayTypeSection
import app.lordania.SearchEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SearchStateCollector(
    private val viewModel: RepeatViewModel,
    private val onSearchActiveChange: (Boolean) -> Unit,
    private val onRepeatItemsChange: (List<ReplayTypeSection>?) -> Unit
) : FlowCollector<SearchEvent> {
    private fun handleSearchState(
        state: SearchEvent
    ) {
        when (state) {
            SearchEvent.SearchReset -> onSearchActiveChange(true)
            is SearchEvent.SearchResults -> onRepeatItemsChange(viewModel.getDayNames())
        }
    }

    /**
     * Handling runs synchronously on the collecting coroutine, and nothing here suspends.
     */
    override suspend fun emit(value: SearchEvent) {
        handleSearchState(value)
    }
}

/*
 * Animates the pager held in a State to each received page, reading the State on every emission
 * and doing nothing when currentPage already matches.
 */
package schedule

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToPageCollector(
    private val pagerState: State<PagerState>,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        scrollToPage(value)
    }

    private suspend fun scrollToPage(value: Int) {
        with(pagerState.value) {
            if (value != currentPage) animateScrollToPage(value)
        }
    }
}

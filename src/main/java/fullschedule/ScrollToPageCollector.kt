/*
 * Animates a pager to the page that weekPageOf gives for each received Int, and each emit suspends
 * until the animation ends.
 */
package fullschedule

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector
import pager.weekPageOf

internal class ScrollToPageCollector(
    private val pagerState: PagerState
) : FlowCollector<Int> {
    override suspend fun emit(item: Int) {
        pagerState.animateScrollToPage(weekPageOf(item))
    }
}

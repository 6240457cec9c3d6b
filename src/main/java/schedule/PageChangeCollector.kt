package schedule

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeCollector(
    private val collector: FlowCollector<Int>,
    private val pagerState: PagerState,
) : FlowCollector<Int> {

    // Passes on only the page the pager is heading to, skipping pages crossed on the way
    override suspend fun emit(page: Int) {
        // targetPage is read as each page arrives. Once scrolling stops it equals currentPage, so
        // the final page passes.
        page.takeIf { it == pagerState.targetPage }
            ?.also { collector.emit(page) }
    }
}

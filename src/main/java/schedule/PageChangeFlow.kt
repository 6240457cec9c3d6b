/*
 * A page-number flow whose collectors go through PageChangeCollector, which passes on only pages
 * equal to the pager's targetPage when emitted.
 */
package schedule

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeFlow(
    private val pagerFlow: Flow<Int>,
    private val pagerState: PagerState,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        val pageCollector = PageChangeCollector(collector, pagerState)
        pagerFlow.collect(pageCollector)
    }
}

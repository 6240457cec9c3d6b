/*
 * Wraps a PagerState and moves it one page forward or back without animation, wrapping around at
 * either end. A Saver lets the holder be rebuilt from its current page and page count.
 */
package app.onboarding3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class PagerStateHolder(
    val pagerState: PagerState
) {
    /**
     * Wraps from the last page to the first. For example, with 3 pages, page 2 becomes 3, which
     * equals pageCount, so it goes to 0.
     */
    suspend fun scrollToNextPage() {
        pagerState.scrollToPage(
            pagerState.currentPage.inc().takeIf { it != pagerState.pageCount } ?: 0
        )
    }

    /**
     * Page 0 goes to the last page (pageCount - 1). Any other page goes back by one.
     */
    suspend fun scrollToPreviousPage() {
        pagerState.scrollToPage(
            pagerState.currentPage
                .takeIf { it != 0 }
                ?.dec()
                ?: (pagerState.pageCount - 1)
        )
    }

    companion object {
        /**
         * Only the page index and the page count are saved. The restored PagerState reports the
         * saved count as a fixed value.
         */
        val Saver: Saver<PagerStateHolder, Any>
            get() = listSaver(
                save = { holder ->
                    listOf(
                        holder.pagerState.currentPage,
                        holder.pagerState.pageCount
                    )
                },
                restore = { values ->
                    PagerStateHolder(
                        pagerState = PagerState(
                            currentPage = values[0] as Int,
                            pageCount = { values[1] as Int }
                        )
                    )
                }
            )
    }
}

/*
 * Keeps several PagerState instances scrolled together by following one leader pager. A drag on
 * any pager makes it the leader in a shared state. A second effect follows that state, switches to
 * the leader's page-and-offset flow, and requests the same position on every other pager. The
 * leader state is returned so callers can tell which pager leads.
 */
package app.ui

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/** Keeps all pagers at the position of the pager the user last interacted with. */
@Composable
fun rememberSyncPagerStates(pagers: Array<PagerState>): State<PagerState> {
    // The first pager leads until a drag occurs. An empty array throws here.
    val selectedPager = remember { mutableStateOf(pagers[0]) }

    pagers.forEach { pager ->
        LaunchedEffect(pager) {
            // Any DragInteraction makes this pager the leader.
            pager.interactionSource.interactions
                .filter { it is DragInteraction }
                .collectLatest { selectedPager.value = pager }
        }
    }

    // Keyed on Unit, this effect starts once and keeps the pagers array captured at first
    // composition.
    LaunchedEffect(Unit) {
        // transformLatest cancels the old leader's offset flow whenever the leader changes, so
        // only the current leader drives the others.
        snapshotFlow(selectedPager::value)
            .transformLatest { emitAll(createPageOffsetFlow(it)) }
            .onEach { (page, pageOffset) ->
                pagers.filter { it != selectedPager.value }.forEach { pager ->
                    pager.requestScrollToPage(page, pageOffset)
                }
            }
            .launchIn(this)
    }

    return selectedPager
}

/**
 * The fraction is included so followers match positions partway through a swipe, not only whole
 * pages.
 */
private fun PagerState.toPageOffset(): Pair<Int, Float> = currentPage to currentPageOffsetFraction

private fun createPageOffsetFlow(pagerState: PagerState): Flow<Pair<Int, Float>> {
    return snapshotFlow(pagerState::toPageOffset)
}

/*
 * Derives a flag from a lazy list's scroll position: false while the user scrolls toward later
 * items, true while scrolling back or whenever a programmatic scroll is flagged.
 */
package dormetro.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshotFlow

@Composable
fun LazyListState.todayButtonVisibilityState(isProgrammaticScroll: State<Boolean>): State<Boolean> {
    return produceState(initialValue = true) {
        var previousFirstIndex = firstVisibleItemIndex
        // Int.MAX_VALUE makes the first emission count as a change, so an unchanged first index
        // reads as upward and the flag stays true.
        var previousFirstOffset = Int.MAX_VALUE

        snapshotFlow {
            Triple(
                firstVisibleItemIndex,
                firstVisibleItemScrollOffset,
                isProgrammaticScroll.value,
            )
        }.collect { (currentFirstIndex, currentFirstOffset, isProgrammatic) ->

            if (isProgrammatic) {
                value = true
            }

            if (currentFirstIndex != previousFirstIndex || currentFirstOffset != previousFirstOffset) {

                if (!isProgrammatic) {
                    // Upward means an earlier first item, or the same item with a smaller offset:
                    // index 3 offset 40 to index 3 offset 10 gives true.
                    val scrollingUp = currentFirstIndex < previousFirstIndex ||
                            currentFirstIndex == previousFirstIndex && currentFirstOffset < previousFirstOffset
                    value = scrollingUp
                }

                // These update during programmatic scrolls too, so the next user scroll is
                // compared against where that scroll left the list.
                previousFirstIndex = currentFirstIndex
                previousFirstOffset = currentFirstOffset
            }
        }
    }
}

package app.schedule.day

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import design.utils.dpToPx
import design.utils.pxToDp
import kotlinx.coroutines.delay

/**
 * One step of a resize handle's auto-scroll: scrolls [scrollState] by [delta] and hands the
 * distance actually scrolled to [onScrolled], so the handle keeps its place on screen; then waits
 * a frame's time before the caller's next step.
 */
suspend fun autoScroll(scrollState: ScrollState, density: Density, delta: Dp, onScrolled: (Dp) -> Unit) {
    val consumed = scrollState.scrollBy(dpToPx(delta, density))
    onScrolled(pxToDp(consumed, density))
    delay(8)
}

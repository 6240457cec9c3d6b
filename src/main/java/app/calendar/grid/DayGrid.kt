package app.calendar.grid

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.schedule.day.DayLayoutRegistry
import fullschedule.coerceDp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** The registry of the one-day pager around its pages and event cells. */
val LocalDayLayoutRegistry = staticCompositionLocalOf { DayLayoutRegistry() }

/**
 * Pinch to change the hour height: a two-finger gesture scales [hourHeight] (kept within the
 * schedule's bounds) and scrolls [scrollState] so the hour under the fingers stays under them; the
 * new height goes to [onHourHeightChange]. One-finger gestures pass through to the pager and the
 * scroll. [onRefresh] is the screen's refresh, which a zoom does not call.
 */
@Suppress("UNUSED_PARAMETER")
fun hourZoom(
    hourHeight: MutableState<Dp>,
    scrollState: ScrollState,
    scope: CoroutineScope,
    density: Density,
    onHourHeightChange: (Dp) -> Unit,
    onRefresh: () -> Unit,
): Modifier = Modifier.pointerInput(Unit) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            if (event.changes.count { it.pressed } >= 2) {
                val zoom = event.calculateZoom()
                if (zoom != 1f) {
                    val old = hourHeight.value
                    val new = coerceDp(old * zoom)
                    val focusY = event.calculateCentroid().y
                    val target = ((scrollState.value + focusY) * (new / old) - focusY).roundToInt()
                    scope.launch { scrollState.scrollTo(target) }
                    onHourHeightChange(new)
                    event.changes.forEach { it.consume() }
                }
            }
        } while (event.changes.any { it.pressed })
    }
}

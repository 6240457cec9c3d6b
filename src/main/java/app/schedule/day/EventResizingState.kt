package app.schedule.day

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A state class that holds the state of an event which is being resized.
 *
 * @param maxHeight The maximum height of the event that is being resized.
 */
data class EventResizingState(
    val maxHeight: Dp,
    val topHandleCurrentOffset: MutableState<Dp> = mutableStateOf(0.dp),
    val bottomHandleCurrentOffset: MutableState<Dp> = mutableStateOf(0.dp),
    var isTopHandleDragging: Boolean = false,
    var isBottomHandleDragging: Boolean = false,
) {

    /** The maximum offset of the top handle. */
    val topHandleMaxOffset by derivedStateOf {
        // Caps the top offset at bottom offset plus maxHeight: with maxHeight 100dp, top 150dp and
        // bottom 20dp this gives 120dp.
        minOf(topHandleCurrentOffset.value, bottomHandleCurrentOffset.value + maxHeight)
    }

    /** The minimum offset of the bottom handle. */
    val bottomHandleMinOffset by derivedStateOf {
        // The same example gives max(50dp, 20dp) = 50dp, keeping the two offsets within maxHeight
        // of each other.
        maxOf(topHandleCurrentOffset.value - maxHeight, bottomHandleCurrentOffset.value)
    }

    /** The vertical center point of the event. */
    val handleCenter: Dp by derivedStateOf {
        (bottomHandleMinOffset + topHandleMaxOffset) / 2
    }

    /** The maximum offset of the bottom handle. */
    val bottomHandleMaxOffset: Dp by derivedStateOf {
        // The same example gives 100 - 120 + 50 = 30dp.
        maxHeight - topHandleMaxOffset + bottomHandleMinOffset
    }

}

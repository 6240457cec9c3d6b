/*
 * Wires the pointer gestures and edge auto-scroll for a day-view event whose top and bottom
 * handles can be dragged to resize it. DragStartScope and DragEndScope run tap detection on a
 * pointer scope and pass long presses and taps to callbacks held in State. The starter and runner
 * classes set a dragging flag on the shared EventResizingState, and the stopper and finisher
 * classes clear it and report handle offsets. FlingAnimator and OffsetAnimator watch a handle's
 * on-screen position and keep calling autoScroll while the flag stays set near a scroll edge, so
 * the flag must be set before their loops do anything.
 */
package app.schedule.day

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.calendar.ui2.CalendarItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import design.utils.dpToPx

/**
 * Turns a long press into the start of a drag and a tap into a tap callback; reading each State's
 * value at gesture time calls whatever lambda it holds then.
 */
class DragStartScope(
    private val isDragEnabled: Boolean,
    private val item: CalendarItem,
    private val onLongPress: State<() -> Unit>,
    private val onDragStart: State<(PointerInputScope) -> Unit>,
    private val onTap: State<() -> Unit>,
) {

    /**
     * Suspends inside tap detection for as long as the calling coroutine runs.
     */
    suspend fun invokeInScope(
        scope: PointerInputScope
    ) {
        scope.detectTapGestures(
            onLongPress = { offset ->
                notifyStarted(scope, offset)
            },
            onTap = { offset ->
                notifyEnded(offset)
            }
        )
    }

    private fun notifyStarted(scope: PointerInputScope, offset: Offset) {
        // onLongPress always fires first, even when dragging is disabled or the item is a task.
        onLongPress.value.invoke()
        // Task items never get the drag start callback
        if (isDragEnabled && item.type != CalendarItem.Kind.TASK) {
            // Gets the same pointer scope that detected the long press.
            onDragStart.value.invoke(scope)
        }
    }

    private fun notifyEnded(offset: Offset) {
        onTap.value.invoke()
    }
}

/**
 * Used at drag end: long press and tap only forward to their callbacks, with no drag or item-kind
 * check.
 */
class DragEndScope(
    private val onLongPress: State<() -> Unit>,
    private val onTap: State<() -> Unit>,
) {

    suspend fun invokeInScope(
        scope: PointerInputScope
    ) {
        scope.detectTapGestures(
            onLongPress = { offset ->
                notifyStopped(offset)
            },
            onTap = { offset ->
                notifyFinished(offset)
            }
        )
    }

    private fun notifyStopped(offset: Offset) {
        onLongPress.value.invoke()
    }

    private fun notifyFinished(offset: Offset) {
        onTap.value.invoke()
    }
}

class ActionStarter(
    val state: EventResizingState,
    private val action: () -> Unit,
) {

    suspend fun startAfterDelay(
        scope: CoroutineScope,
        startedPosition: Offset
    ) {
        // The flag is set before the action runs; FlingCollector only loops while it is true.
        state.isTopHandleDragging = true
        action.invoke()
    }
}

class ActionStopper(
    val state: EventResizingState,
    private val action: ((Dp, Dp) -> Unit)?,
) {

    suspend fun stopAfterDelay(
        scope: CoroutineScope,
        velocity: Float
    ) {
        // Clearing the flag makes a running FlingCollector loop exit at its next condition check.
        state.isTopHandleDragging = false
        // Pairs the top handle's current offset with bottomHandleMinOffset; nothing is reported
        // when action is null.
        action?.invoke(
            state.topHandleCurrentOffset.value,
            state.bottomHandleMinOffset
        )
    }
}

class ActionRunner(
    val state: EventResizingState,
    private val action: () -> Unit,
) {

    suspend fun runAfterDelay(
        scope: CoroutineScope,
        startedPosition: Offset
    ) {
        // Bottom-handle counterpart of ActionStarter; OffsetCollector loops only while this flag
        // is true.
        state.isBottomHandleDragging = true
        action.invoke()
    }
}

class ActionFinisher(
    val state: EventResizingState,
    private val action: ((Dp, Dp) -> Unit)?,
) {

    suspend fun finishAfterDelay(
        scope: CoroutineScope,
        velocity: Float
    ) {
        state.isBottomHandleDragging = false
        // Unlike ActionStopper, this reports both handles' current offsets.
        action?.invoke(state.topHandleCurrentOffset.value, state.bottomHandleCurrentOffset.value)
    }
}

/**
 * Auto-scrolls the container while the top handle is dragged near an edge, turning the drag
 * position into a position relative to the visible area.
 */
class FlingAnimator(
    val state: EventResizingState,
    private val scrollState: ScrollState?,
    private val position: MutableState<Float>,
    private val density: Density,
    private val edgeThreshold: Float,
    private val scrollStep: Float,
) {

    suspend fun animate(
        scope: CoroutineScope
    ) {
        // With no scroll state there is nothing to scroll, so it returns at once.
        val sl = scrollState ?: return
        // Re-emits when position, the handle limit or the scroll value changes; conflate drops
        // stale values, and collectLatest cancels a running scroll loop when a newer position
        // arrives.
        snapshotFlow {
            computeTarget(
                position,
                state,
                density,
                sl
            )
        }
            .conflate().collectLatest(
                FlingCollector(
                    state,
                    velocity = edgeThreshold,
                    sl,
                    maxOffset = scrollStep,
                    density
                )::invoke
            )
    }

    private fun computeTarget(
        offset: MutableState<Float>,
        state: EventResizingState,
        density: Density,
        scrollState: ScrollState
    ): Float {
        // Example: position 100 px, topHandleMaxOffset converted to 40 px, scroll value 30 gives
        // 110.
        return offset.value + dpToPx(state.topHandleMaxOffset, density) - scrollState.value
    }


    // Keeps scrolling while the dragged top handle stays near the top or bottom edge
    class FlingCollector(
        val state: EventResizingState,
        val velocity: Float,
        val scrollState: ScrollState,
        private val maxOffset: Float,
        private val density: Density
    ) {
        /**
         * The position stays fixed for this call, so a loop ends only when dragging stops, the
         * scroll edge is reached or collectLatest cancels it.
         */
        suspend operator fun invoke(
            position: Float
        ) {
            while (state.isTopHandleDragging && position < velocity && scrollState.canScrollBackward) {
                // Clamps the step to what is left above; maxOffset 20 with scroll value 5 gives -5
                // dp.
                val target = -maxOffset.coerceAtMost(scrollState.value.dp.value).dp
                autoScroll(scrollState, density, target) { applyLeftOffset(state.topHandleCurrentOffset, it) }
            }
            // The forward edge zone is measured back from maxValue by the same threshold.
            while (state.isTopHandleDragging && position > scrollState.maxValue - velocity && scrollState.canScrollForward) {
                // Clamps the step to what is left below; maxValue 100, value 90 and maxOffset 20
                // give 10 dp.
                val target = maxOffset.coerceAtMost((scrollState.maxValue - scrollState.value).dp.value).dp
                autoScroll(scrollState, density, target) { applyRightOffset(state.topHandleCurrentOffset, it) }
            }
        }

        /**
         * Adds the delta autoScroll passes in to the handle offset as a plain dp number.
         */
        private fun applyLeftOffset(state: MutableState<Dp>, delta: Dp) {
            state.value = Dp(state.value.value + delta.value)
        }

        private fun applyRightOffset(state: MutableState<Dp>, delta: Dp) {
            state.value = Dp(state.value.value + delta.value)
        }
    }

}

/**
 * Same edge auto-scroll as FlingAnimator, but for the bottom handle and gated by
 * isBottomHandleDragging.
 */
class OffsetAnimator(
    private val state: EventResizingState,
    private val scrollState: ScrollState?,
    private val position: MutableState<Float>,
    private val density: Density,
    private val edgeThreshold: Float,
    private val scrollStep: Float,
) {

    suspend fun animate(
        scope: CoroutineScope
    ) {
        val sl = scrollState ?: return

        snapshotFlow {
            computeOffset(position, state, density, sl)
        }
            .conflate().collectLatest(
                OffsetCollector(
                    state,
                    velocity = edgeThreshold,
                    scrollState = sl,
                    maxOffset = scrollStep,
                    density = density
                )::invoke
            )
    }

    private fun computeOffset(
        offset: MutableState<Float>,
        state: EventResizingState,
        density: Density,
        scrollState: ScrollState,
    ): Float {
        // The bottom handle sits below the event's height, so both are summed; for example 10 dp
        // plus 50 dp gives 60 dp before conversion.
        val totalOffset = state.bottomHandleMaxOffset.value + state.maxHeight.value
        val totalOffsetPx = dpToPx(Dp(totalOffset), density)
        return offset.value + totalOffsetPx - scrollState.value
    }

    // Keeps scrolling while the dragged bottom handle stays near the top or bottom edge
    class OffsetCollector(
        private val state: EventResizingState,
        private val velocity: Float,
        private val scrollState: ScrollState,
        private val maxOffset: Float,
        private val density: Density
    ) {
        /**
         * Same loop as FlingCollector's, driven by the bottom handle's flag and offset.
         */
        suspend operator fun invoke(position: Float) {
            while (state.isBottomHandleDragging && position < velocity && scrollState.canScrollBackward) {
                // Example: maxOffset 20 with scroll value 5 gives a step of -5 dp.
                val target = -maxOffset.coerceAtMost(scrollState.value.dp.value).dp
                autoScroll(scrollState, density, target) { applyLeftOffset(state.bottomHandleCurrentOffset, it) }
            }
            while (state.isBottomHandleDragging && position > scrollState.maxValue - velocity && scrollState.canScrollForward) {
                // Example: maxValue 100, value 90 and maxOffset 20 give a step of 10 dp.
                val target = maxOffset.coerceAtMost((scrollState.maxValue - scrollState.value).dp.value).dp
                autoScroll(scrollState, density, target) { applyRightOffset(state.bottomHandleCurrentOffset, it) }
            }
        }

        /**
         * Adds the delta from autoScroll to the bottom handle's offset.
         */
        private fun applyLeftOffset(state: MutableState<Dp>, delta: Dp) {
            state.value = Dp(state.value.value + delta.value)
        }

        private fun applyRightOffset(state: MutableState<Dp>, delta: Dp) {
            state.value = Dp(state.value.value + delta.value)
        }
    }
}

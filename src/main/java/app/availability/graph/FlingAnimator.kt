/*
 * Turns raw pointer input into a multi-touch pan, zoom and rotate gesture that only starts
 * reporting once the accumulated motion passes the touch slop. Each gesture begins with onStart on
 * the first down. Each later unconsumed event updates the tracked main pointer and measures motion
 * against the slop; once past it, onScroll receives that event's centroid and deltas. The loop
 * ends when all pointers lift or another handler consumes a change. It then calls onFinished or
 * onCancelled.
 */
package app.availability.graph

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.math.PI
import kotlin.math.abs

/**
 * Every wait uses the given priority pass. With consumeAll, moved changes are consumed only after
 * the slop is crossed, so other handlers still see small movements first.
 */
suspend fun PointerInputScope.runFling(
    preferFling: Boolean = false,
    priority: PointerEventPass = PointerEventPass.Main,
    consumeAll: Boolean = true,
    onStart: (PointerInputChange) -> Unit = {},
    onScroll:
        (
            offset: Offset,
            addedOffset: Offset,
            zoom: Float,
            rotation: Float,
            mainChange: PointerInputChange,
            changes: List<PointerInputChange>,
        ) -> Unit,
    onFinished: (PointerInputChange) -> Unit = {},
    onCancelled: () -> Unit = {}
) {
    awaitEachGesture {
        val touchSlop = viewConfiguration.touchSlop
        var offset = Offset.Zero
        var zoom = 1f
        var rotation = 0f
        var pastTouchSlop = false
        var panned = false
        var lockedToRotation = false

        // requireUnconsumed = false lets the gesture start even if a child already consumed the
        // down event.
        var mainChange = awaitFirstDown(requireUnconsumed = false, pass = priority)

        onStart(mainChange)

        var mainId = mainChange.id

        var event = awaitPointerEvent(priority)
        do {
            val changes = event.changes
            // A change consumed elsewhere cancels the gesture: this event produces no callbacks
            // and the loop stops after it.
            val canceled = changes.any { it.isConsumed }

            if (!canceled) {
                // Follow the pointer that started the gesture, or the last one if it is gone
                mainChange = changes.firstOrNull { it.id == mainId } ?: changes.last()
                mainId = mainChange.id

                val touchZoom = event.calculateZoom()

                val touchRotation = event.calculateRotation()

                val touchPan = event.calculatePan()

                // Below the slop, per-event deltas are accumulated so slow motion spread over many
                // events can still cross it.
                if (!pastTouchSlop) {
                    zoom *= touchZoom
                    rotation += touchRotation
                    offset += touchPan

                    // Zoom and rotation become pixel distances at the centroid radius. For
                    // example, a zoom of 1.1 with centroid size 100 gives 10 px, and 6 degrees
                    // gives about 6·π/180·100 ≈ 10.5 px.
                    val zoomMotion = abs(1 - zoom) * event.calculateCentroidSize(useCurrent = false)
                    val rotationMotion = abs(rotation * PI.toFloat() * event.calculateCentroidSize(useCurrent = false) / 180f)
                    val panMotion = offset.getDistance()

                    if (zoomMotion > touchSlop ||
                        rotationMotion > touchSlop ||
                        panMotion > touchSlop
                    ) {
                        pastTouchSlop = true
                        // With preferFling set, a gesture that crossed the slop without enough
                        // rotation has rotation forced to zero until it ends.
                        lockedToRotation = preferFling && rotationMotion < touchSlop
                    }
                }

                if (pastTouchSlop) {
                    val centroid = event.calculateCentroid(useCurrent = false)
                    val effectiveRotation = if (lockedToRotation) 0f else touchRotation
                    // Events with no effective change are not reported, so onScroll only fires on
                    // actual movement.
                    if (effectiveRotation != 0f || touchZoom != 1f || touchPan != Offset.Zero) {
                        onScroll(centroid, touchPan, touchZoom, effectiveRotation, mainChange, changes)
                    }

                    if (consumeAll) {
                        event.changes.forEach {
                            if (it.positionChanged()) {
                                it.consume()
                            }
                        }
                    }
                }
                // This is set for any unconsumed event after the down, even one still under the
                // slop. That alone makes the end call onFinished rather than onCancelled.
                panned = true
            }

            // Tracking continues while no change was consumed and at least one pointer is still
            // pressed.
            val keepTracking = !canceled && changes.any { it.pressed }
            if (keepTracking) {
                event = awaitPointerEvent(priority)
            }
        } while (keepTracking)

        if (panned) {
            // mainChange is the last tracked pointer, which may differ from the one passed to
            // onStart.
            onFinished(mainChange)
        } else {
            onCancelled()
        }
    }
}

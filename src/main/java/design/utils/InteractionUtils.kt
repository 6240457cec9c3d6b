package design.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * While [enabled] is false the content gets no touches: every pointer change is consumed before
 * the content sees it.
 */
fun Modifier.interactionEnabled(enabled: Boolean): Modifier =
    if (enabled) {
        this
    } else {
        this.pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
                }
            }
        }
    }

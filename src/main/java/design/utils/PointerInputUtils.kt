/*
 * When isDisabled is false, installs a handler that consumes every pointer change in the Initial
 * pass, before descendants see it, for as long as the modifier is attached. When isDisabled is
 * true, the modifier is left unchanged.
 */
package design.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.pointerInputIf(isDisabled: Boolean): Modifier = if (isDisabled) this else pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) {
            awaitPointerEvent(PointerEventPass.Initial).changes.forEach { change -> change.consume() }
        }
    }
}

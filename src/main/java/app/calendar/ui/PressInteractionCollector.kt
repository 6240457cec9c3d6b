package app.calendar.ui

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp

// Waits for the first pointer release and then calls onRelease.
internal suspend fun PointerInputScope.detectRelease(onRelease: () -> Unit) {
    // Events are not consumed. After the first release the block ends and reacts to nothing more;
    // here the release sets expanded to false, which removes this Text.
    awaitPointerEventScope {
        while (true) {
            val event = awaitPointerEvent()
            if (event.changes.any { it.changedToUp() }) {
                onRelease()
                return@awaitPointerEventScope
            }
        }
    }
}

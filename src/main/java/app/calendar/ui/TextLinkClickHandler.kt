/*
 * Installs the link gestures for text that has no expand suffix. A long press goes to copyLinkAt
 * and a tap goes to openLinkAt, and both read the same layout holder.
 */
package app.calendar.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.email2.EmailParams

// Long press copies a link, tap opens it.
internal suspend fun PointerInputScope.detectLinkTaps(
    layout: MutableState<TextLayoutResult?>,
    text: AnnotatedString,
    clipboard: ClipboardManager,
    onUrlClick: (String) -> Unit,
    onEmailClick: (EmailParams) -> Unit
) {
    // Runs until the enclosing pointerInput block is cancelled or restarted.
    detectTapGestures(
        onLongPress = { copyLinkAt(layout, text, clipboard, it) },
        onTap = { openLinkAt(layout, text, onUrlClick, onEmailClick, it) }
    )
}

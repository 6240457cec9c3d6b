/*
 * Tap handling for the shortened text. A long press copies a link. A tap either opens the link
 * under the finger or, on the suffix annotated with EXPAND_TAG, calls onExpand.
 */
package app.calendar.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.email2.EmailParams
import ellerio.DetectedLinkPattern

// Like detectLinkTaps, but a tap on the "show more" suffix expands the text.
internal suspend fun PointerInputScope.detectLinkOrExpandTaps(
    layout: MutableState<TextLayoutResult?>,
    text: AnnotatedString,
    clipboard: ClipboardManager,
    onUrlClick: (String) -> Unit,
    onEmailClick: (EmailParams) -> Unit,
    onExpand: () -> Unit
) {
    // The long press reuses copyLinkAt, which ignores the expand tag, so only the tap path can
    // expand the text.
    detectTapGestures(
        onLongPress = { copyLinkAt(layout, text, clipboard, it) },
        onTap = { openLinkOrExpandAt(layout, text, onUrlClick, onEmailClick, onExpand, it) }
    )
}

private fun openLinkOrExpandAt(
    layout: MutableState<TextLayoutResult?>,
    text: AnnotatedString,
    onUrlClick: (String) -> Unit,
    onEmailClick: (EmailParams) -> Unit,
    onExpand: () -> Unit,
    position: Offset
) {
    val current = layout.value ?: return
    val index = current.getOffsetForPosition(position)
    // The touch is mapped to a character offset and only the first annotation covering it is used.
    // The tap does nothing when there is no layout yet or no annotation at that offset.
    val annotation = text.getStringAnnotations(index, index).firstOrNull() ?: return
    when (annotation.tag) {
        // The expand tag is checked before the link labels.
        EXPAND_TAG -> onExpand()
        DetectedLinkPattern.Url.label -> onUrlClick(annotation.item)
        DetectedLinkPattern.Email.label -> onEmailClick(EmailParams(listOf(annotation.item)))
    }
}

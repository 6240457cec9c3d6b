/*
 * Resolves a touch on laid-out annotated text to the annotation under it. For a url or e-mail, the
 * item is either copied to the clipboard or passed to the matching callback. The tap detectors
 * call these from their long-press and tap handlers.
 */
package app.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.email2.EmailParams
import ellerio.DetectedLinkPattern

// Copies the url or e-mail under the given position to the clipboard.
internal fun copyLinkAt(
    layout: MutableState<TextLayoutResult?>,
    text: AnnotatedString,
    clipboard: ClipboardManager,
    position: Offset
) {
    val current = layout.value ?: return
    val index = current.getOffsetForPosition(position)
    val annotation = text.getStringAnnotations(index, index).firstOrNull() ?: return
    // Annotations with any other tag, including the expand tag, are ignored.
    when (annotation.tag) {
        DetectedLinkPattern.Url.label -> clipboard.setText(AnnotatedString(annotation.item))
        DetectedLinkPattern.Email.label -> clipboard.setText(AnnotatedString(annotation.item))
    }
}

// Opens the url or e-mail under the given position.
internal fun openLinkAt(
    layout: MutableState<TextLayoutResult?>,
    text: AnnotatedString,
    onUrlClick: (String) -> Unit,
    onEmailClick: (EmailParams) -> Unit,
    position: Offset
) {
    val current = layout.value ?: return
    val index = current.getOffsetForPosition(position)
    // Only the first annotation at the offset counts. An e-mail item is wrapped in a one-element
    // list for EmailParams.
    val annotation = text.getStringAnnotations(index, index).firstOrNull() ?: return
    when (annotation.tag) {
        DetectedLinkPattern.Url.label -> onUrlClick(annotation.item)
        DetectedLinkPattern.Email.label -> onEmailClick(EmailParams(listOf(annotation.item)))
    }
}

/*
 * Connects Compose drag-and-drop to the app's own types. It builds a plain-text transfer payload
 * and turns a received event into DragAndDropData carrying the drop's position and text.
 */
package app.webview

import android.content.ClipData
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.draganddrop.DragAndDropSourceScope
import androidx.compose.foundation.draganddrop.dragAndDropSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTransferData
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset
import app.dragdrop2.DragAndDropData

@OptIn(ExperimentalFoundationApi::class)
internal fun Modifier.dragAndDropTarget(
    block: suspend DragAndDropSourceScope.() -> Unit,
): Modifier {
    // Despite the name, this delegates to dragAndDropSource, so the modified element starts drags
    // rather than receiving them.
    return dragAndDropSource(block)
}

internal fun plainTextTransfer(label: String, text: String): DragAndDropTransferData {
    val clip = ClipData.newPlainText(label, text)
    return DragAndDropTransferData(clip)
}

/**
 * Uses the first clip item with non-null text. For example, items [uri-only, "hi", "yo"] give
 * "hi". With no clip data, or no item with text, the payload is null.
 */
internal fun DragAndDropEvent.toDropEvent(): DragAndDropData {
    val dragEvent = toAndroidDragEvent()
    val clipData: ClipData? = dragEvent.clipData
    return DragAndDropData(
        globalCoordinates = Offset(dragEvent.x, dragEvent.y),
        payload = clipData?.let { cd ->
            (0 until cd.itemCount).mapNotNull { idx -> cd.getItemAt(idx) }
                .firstNotNullOfOrNull { item -> item.text?.toString() }
        }
    )
}

package app.dragdrop

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset
import app.dragdrop2.DragAndDropData

/** Where the drag is, in the window's coordinates, and the first text item it carries, if any. */
fun DragAndDropEvent.toDragAndDropData(): DragAndDropData {
    val dragEvent = toAndroidDragEvent()
    val clip = dragEvent.clipData
    val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text?.toString() else null
    return DragAndDropData(Offset(dragEvent.x, dragEvent.y), text)
}

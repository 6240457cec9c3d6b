/*
 * Holds a drop position in global coordinates with an optional string payload.
 */
package app.dragdrop2

import androidx.compose.ui.geometry.Offset

data class DragAndDropData(val globalCoordinates: Offset, val payload: String?)

/*
 * Places a popup so that the point one Alignment picks inside the popup meets the point it picks
 * inside the anchor's size, then shifts it by a fixed vertical offset.
 */
package ds.snackbar

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class AlignmentOffsetPositionProvider(
    private val alignment: Alignment,
    yOffset: Int,
) : PopupPositionProvider {

    /**
     * The horizontal part is always 0, so only yOffset moves the popup.
     */
    private val offset = IntOffset(0, yOffset)

    // Aligns the popup to the anchor by the same alignment, then shifts it by the offset
    // (mirrored horizontally for right-to-left layouts).
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val anchorPoint = alignment.align(IntSize.Zero, anchorBounds.size, layoutDirection)
        val contentShift =
            -alignment.align(IntSize.Zero, popupContentSize, layoutDirection)
        val directionalOffset = IntOffset(
            offset.x * (if (layoutDirection == LayoutDirection.Ltr) 1 else -1),
            offset.y
        )
        // Example with BottomCenter, an anchor of 400x800 and a popup of 300x100: (200,800) +
        // (-150,-100) = (50,700), and a yOffset of -16 gives (50,684).
        val alignedPosition = anchorPoint + contentShift
        return alignedPosition + directionalOffset
    }
}

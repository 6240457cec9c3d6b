/*
 * Places a popup by aligning it against the anchor's size with the given Alignment, then shifts it
 * vertically by a fixed pixel offset; x is mirrored in right-to-left layouts.
 */
package app.ui3

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class PopupAlignmentPositionProvider(
    private val alignment: Alignment,
    offsetY: Int
): PopupPositionProvider {

    private val offset = IntOffset(0, offsetY)

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val parentAlignmentPoint = alignment.align(
            IntSize.Zero,
            anchorBounds.size,
            layoutDirection
        )
        val relativePopupPos = -alignment.align(
            IntSize.Zero,
            popupContentSize,
            layoutDirection
        )
        val magnOffset = IntOffset(
            offset.x * if (layoutDirection == LayoutDirection.Ltr) 1 else -1,
            offset.y
        )
        // For TopCenter, an anchor 1080 wide and a popup 1000 wide give (540, 0) + (-500, 0) + (0,
        // offsetY) = (40, offsetY). Only the anchor's size is used, not its position.
        return parentAlignmentPoint + relativePopupPos + magnOffset
    }
}

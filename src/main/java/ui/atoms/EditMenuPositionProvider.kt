/*
 * Places a popup next to an anchor by trying candidate positions on each axis in order and taking
 * the first one that fits. Horizontally it tries right-aligned, then left-aligned, then a window
 * edge. Vertically it tries below, above, centred on the anchor's top, then the window bottom,
 * each keeping verticalPadding clear of the window edges.
 */
package ui.atoms

import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.window.PopupPositionProvider

internal data class EditMenuPositionProvider(
    private val anchor: TintedPainter,
    private val verticalPadding: Int
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Prefer the anchor's current window bounds while it is attached
        val adjustedRect = anchor.coordinates?.takeIf { it.isAttached }
            ?.boundsInWindow()
            ?.roundToIntRect()
            ?: anchorBounds

        // The anchor's offset shifts every candidate on this axis equally.
        val anchorX = adjustedRect.left + anchor.offset.x
        val alignedRightX = adjustedRect.right - popupContentSize.width + anchor.offset.x

        // Example: window 1000 wide, popup 300, anchor left 50 and right 200, offset 0.
        // Right-aligned gives -100, which fails, so left-aligned 50 fits and wins. If nothing
        // fits, the right-aligned value is used even though it overflows.
        val x = listOf(
            alignedRightX,
            anchorX,
            if (adjustedRect.left < 0) 0 else windowSize.width - popupContentSize.width
        ).firstOrNull { it >= 0 && (it + popupContentSize.width) <= windowSize.width } ?: alignedRightX

        // This value is kept apart because it is the fallback when no vertical candidate fits
        // within the padded window.
        val aboveY = adjustedRect.top - popupContentSize.height + anchor.offset.y - verticalPadding

        val y = listOf(
            adjustedRect.bottom + anchor.offset.y + verticalPadding,
            aboveY,
            adjustedRect.top - popupContentSize.height / 2 + anchor.offset.y,
            windowSize.height - popupContentSize.height - verticalPadding
        ).firstOrNull { it >= verticalPadding && (it + popupContentSize.height) <= (windowSize.height - verticalPadding) }
            ?: aboveY

        return IntOffset(x, y)
    }

}

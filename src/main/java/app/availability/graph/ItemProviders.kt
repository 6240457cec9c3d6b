/*
 * Builds an item provider from the LazyAvailabilityItems builder block and supplies its geometry
 * helpers. A lock flag keeps an item fixed on that axis, so it is both always visible there and
 * not shifted by scrolling.
 */
package app.availability.graph

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect

@Composable
public fun rememberItemProvider(
    content: LazyAvailabilityItems.() -> Unit,
): IntervalItemProvider {
    // A fresh builder and provider with an empty index map are created each time this runs.
    val itemsBlock = LazyAvailabilityItems().apply(content)
    return IntervalItemProvider(mutableMapOf(), itemsBlock.stateView)
}

internal fun ItemPosition.intersects(region: Rect): Boolean {
    // An item locked on both axes never scrolls, so it counts as visible in any region.
    if (lockVertically && lockHorizontally) {
        return true
    } else {
        // The region's width and height are passed to widthOr/heightOr as the fallback extent.
        val right = widthOr(region.width)
        val bottom = heightOr(region.height)

        if (lockHorizontally) return overlapVertically(bottom, region)
        else if (lockVertically) return overlapHorizontally(right, region)
        else return overlapHorizontally(right, region) && overlapVertically(bottom, region)
    }
}

/**
 * The overlap test is strict, so edges that only touch do not count. For example, y = 100 with
 * height 50 against region top 150 gives 150 > 150, which is false.
 */
private fun ItemPosition.overlapVertically(bottom: Float, region: Rect) = y + bottom > region.top && y < region.bottom

private fun ItemPosition.overlapHorizontally(right: Float, region: Rect) = x + right > region.left && x < region.right

/**
 * Moves item bounds with scrolling taking into account which axes are locked.
 */
internal fun ItemPosition.offsetInBounds(
    scrollX: Float,
    scrollY: Float,
    region: Rect,
): Rect {
    val isLockedHorizontally = lockHorizontally
    val isLockedVertically = lockVertically

    // A locked axis ignores the scroll offset and keeps the item's content coordinate on screen.
    val left = x - if (isLockedHorizontally) 0f else scrollX
    val top = y - if (isLockedVertically) 0f else scrollY
    return Rect(left, top, widthOr(region.width) + left, heightOr(region.height) + top)
}

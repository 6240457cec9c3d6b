/*
 * Supplies a lazy layout with items taken from an interval list, each with a fixed position and
 * optional per-item key. At construction it walks every interval once. It records each item's
 * position by global index and fills indexMap with the keys the content provides. The overall
 * content size comes from those positions. getVisibleItems then turns a scroll offset and viewport
 * size into the visible items' rectangles in viewport coordinates.
 */
package app.availability.graph

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

@OptIn(ExperimentalFoundationApi::class)
class IntervalItemProvider(
    internal val indexMap: MutableMap<Any, Int>,
    private val intervals: IntervalList<ItemContent>,
) : LazyLayoutItemProvider {

    /**
     * Must be declared before contentSize, which reads it. registerItem fills indexMap as a side
     * effect, and a repeated key keeps the later global index.
     */
    val itemBounds: Map<Int, ItemPosition> = collectItems(intervals, ::registerItem).toMap()

    override val itemCount: Int = intervals.size

    /**
     * This is the far right and bottom edge over all items, using widthOr()/heightOr() with no
     * fallback argument. For example, an item at x = 100 with width 50 gives width 150. An empty
     * list gives Size(0, 0).
     */
    val contentSize: Size = run {
        var maxWidth = 0f
        var maxHeight = 0f
        for ((_, bounds) in itemBounds) {
            maxWidth = maxOf(maxWidth, bounds.x + bounds.widthOr())
            maxHeight = maxOf(maxHeight, bounds.y + bounds.heightOr())
        }
        Size(maxWidth, maxHeight)
    }

    /**
     * Only keys returned by an item's key lambda are in indexMap, so default keys and unknown keys
     * give -1.
     */
    override fun getIndex(key: Any): Int = indexMap[key] ?: -1

    override fun getKey(index: Int): Any {
        val interval = intervals[index]
        // offset is the item's index within its interval. The lambdas in ItemContent are called
        // with this local index.
        val offset = index - interval.startIndex
        // The default key is used when the interval has no key lambda or the lambda returns null.
        return interval.value.key?.invoke(offset) ?: getDefaultLazyLayoutKey(index)
    }

    override fun getContentType(index: Int): Any? {
        val interval = intervals[index]
        val offset = index - interval.startIndex
        return interval.value.contentType(offset)
    }

    @Composable
    override fun Item(index: Int, key: Any) {
        val interval = intervals[index]
        val offset = index - interval.startIndex
        interval.value.item(offset)
    }

    /**
     * Returns map of visible items with coordinates and size.
     *
     * Coordinates are left-top corner of the item inside current viewport area.
     */
    fun getVisibleItems(
        scaleX: Float,
        scaleY: Float,
        viewSize: Size,
    ): Map<Int, Rect> {
        // scaleX and scaleY act as the scroll offset. With scaleX = 200 and a width of 400, the
        // area spans x 200 to 600 in content coordinates.
        val area = Rect(scaleX, scaleY, viewSize.width + scaleX, viewSize.height + scaleY)

        val visibleItems =
            itemBounds
                .filter { (_, bounds) -> bounds.intersects(area) }
                .mapValues { (_, bounds) -> bounds.offsetInBounds(scaleX, scaleY, area) }

        return visibleItems
    }

    private fun collectItems(
        intervals: IntervalList<ItemContent>,
        content: (Int, Int, ItemContent) -> Pair<Int, ItemPosition>,
    ): List<Pair<Int, ItemPosition>> {
        val result = mutableListOf<Pair<Int, ItemPosition>>()
        intervals.forEach { interval ->
            addIntervalItems(result, content, interval)
        }
        return result.toList()
    }

    private fun addIntervalItems(
        result: MutableList<Pair<Int, ItemPosition>>,
        content: (Int, Int, ItemContent) -> Pair<Int, ItemPosition>,
        interval: IntervalList.Interval<ItemContent>,
    ) {
        val size = interval.size
        for (i in 0 until size) {
            // Global index is the interval's start plus the local position, so items are listed in
            // ascending global order.
            result += content(interval.startIndex + i, i, interval.value)
        }
    }

    private fun registerItem(
        globalIndex: Int,
        localIndex: Int,
        content: ItemContent,
    ): Pair<Int, ItemPosition> {
        val key = content.key
        if (key != null) {
            val itemKey = key(localIndex)
            // A null key result is skipped, leaving that item reachable only through its default
            // key.
            if (itemKey != null) {
                indexMap[itemKey] = globalIndex
            }
        }
        return globalIndex to content.layoutInfo(localIndex)
    }
}

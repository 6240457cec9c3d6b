package app.availability.graph

import androidx.compose.runtime.Composable

/**
 * What the availability graph's content block adds its items to: [count] items, each placed by
 * [layoutInfo] and drawn by [itemContent], all called with the item's index.
 */
interface LazyItemsSink {
    fun items(
        count: Int,
        layoutInfo: (index: Int) -> ItemPosition,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable (index: Int) -> Unit
    )
}

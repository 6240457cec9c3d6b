/*
 * Groups per-index callbacks for an item's position, optional key, content type and composable.
 */
package app.availability.graph

import androidx.compose.runtime.Composable

data class ItemContent(
    val layoutInfo: (Int) -> ItemPosition,
    val key: ((Int) -> Any)?,
    val contentType: (Int) -> Any?,
    val item: @Composable (Int) -> Unit
)

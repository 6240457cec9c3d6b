/*
 * Holds a map from item key to index, together with a content size.
 */
package app.availability.graph

import androidx.compose.ui.geometry.Size

internal class ItemsSnapshot(
    val items: Map<Any, Int>,
    val size: Size,
)

package app.availability.graph

import androidx.compose.ui.Modifier

/**
 * Every lambda takes an item index; only key may be absent.
 */
data class ItemContent(
    val layoutInfo: (Int) -> Long?,
    val key: ((Int) -> Any)?,
    val contentType: (Int) -> Any?,
    val item: (Modifier, Int, Float) -> Unit
)

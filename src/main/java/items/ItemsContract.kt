/*
 * Declares a lazy-list style items builder: count items, with optional per-index key, content type
 * and id lambdas.
 */
package items

import androidx.compose.foundation.lazy.LazyItemScope as KeyedListScope
import androidx.compose.runtime.Composable

internal interface ItemsContract {
    fun items(
        count: Int,
        key: ((Int) -> Int)? = null,
        contentType: ((Int, Int) -> Int)? = null,
        id: ((Int) -> Int?) = { null },
        itemContent: @Composable KeyedListScope.(index: Int) -> Unit
    )
}

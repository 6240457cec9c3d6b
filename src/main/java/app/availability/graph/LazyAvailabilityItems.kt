/*
 * Collects item declarations from the layout's builder block into an interval list. Each items
 * call appends one interval of count entries that share the same position, key, content type and
 * content lambdas.
 */
package app.availability.graph

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.MutableIntervalList
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
class LazyAvailabilityItems : LazyItemsSink {
  private val intervals = MutableIntervalList<ItemContent>()
  /**
   * A read-only view of the same list, so it reflects intervals added later.
   */
  val stateView: IntervalList<ItemContent> = intervals

  override fun items(
    count: Int,
    layoutInfo: (index: Int) -> ItemPosition,
    key: ((index: Int) -> Any)?,
    contentType: (index: Int) -> Any?,
    itemContent: @Composable (index: Int) -> Unit
  ) = intervals.addInterval(count, ItemContent(layoutInfo, key, contentType, itemContent))

}

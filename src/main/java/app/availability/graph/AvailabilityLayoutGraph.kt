/*
 * Lays out items at absolute positions inside a clipped viewport that is scrolled by an offset
 * animator. On each measure pass, updateSnapshot reuses or rebuilds a snapshot of the item index
 * map and viewport size, and a rebuild also gives the animator new scroll bounds. The provider
 * then returns the items visible at the animator's current translation. Each of those is measured
 * at the fixed size of its bounds and placed at its top-left corner.
 */
package app.availability.graph

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AvailabilityLayoutGraph(
  modifier: Modifier = Modifier,
  offsetAnimator: OffsetAnimator = rememberOffsetAnimator(),
  content: LazyAvailabilityItems.() -> Unit
) {
  val itemProvider = rememberItemProvider(content)
  // Held in composition state so the snapshot survives between measure passes and updateSnapshot
  // can reuse it.
  var currentLayout by remember { mutableStateOf(null as ItemsSnapshot?) }
  LazyLayout(
    itemProvider = { itemProvider },
    modifier = modifier.clipToBounds(),
    measurePolicy = { constraints ->
      val viewportSize = Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
      currentLayout = updateSnapshot(currentLayout, offsetAnimator, itemProvider, viewportSize)
      val itemBounds = itemProvider.getVisibleItems(
        offsetAnimator.translateX.value,
        offsetAnimator.translateY.value,
        viewportSize
      )
      val placed = itemBounds.map { (index, bounds) ->
        measure(index, Constraints.fixed(bounds.width.toInt(), bounds.height.toInt())) to bounds.topLeft
      }
      layout(constraints.maxWidth, constraints.maxHeight) {
        // measure returns a list of placeables for each index, and every one of them is placed at
        // that item's top-left corner.
        for ((placeables, position) in placed) {
          for (placeable in placeables) {
            placeable.place(position.x.toInt(), position.y.toInt())
          }
        }
      }
    }
  )
}

private fun contentSizeOf(itemProvider: IntervalItemProvider): Size {
  val size = itemProvider.contentSize
  return Size(size.width, size.height)
}

// Reuses the snapshot while the items and viewport are unchanged; otherwise
// builds a new one and updates the scroll bounds of the offset animator.
private fun updateSnapshot(
  snapshot: ItemsSnapshot?,
  offsetAnimator: OffsetAnimator,
  itemProvider: IntervalItemProvider,
  viewportSize: Size
): ItemsSnapshot {
  // The index map is compared by reference, so a rebuilt map forces a new snapshot even when its
  // contents are the same.
  if (snapshot != null && snapshot.items === itemProvider.indexMap && snapshot.size == viewportSize) {
    return snapshot
  }
  val newSnapshot = ItemsSnapshot(itemProvider.indexMap, viewportSize)
  val contentSize = contentSizeOf(itemProvider)
  // Scroll bounds are content size minus viewport size, clamped at zero; content of 1200x800 in a
  // 1000x900 viewport gives Rect(0, 0, 200, 0), so there is no vertical scrolling.
  offsetAnimator.updateBounds(
    newSnapshot,
    Rect(
      0f,
      0f,
      (contentSize.width - viewportSize.width).coerceAtLeast(0f),
      (contentSize.height - viewportSize.height).coerceAtLeast(0f)
    )
  )
  return newSnapshot
}

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Arrangement for three items: the first item starts at the beginning of the main axis, the
 * second one is centered where there is room for it and the last one ends at the end.
 */
private val spaceBetween3Responsively: Arrangement.HorizontalOrVertical = object : Arrangement.HorizontalOrVertical {
    override val spacing = 0.dp

    // Both orientations place items the same way and layoutDirection is not read.
    override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        placeItems(totalSize, sizes, outPositions)
    }

    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        placeItems(totalSize, sizes, outPositions)
    }

    override fun toString(): String = "Arrangement#SpaceBetween3Responsively"
}

/**
 * Returns the gaps that follow each of the three items.
 */
fun computeSpaceBetweenSizes(totalSize: Int, itemSizes: IntArray): List<Int> {
    // Items that fill the space exactly get no gaps.
    if (itemSizes.sum() == totalSize) {
        return listOf(0, 0, 0)
    }
    // Gap that centers the second item, without pushing it before the end of the first one
    val gapAfterFirst = maxOf(minOf(totalSize / 2 - itemSizes[1] / 2 - itemSizes.first(), totalSize - itemSizes.sum()), 0)
    // The second gap takes what remains, so the last item ends at totalSize. For total 100 and
    // sizes 20, 10, 30: gaps 25 and 15, positions 0, 45, 70.
    val gapAfterSecond = totalSize - itemSizes.sum() - gapAfterFirst
    return listOf(gapAfterFirst, gapAfterSecond, 0)
}

/**
 * Returns an arrangement that places three items at the start, the center and the end of the
 * main axis.
 */
fun getSpaceBetween3Responsively(): Arrangement.HorizontalOrVertical {
    return spaceBetween3Responsively
}

/**
 * Place elements to a given array, based on the provided total size and individual size of
 * each item.
 *
 * @param totalSize Available space
 * @param size Size of each item
 * @param outPosition Output list of positions for each item
 */
fun placeItems(totalSize: Int, size: IntArray, outPosition: IntArray) {
    // Expects exactly three sizes, since gaps are looked up per item index.
    val spaces = computeSpaceBetweenSizes(totalSize, size)
    var current = 0f
    size.forEachIndexed { index, itemSize ->
        outPosition[index] = current.roundToInt()
        current += itemSize + spaces[index].toFloat()
    }
}

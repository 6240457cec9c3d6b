/*
 * Keeps two image sizes in Compose state, so reads recompose on change; setSize writes both, while
 * setMinSizeValue writes only the one height reads.
 */
package markdown

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

class SizeHolder(override val density: Density) : MarkdownImageState {
    private val minSize = mutableStateOf(Size.Zero)
    private val maxSize = mutableStateOf(Size.Zero)
    /**
     * Both getters expose the Size's packedValue.
     */
    override val width get() = maxSize.value.packedValue
    override val height get() = minSize.value.packedValue
    override fun setSize(size: Size) {
        setMinSizeValue(size)
        maxSize.value = size
    }

    fun setMinSizeValue(size: Size) {
        minSize.value = size
    }
}

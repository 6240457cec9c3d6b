/*
 * Paints a rectangle from an ImageBitmap, scaled to the size it is drawn at. The Painter base
 * calls applyAlpha and applyColorFilter when those values change. Returning true keeps the values
 * here, and onDraw passes them straight to drawImage instead of the base drawing through a layer.
 * The source region is checked once at construction, and its size becomes the intrinsic size.
 * Equality and hashing cover the image, the region and filterQuality, but not alpha or the color
 * filter.
 */
package ui.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {

    private var alpha: Float = 1f
    private var colorFilter: ColorFilter? = null
    /**
     * It is public and mutable and is read on every draw, so changing it also changes the result
     * of equals and hashCode.
     */
    var filterQuality: FilterQuality = FilterQuality.Low

    /**
     * validateSize throws IllegalArgumentException on a negative offset or size, or on a size
     * larger than the image. For example, srcSize 120x50 on a 100x50 image fails. It runs during
     * construction, after image has been set.
     */
    private val packedSize = validateSize(srcOffset, srcSize)

    override val intrinsicSize: Size
        get() = packedSize.toSize()

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun DrawScope.onDraw() {
        // The destination size is the draw-scope size rounded to whole pixels. For example, 10.5 x
        // 20.4 becomes 11 x 20.
        drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = IntSize(
                Math.round(size.width),
                Math.round(size.height)
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image" +
                ", srcOffset=$srcOffset" +
                ", srcSize=$srcSize" +
                ", filterQuality=$filterQuality" +
                ")"
    }

    /**
     * Validates that [size] is contained within the bounds of the [image].
     */
    private fun validateSize(offset: IntOffset, size: IntSize): IntSize {
        require(
            offset.x >= 0 &&
                    offset.y >= 0 &&
                    size.width >= 0 &&
                    size.height >= 0 &&
                    size.width <= image.width &&
                    size.height <= image.height
        )
        return size
    }
}

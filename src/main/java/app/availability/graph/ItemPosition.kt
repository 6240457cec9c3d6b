/*
 * Holds an item's coordinates, size and whether it stays fixed on either axis.
 */
package app.availability.graph

data class ItemPosition(
    val x: Float,
    val y: Float,
    private val width: Float,
    private val height: Float,
    val lockHorizontally: Boolean = false,
    val lockVertically: Boolean = false
) {
    /**
     * A stored size of -1 means unset, so the default is returned.
     */
    fun widthOr(defaultValue: Float = 0f): Float {
        return if (width == -1f) defaultValue else width
    }

    fun heightOr(defaultValue: Float = 0f): Float {
        return if (height == -1f) defaultValue else height
    }

    companion object
}

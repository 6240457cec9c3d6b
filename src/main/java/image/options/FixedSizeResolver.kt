/*
 * Implements SizeResolver by always returning the size given at construction; two instances are
 * equal exactly when their sizes are equal.
 */
package image.options

import geometry.Size

/**
 * 输出具体尺寸
 */
private class FixedSizeResolver(private val size: Size) : SizeResolver {
    override suspend fun resolve() = size

    override fun equals(other: Any?): Boolean {
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return javaClass.hashCode() * 31 + size.hashCode()
    }
}

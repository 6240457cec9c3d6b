package app.histogram

/**
 * Walks the non-empty buckets of a histogram's samples: each step gives the bucket's range
 * [min, max), its sample count and, for dense samples, its bucket index.
 */
interface SampleIterator {
    /** True while the bucket under the iterator may still take samples. */
    val isRecordOpen: Boolean

    /** The bucket's index among the ranges, or -1 where buckets have no index. */
    val index: Int

    val min: Int

    val isDone: Boolean

    /** Exclusive upper bound of the bucket. */
    val max: Long

    val count: Int

    fun next()
}

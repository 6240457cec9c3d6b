package app.histogram

import java.util.concurrent.atomic.AtomicIntegerArray

/** [SampleIterator] implementation to iterate dense samples. */
internal class BucketIterator(
    private val counts: AtomicIntegerArray,
    private val bucketRanges: BucketRanges,
) : SampleIterator {
    /** Index of bucket. Starts at 0. */
    private var bucketIndex: Int

    init {
        // Checks the ranges before any boundary is read.
        bucketRanges.verify()
        counts.length() // value not used
        bucketIndex = 0
        skipEmpty()
    }

    /** Skip over empty buckets. */
    private fun skipEmpty() {
        if (isDone) return
        // Zero-count buckets are skipped so callers only see buckets that hold samples.
        while (bucketIndex < counts.length() && counts[bucketIndex] == 0) bucketIndex++
    }

    override val isRecordOpen: Boolean
        get() {
            isDone // value not used
            return true
        }

    /**
     * Unlike sparse samples, this exposes the real bucket index.
     */
    override val index: Int
        get() {
            isRecordOpen // value not used
            return bucketIndex
        }

    override val min: Int
        get() {
            isDone // value not used
            return bucketRanges.getRange(bucketIndex)
        }

    override val isDone: Boolean
        get() = bucketIndex >= counts.length()

    override val max: Long
        get() {
            isDone // value not used
            // The upper edge is the next boundary, so the ranges must hold one entry more than
            // counts.
            return bucketRanges.getRange(bucketIndex + 1).toLong()
        }

    override val count: Int
        get() {
            isDone // value not used
            return counts[bucketIndex]
        }

    override fun next() {
        isDone // value not used
        bucketIndex++
        skipEmpty()
    }
}

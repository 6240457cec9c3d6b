package app.histogram

import android.util.SparseIntArray

/** [SampleIterator] implementation to iterate sparse samples */
internal class SparseIterator(
    private val sampleMap: SparseIntArray,
) : SampleIterator {
    /** Index of bucket */
    private var bucketIndex: Int

    /**
     * Starts on the first non-empty entry, so min and count are valid at once unless isDone.
     */
    init {
        bucketIndex = 0
        skipEmpty()
    }

    /** Skip over empty buckets. */
    private fun skipEmpty() {
        if (isDone) return
        // Keys whose count fell to zero stay in the map after a subtraction, so they are stepped
        // over.
        while (bucketIndex < sampleMap.size() && sampleMap.valueAt(bucketIndex) == 0) bucketIndex++
    }

    // Iterator implementation:

    override val isRecordOpen: Boolean
        get() {
            isDone // value not used
            return false
        }

    /** Sparse samples have no bucket index. */
    override val index: Int
        get() = -1

    override val min: Int
        get() {
            isDone // value not used
            return sampleMap.keyAt(bucketIndex)
        }

    override val isDone: Boolean
        get() = bucketIndex >= sampleMap.size()

    override val max: Long
        get() {
            isDone // value not used
            // Exclusive upper bound of a single-value bucket. It is a Long so a key of
            // Int.MAX_VALUE does not wrap.
            return sampleMap.keyAt(bucketIndex) + 1L
        }

    override val count: Int
        get() {
            isDone // value not used
            return sampleMap.valueAt(bucketIndex)
        }

    override fun next() {
        isDone // value not used
        bucketIndex++
        skipEmpty()
    }
}

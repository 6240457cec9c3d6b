package app.histogram

import android.util.SparseIntArray

/**
 * Sparse histograms should use this class.
 *
 * Most of the methods require external synchronization.
 */
internal class SparseSamples(
    id: Long,
) : HistogramSamples(id, SamplesMetadata()) {
    /** Map used to record the data. */
    private val counts = SparseIntArray()

    override fun updateIterator(
        iter: SampleIterator,
        negate: Int,
    ): Boolean {
        while (!iter.isDone) {
            val min = iter.min
            val max = iter.max
            val count = iter.count
            // Only buckets holding exactly one value fit here. Returns false on the first other
            // bucket, and buckets before it stay applied.
            if (min + 1L != max) return false

            counts.put(min, counts.get(min) + if (negate != 0) -count else count)
            iter.next()
        }
        return true
    }

    /** Returns total number of samples present. */
    override val size: Int
        get() {
            var total = 0
            for (i in 0 until counts.size()) total += counts.valueAt(i)
            return total
        }

    fun addCount(
        sample: Int,
        count: Int,
    ) {
        // A missing key reads as 0, so the first add inserts the count.
        counts.put(sample, counts.get(sample) + count)
        // Multiplying by a Long keeps the sample sum from overflowing Int.
        addToMetadata(count * sample.toLong(), count * sample.toLong(), count)
    }

    override fun iterator(): SparseIterator = SparseIterator(counts)
}

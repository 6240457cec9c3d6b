package app.histogram

import java.util.concurrent.atomic.AtomicIntegerArray

/**
 * The samples of a bucketed (exponential or linear) histogram: one count per bucket of [buckets].
 */
class PersistentSamples(
    id: Long,
    val buckets: BucketRanges,
) : HistogramSamples(id, SamplesMetadata()) {
    private val counts = AtomicIntegerArray(buckets.size())

    fun accumulate(value: Int, count: Int) {
        counts.addAndGet(buckets.bucketOf(value), count)
        addToMetadata(count.toLong() * value, count.toLong() * value, count)
    }

    override val size: Int
        get() = (0 until counts.length()).sumOf { counts[it] }

    override fun iterator(): SampleIterator = BucketIterator(counts, buckets)

    /** Operation 0 adds the iterator's counts and 1 subtracts them; a bucket of other edges fails. */
    override fun updateIterator(sampleIterator: SampleIterator, operation: Int): Boolean {
        while (!sampleIterator.isDone) {
            val bucket = buckets.bucketOf(sampleIterator.min)
            if (buckets.getRange(bucket) != sampleIterator.min || buckets.getRange(bucket + 1).toLong() != sampleIterator.max) {
                return false
            }
            counts.addAndGet(bucket, if (operation == 0) sampleIterator.count else -sampleIterator.count)
            sampleIterator.next()
        }
        return true
    }
}

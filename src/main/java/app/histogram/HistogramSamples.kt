/*
 * Base class for sample stores. Running sum, sum of squares, a count kept in flags and the
 * single-sample slot all live as atomics in metadata, while subclasses hold bucket data. merge and
 * subtract first adjust the totals by the other store's values. They then pass that store's
 * iterator to updateIterator, with operation 0 for merge and 1 for subtract.
 */
package app.histogram

import java.util.concurrent.atomic.AtomicInteger

abstract class HistogramSamples(
    histogramId: Long,
    private val metadata: SamplesMetadata
) {

    /**
     * Takes histogramId only while the metadata id is still 0; an id already set is kept.
     */
    init {
        if (metadata.id != 0L) {
            metadata.id.compareTo(histogramId)
        }
        if (metadata.id == 0L) {
            metadata.id = histogramId
        }
    }



    abstract fun iterator(): SampleIterator
    abstract fun updateIterator(sampleIterator: SampleIterator, operation: Int): Boolean

    abstract val size: Int

    val id: Long
        get() = metadata.id

    val sum: Long
        get() = metadata.sum.get()

    val sumSquares: Long
        get() = metadata.sumSquares.get()
    val flags: Int
        get() = metadata.flags.get()

    val singleSample: AtomicInteger
        get() = metadata.singleSample

    /**
     * Tries the single-sample slot first and updates totals only when that succeeds; otherwise it
     * returns false with no change. Example: sample 3, count 2 and threshold 10 add 6 to both sum
     * and sumSquares; with sample 12, sumSquares gets 0.
     */
    fun addSampleIfValid(sample: Int, threshold: Int, count: Int, bucket: Int): Boolean {
        val singleSample: AtomicInteger = singleSample
        val addToBucket: Boolean = AtomicSingleSample.addToBucket(
            AtomicSingleSample.requireAtomicSample(singleSample),
            bucket,
            count
        )
        if (addToBucket) {
            addToMetadata(count.toLong() * sample, count.toLong() * (if (sample < threshold) sample else 0), count)
            return true
        }
        return false
    }

    fun merge(samples: HistogramSamples) {
        addToMetadata(samples.sum, samples.sumSquares, samples.flags)
        updateIterator(
            samples.iterator(),
            0
        )
    }

    fun subtract(samples: HistogramSamples) {
        addToMetadata(-samples.sum, -samples.sumSquares, -samples.flags)
        updateIterator(
            samples.iterator(),
            1
        )
    }

    /**
     * The three adds are separate atomics, so a concurrent reader can see the sum updated before
     * the count.
     */
    fun addToMetadata(sumDelta: Long, sumSquaresDelta: Long, countDelta: Int) {
        metadata.sum.getAndAdd(sumDelta)
        metadata.sumSquares.getAndAdd(sumSquaresDelta)
        metadata.flags.getAndAdd(countDelta)
    }

    companion object
}

/*
 * Snapshots histograms and passes each consistent, non-empty result to a HistogramFlattener. The
 * snapshot is taken first, which already moves the data out of the histogram, and is checked
 * afterwards. Order or checksum corruption throws. Smaller inconsistencies are not flattened;
 * instead their bits are OR-ed into flags under the histogram id. inProgress makes an overlapping
 * call throw instead of waiting.
 */
package app.histogram

import java.util.concurrent.atomic.AtomicBoolean

import androidx.collection.LongSparseArray

class SnapshotManager(private val flattener: HistogramFlattener) {
    /**
     * Union of the inconsistency bits seen so far for each histogram id; it is written only when
     * new bits appear.
     */
    private val flags: LongSparseArray<Int> = LongSparseArray()
    private val inProgress: AtomicBoolean = AtomicBoolean(false)

    private fun processHistogram(histogram: Histogram, samples: HistogramSamples) {
        try {
            if (inProgress.getAndSet(true)) {
                throw IllegalStateException("Concurrent access detected. It is not supported")
            }
            val findInconsistencies: Int = histogram.findInconsistencies(samples)
            if ((findInconsistencies and 2) != 0) {
                throw IllegalStateException("Bucket order corruption detected")
            }
            if ((findInconsistencies and 1) != 0) {
                throw IllegalStateException("Bucket corruption detected via checksum")
            }
            if (findInconsistencies != 0) {
                val num: Int
                val stored: Int? = flags.get(histogram.histogramId)
                if (stored == null) {
                    num = 0
                } else {
                    num = stored
                }
                // Example: stored 4 and found 8 stores 12; finding 4 again changes nothing, so
                // there is no write.
                val flagToStore: Int = findInconsistencies or num
                if (flagToStore != num) {
                    flags.put(histogram.histogramId, flagToStore)
                }
            } else if (samples.size > 0) {
                flattener.flatten(histogram, samples)
            }
        } finally {
            inProgress.set(false)
        }
    }

    /**
     * snapshot has already removed these samples from the histogram, so if processing throws they
     * are never flattened.
     */
    fun record(histogram: Histogram) {
        processHistogram(histogram, histogram.snapshot())
    }

    fun recordAll(histograms: Array<Histogram>) {
        for (histogram in histograms) {
            record(histogram)
        }
    }
}

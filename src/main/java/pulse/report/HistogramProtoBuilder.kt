/*
 * Turns histogram snapshots into HistogramProto messages. Each addHistogram call appends one proto
 * to an internal list and fills in its name, hash, sums and a compacted bucket array.
 * drainHistograms hands out the accumulated list once and then empties it. The buckets list is
 * scratch storage that every call reuses.
 */
package pulse.report

import app.histogram.Hashes
import app.histogram.HistogramSamples
import pulse.report.HistogramProto.Bucket

internal class HistogramProtoBuilder() {
    private val histograms: ArrayList<HistogramProto> = arrayListOf<HistogramProto>()
    /**
     * Scratch list for one histogram's buckets; it is cleared before and after each use, so
     * nothing carries over between calls.
     */
    private val buckets: ArrayList<Bucket> = arrayListOf<Bucket>()

    fun addHistogram(histogramPrefix: String, histogramName: String, snapshot: HistogramSamples) {
        buckets.clear()
        val hp =
            HistogramProto().apply {
                histograms.add(this)
                histogramName.let { name ->
                    (histogramPrefix + name).let { fqName ->
                        this.name = fqName
                        // The stored name and its hash both use the prefixed name, so "Net." plus
                        // "Latency" yields "Net.Latency".
                        nameHash = Hashes.md5Hash(fqName)
                    }
                }
                // A zero sum is left unset, while sumSquares is always written.
                snapshot.getSum().let { sum ->
                    if (sum != 0L) {
                        this.sum = sum
                    }
                }
                this.sumSquares = snapshot.getSumSquares()
                snapshot.iterator().let { it ->
                    while (!it.isDone()) {
                        it.getMin().let { min: Int ->
                            it.getMax().let { max: Long ->
                                it.getCount().let { count: Int ->
                                    this@HistogramProtoBuilder.buckets.add(
                                        Bucket().apply {
                                            this.min = min.toLong()
                                            this.max = max
                                            if (count != 1) this.count = count.toLong()
                                        }
                                    )
                                }
                            }
                        }
                        it.next()
                    }
                }
                this.buckets = this@HistogramProtoBuilder.buckets.toTypedArray()
                this@HistogramProtoBuilder.buckets.clear()
                // This is a forward pass: each bucket's max is compared with the next bucket's min
                // before that next bucket is touched, so the comparison sees the original value.
                // Example: buckets (min,max) of (1,2), (2,5) and (5,6) lose the first max, then
                // the second max, then the third min, because 6 equals 5 + 1.
                var i = 0
                val end = this.buckets.size
                while (i < end) {
                    var bucket = this.buckets[i]
                    ++i
                    if ((i < this.buckets.size) && (bucket.max == this.buckets[i].min)) {
                        // drop the max when it equals the next bucket's min
                        bucket.max = null
                    } else {
                        (bucket.min + 1).let { minPlusOne: Long ->
                            if (bucket.max == minPlusOne) {
                                // drop the min when the bucket holds a single value
                                bucket.min = null
                            }
                        }
                    }
                }
            }
    }

    fun drainHistograms(): Array<HistogramProto> =
        try {
            histograms.toTypedArray()
        } finally {
            histograms.clear()
        }
}

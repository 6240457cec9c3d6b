package app.histogram

/** Implementation for sparse histogram. */
class SparseHistogram internal constructor(
    name: String,
) : Histogram(name) {
    /** Lock for thread-safe ops on histogram. */
    private val lock = Any()

    /** Histogram samples. */
    private val samples = SparseSamples(Hashes.md5Hash(name))

    /** Accumulates all samples taken out by [snapshot]. */
    private val backup = SparseSamples(samples.id)

    override fun accumulate(
        sample: Int,
        count: Int,
    ) {
        // Zero and negative counts are dropped rather than recorded.
        if (count <= 0) {
            // negative counts are removing previous accumulated data,
            // but sparse histogram doesn't support it
            return
        }
        synchronized(lock) { samples.addCount(sample, count) }
    }

    override fun accumulateOne(sample: Int) {
        accumulate(sample, 1)
    }

    override fun hasSameConfig(
        minimum: Int,
        maximum: Int,
        bucketCount: Int,
    ): Boolean = false // sparse histogram never has same config anyway

    override val histogramId: Long
        get() = samples.id

    override fun snapshot(): HistogramSamples {
        val snapshot = SparseSamples(histogramId)
        // Copy, subtract and backup run under one lock. Otherwise a sample recorded between merge
        // and subtract could be lost or counted twice. Each snapshot holds only the samples added
        // since the previous one.
        synchronized(lock) {
            snapshot.merge(samples)
            samples.subtract(snapshot)
            backup.merge(snapshot)
        }
        return snapshot
    }

    companion object {
        fun getOrCreate(
            manager: HistogramComponent,
            name: String,
        ): Histogram {
            var histogram = manager.getHistogram(name)
            if (histogram == null) {
                // Uses the returned instance, since an earlier registration under this name wins.
                histogram = manager.registerHistogram(SparseHistogram(name))
            }
            // Throws if the name was first registered as a different histogram type.
            if (histogram !is SparseHistogram) throw IllegalStateException("Already registered as non-sparse histogram")
            return histogram
        }
    }
}

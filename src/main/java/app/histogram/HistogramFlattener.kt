package app.histogram

/** Takes the samples a SnapshotManager snapshots from each histogram that has any. */
fun interface HistogramFlattener {
    fun flatten(histogram: Histogram, samples: HistogramSamples)
}

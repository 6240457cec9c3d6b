package app.histogram

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * The totals kept beside a histogram's samples: its id (0 until set), the sum of the samples, the
 * sum HistogramSamples names sumSquares, the running sample count (flags) and the packed single
 * sample (AtomicSingleSample).
 */
class SamplesMetadata {
    var id: Long = 0L
    val sum = AtomicLong()
    val sumSquares = AtomicLong()
    val flags = AtomicInteger()
    val singleSample = AtomicInteger()
}

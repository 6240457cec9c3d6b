package app.histogram

import android.util.Log

/**
 * Linear histogram implementation.
 */
open class LinearHistogram(
    name: String,
    ranges: BucketRanges,
) : ExponentialHistogram(name, ranges) {
    internal class LinearBuilder(
        name: String,
        minimum: Int,
        maximum: Int,
        bucketCount: Int,
    ) : HistogramDescriptor(name, LinearHistogram::class.java, minimum, maximum, bucketCount) {
        /**
         * One more boundary than buckets, because each bucket needs a lower and an upper edge.
         */
        override fun createBucketRanges(): BucketRanges = BucketRanges(bucketCount + 1).also {
            setLinearRanges(minimum, maximum, it)
        }

        override fun createHistogram(ranges: BucketRanges): LinearHistogram = LinearHistogram(name, ranges)
    }

    companion object {
        private const val TAG = "LinearHistogram"

        /**
         * Returns validated static histogram.
         *
         * If constructor arguments are invalid, construction arguments are modified to fit within
         * the limits and a message is written to logs.
         */
        fun create(
            manager: HistogramComponent,
            name: String,
            minimum: Int,
            maximum: Int,
            bucketCount: Int,
        ): Histogram {
            val config = ExponentialHistogram.buildConfig(name, minimum, maximum, bucketCount)
            if (!config.valid) {
                Log.e(TAG, "Requested histogram construction arguments were changed. See details above.")
            }
            // Built from the adjusted config values, not the raw arguments.
            return LinearBuilder(name, config.minimum, config.maximum, config.bucketCount).getOrCreate(manager)
        }

        /** Fills [ranges] with evenly spaced boundaries between [minimum] and [maximum] and seals it. */
        fun setLinearRanges(
            minimum: Int,
            maximum: Int,
            ranges: BucketRanges,
        ) {
            // Doubles keep the weighted products from overflowing Int on large bounds.
            val d0 = minimum.toDouble()
            val d1 = maximum.toDouble()
            val bucketCount = ranges.size()
            for (i in 1 until bucketCount) {
                // Interpolates between the bounds so index 1 gets minimum and index size-1 gets
                // maximum, and adding 0.5 rounds to nearest for non-negative values. Example:
                // minimum 1, maximum 10, size 5 gives boundaries 1, 4, 7, 10.
                val value = ((bucketCount - 1 - i) * d0 + (i - 1) * d1) / (bucketCount - 2) + 0.5
                ranges.setRange(i, value.toInt())
            }
            ranges.setRange(ranges.size(), Int.MAX_VALUE)
            ranges.freeze()
        }
    }
}

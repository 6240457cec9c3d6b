/*
 * Builds histograms whose bucket boundaries grow roughly geometrically from a minimum to a
 * maximum. buildConfig repairs bad arguments and logs each change. HistogramDescriptor.getOrCreate
 * then looks the name up through a HistogramComponent; on a miss it creates the ranges, registers
 * them and registers a new histogram. Existing or new, the histogram must match the expected class
 * and config. Each instance keeps two PersistentSamples that share one set of ranges and one id:
 * samples gathers new data, and loggedSamples receives whatever snapshot moves out of it.
 */
package app.histogram

import android.util.Log
import java.util.Locale

open class ExponentialHistogram(name: String, bucketRanges: BucketRanges) :
    Histogram(name) {
    /**
     * Holds what was recorded since the last snapshot; snapshot subtracts from it the amounts it
     * reports.
     */
    private val samples: PersistentSamples
    /**
     * Collects every copy that snapshot has taken out of samples, under the same id.
     */
    private val loggedSamples: PersistentSamples
    /**
     * Taken from samples, whose id init seeds with Hashes.md5Hash(name).
     */
    override val histogramId: Long
        get() = samples.id

    companion object {
        /**
         * Bad arguments don't fail here: buildConfig replaces them and this only logs a summary.
         * The adjusted values are then used for both lookup and creation, so a repeat call with
         * the same raw arguments is adjusted the same way and passes the config check.
         */
        fun getOrCreateHistogram(
            manager: HistogramComponent,
            name: String,
            minimum: Int,
            maximum: Int,
            bucketCount: Int
        ): Histogram {
            val buildConfig = buildConfig(
                name,
                minimum,
                maximum,
                bucketCount
            )
            if (!buildConfig.valid) {
                Log.e("Histogram", "Requested histogram construction arguments were changed. See details above.")
            }
            return ExponentialHistogram.HistogramDescriptor(
                name,
                ExponentialHistogram::class.java,
                buildConfig.minimum,
                buildConfig.maximum,
                buildConfig.bucketCount
            ).getOrCreate(manager)
        }

        /**
         * Writes boundary 1 as minimum. Each later index gets current moved one equal share, in
         * log space, of the remaining distance to maximum, so the spacing is even on a log scale.
         * Example: size 5, minimum 1, maximum 1000 writes 10, 100 and 1000 at indexes 2 to 4. The
         * last boundary is Int.MAX_VALUE, and the ranges are then frozen.
         */
        fun fillExponentialRanges(
            minimum: Int,
            maximum: Int,
            ranges: BucketRanges
        ) {
            val log = kotlin.math.ln(maximum.toDouble())
            ranges.setRange(1, minimum)
            val size = ranges.size()
            var current = minimum
            var i = 1
            while (size > ++i) {
                val log2 = kotlin.math.ln(current.toDouble())
                val round = Math.round(Math.exp(
                        log2 + (log - log2) / (size - i).toDouble()
                    )
                ).toInt()
                // When rounding fails to move forward, the boundary grows by 1 so boundaries stay
                // strictly increasing. Example: minimum 1, maximum 3, size 5 gives exp(ln 3 / 3) ≈
                // 1.44, which rounds to 1, so index 2 becomes 2.
                if (round > current) {
                    current = round
                } else {
                    current++
                }
                ranges.setRange(i, current)
            }
            ranges.setRange(ranges.size(), Int.MAX_VALUE)
            ranges.freeze()
        }

        /**
         * Applies its repairs in a fixed order. First minimum is raised to 1 and maximum lowered
         * to 2147483646 (Int.MAX_VALUE − 1). Then bucketCount is capped at 1002, minimum and
         * maximum are swapped if reversed, and bucketCount is raised to at least 3. Last,
         * bucketCount is limited to maximum − minimum + 2. Each repair logs a message and clears
         * valid.
         */
        fun buildConfig(
            name: String,
            minimum: Int,
            maximum: Int,
            bucketCount: Int
        ): BucketConfig {
            val bucketConfig = BucketConfig(
                true,
                java.lang.Math.max(minimum, 1),
                java.lang.Math.min(maximum, 2147483646),
                bucketCount
            )
            if (bucketConfig.bucketCount > 1002) {
                val format = String.format(
                    Locale.US,
                    "Number of buckets was limited to %d instead of requested %d.",
                    1002,
                    bucketConfig.bucketCount
                )
                Log.e("Histogram", format)
                bucketConfig.valid = false
                bucketConfig.bucketCount = 1002
            }
            if (bucketConfig.minimum > bucketConfig.maximum) {
                Log.e("Histogram", "Minimum value is greater than maximum value, they were swaped.")
                bucketConfig.valid = false
                val previousMinimum = bucketConfig.minimum
                bucketConfig.minimum = bucketConfig.maximum
                bucketConfig.maximum = previousMinimum
            }
            if (bucketConfig.bucketCount < 3) {
                val format = String.format(
                    Locale.US,
                    "Minimum number of buckets was increased to 3 instead of requested %d.",
                    bucketConfig.bucketCount
                )
                Log.e("Histogram", format)
                bucketConfig.valid = false
                bucketConfig.bucketCount = 3
            }
            // This runs after the floor of 3, so it can undo it. Example: minimum 5, maximum 7 and
            // 10 buckets gives a limit of 4; minimum equal to maximum gives 2, and bucketCount
            // ends at 2.
            val maxBucketCount: Int = bucketConfig.maximum - bucketConfig.minimum + 2
            if (bucketConfig.bucketCount > maxBucketCount) {
                val format = String.format(
                    Locale.US,
                    "Number buckets was limited to %d according to minimum and maximum value.",
                    maxBucketCount
                )
                Log.e("Histogram", format)
                bucketConfig.valid = false
                bucketConfig.bucketCount = maxBucketCount
            }
            return bucketConfig
        }
    }

    init {

        // Both stores share bucketRanges, and loggedSamples reuses the id of samples, so merges
        // between them line up bucket by bucket.
        samples = PersistentSamples(
            Hashes.md5Hash(name),
            bucketRanges
        )
        loggedSamples = PersistentSamples(
            samples.id,
            bucketRanges
        )
    }

    /**
     * A mutable holder that buildConfig edits in place; valid starts true and is set false by any
     * adjustment.
     */
    class BucketConfig   constructor(
        var valid: Boolean,
        minimum: Int,
        maximum: Int,
        bucketCount: Int
    ) {
        var maximum: Int = 0
        var minimum: Int = 0
        var bucketCount: Int = 0

        init {
            this.minimum = minimum
            this.maximum = maximum
            this.bucketCount = bucketCount
        }
    }

    /**
     * Checks against the stored ranges rather than constructor arguments: bucketCount is
     * buckets.size(), and minimum and maximum are the boundaries at index 1 and at size − 1.
     */
    override fun hasSameConfig(minimum: Int, maximum: Int, bucketCount: Int): Boolean {

        return bucketCount == this.bucketCount && minimum == firstBucketValue && maximum == lastBucketValue
    }

    val bucketCount: Int
        get() = buckets.size()

    fun getBucketValue(index: Int): Int {
        return buckets.getRange(index)
    }

    /**
     * Gives -1 when there are fewer than two ranges, so it then can't match a real maximum.
     */
    private val lastBucketValue: Int
        get() {
            val buckets: BucketRanges = buckets
            if (buckets.size() < 2) {
                return -1
            }
            return buckets.getRange(buckets.size() - 1)
        }

    private val firstBucketValue: Int
        get() {
            val buckets: BucketRanges = buckets
            if (buckets.size() < 2) {
                return -1
            }
            return buckets.getRange(1)
        }

    val buckets: BucketRanges
        get() = samples.buckets

    /**
     * Each call returns only what was recorded since the previous call, because the returned copy
     * is subtracted from samples and added to loggedSamples.
     */
    override fun snapshot(): HistogramSamples {
        val copySnapshot = copySnapshot()
        samples.subtract(copySnapshot)
        loggedSamples.merge(copySnapshot)
        return copySnapshot
    }

    /**
     * A fresh store with the same id and ranges, filled by merge, so later accumulation into
     * samples doesn't change it.
     */
    fun copySnapshot(): PersistentSamples {
        val persistentSamples: PersistentSamples =
            PersistentSamples(
                samples.id,
                buckets
            )
        persistentSamples.merge(samples)
        return persistentSamples
    }

    // Bit 1: invalid ranges checksum, bit 2: unordered buckets,
    // bits 4 and 8: count mismatch in either direction.
    override fun findInconsistencies(samples: HistogramSamples): Int {
        // Sets bit 2 if any boundary fails to exceed the one before it. Then it compares
        // samples.flags, which addToMetadata uses as a running count, with samples.size. A
        // difference of up to 5 either way is tolerated. Example: flags 10 and size 3 give a delta
        // of 7, which adds bit 4.
        val count: Int = bucketCount
        var previousValue = -1
        var index = 0
        var result = 0
        while (index < count) {
            val bucketValue = getBucketValue(index)
            if (previousValue >= bucketValue) {
                result = 2
            }
            index++
            previousValue = bucketValue
        }
        if (!buckets.isValid) {
            result = result or 1
        }
        val delta = (samples.flags - samples.size).toLong()
        if (delta != 0L) {
            var saturated = delta.toInt()
            if (saturated.toLong() != delta) {
                saturated = Int.MAX_VALUE
            }
            if (saturated > 0) {
                if (saturated > 5) {
                    return result or 4
                }
            } else if (-saturated > 5) {
                return result or 8
            }
        }
        return result
    }

    override fun accumulateOne(sample: Int) {
        accumulate(sample, 1)
    }

    override fun accumulate(sample: Int, count: Int) {
        getBucketValue(0)
        getBucketValue(bucketCount)
        // Clamps the sample into 0..2147483646, so -3 is recorded as 0 and Int.MAX_VALUE as
        // 2147483646. Zero or negative counts are then dropped.
        val clamped = if (sample > 2147483646) 2147483646 else sample
        val value: Int = if (clamped < 0) 0 else clamped
        if (count <= 0) {
            return
        }
        samples.accumulate(value, count)
    }

    /**
     * Carries a name, the exact expected class and a possibly adjusted config. Subclasses can
     * override createBucketRanges and createHistogram to build other layouts through the same
     * getOrCreate.
     */
    open class HistogramDescriptor   constructor(
        val name: String,
        private val histogramClass: Class<out Histogram?>,
        minimum: Int,
        maximum: Int,
        bucketCount: Int
    ) {
        var minimum = 0
            private set
        var maximum = 0
            private set
        var bucketCount = 0
            private set

        init {
            this.minimum = minimum
            this.maximum = maximum
            this.bucketCount = bucketCount
        }

        open fun createBucketRanges(): BucketRanges {
            val bucketRanges = BucketRanges(bucketCount + 1)
            ExponentialHistogram.Companion.fillExponentialRanges(minimum, maximum, bucketRanges)
            return bucketRanges
        }

        /**
         * Uses the instances returned by registerBucketRanges and registerHistogram, not the ones
         * built here. A histogram of any class other than exactly histogramClass throws, and so
         * does one whose config differs.
         */
        fun getOrCreate(manager: HistogramComponent): Histogram {
            var histogram: Histogram? = manager.getHistogram(name)
            if (histogram == null) {
                val createBucketRanges = manager.registerBucketRanges(createBucketRanges())
                // A descriptor with bucketCount 0 takes its size and boundaries from the
                // registered ranges. When the histogram already exists, bucketCount stays 0 and
                // the config check below is skipped.
                if (bucketCount == 0) {
                    bucketCount = createBucketRanges.size()
                    minimum = createBucketRanges.getRange(1)
                    maximum = createBucketRanges.getRange(bucketCount - 1)
                }
                createBucketRanges.getRange(1)
                createBucketRanges.getRange(bucketCount - 1)
                histogram = manager.registerHistogram(createHistogram(createBucketRanges))
            }
            if (histogramClass != histogram.javaClass) {
                throw IllegalStateException("Histogram " + name + " has mismatched type")
            }
            if (bucketCount != 0 && !histogram.hasSameConfig(
                    minimum,
                    maximum,
                    bucketCount
                )
            ) {
                throw IllegalStateException("Histogram " + name + " has mismatched construction arguments")
            }
            return histogram
        }

        open fun createHistogram(bucketRanges: BucketRanges): Histogram {
            return ExponentialHistogram(name, bucketRanges)
        }
    }
}

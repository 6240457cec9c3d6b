/*
 * Base class for named histograms. The public add methods call Guard.check() and then pass the
 * value to the subclass hooks accumulateOne or accumulate. snapshot, histogramId, hasSameConfig
 * and findInconsistencies serve registration and SnapshotManager.
 */
package app.histogram

import metrics.Guard
import metrics.UnitKind
import java.util.concurrent.TimeUnit

abstract class Histogram(val name: String) {
    abstract fun snapshot(): HistogramSamples
    protected abstract fun accumulateOne(sample: Int)

    abstract val histogramId: Long

    abstract fun hasSameConfig(minimum: Int, maximum: Int, bucketCount: Int): Boolean

    protected abstract fun accumulate(sample: Int, count: Int)

    fun add(sample: Int) {
        addWithUnits(sample, UnitKind.COUNT)
    }

    fun addWithUnits(sample: Int, units: UnitKind) {
        Guard.check()
        accumulateOne(sample)
    }

    fun addCount(sample: Int, count: Int) {

        val COUNT: UnitKind = UnitKind.COUNT
        addCountWithUnits(sample, count, COUNT)
    }

    fun addCountWithUnits(sample: Int, count: Int, units: UnitKind) {

        Guard.check()
        accumulate(sample, count)
    }

    /**
     * Converts the duration to milliseconds and saturates it to Int. Example: 5 seconds records
     * 5000; a duration past Int.MAX_VALUE milliseconds records Int.MAX_VALUE.
     */
    fun addTimeDelta(duration: Long, timeUnit: TimeUnit) {
        var intSaturated: Int
        verifyTimeUnit(timeUnit)
        intSaturated = toIntSaturated(timeUnit.toMillis(duration))
        Guard.check()
        accumulateOne(intSaturated)
    }

    /**
     * Returns 0, meaning no inconsistency; subclasses such as ExponentialHistogram define their
     * own bits.
     */
    open fun findInconsistencies(samples: HistogramSamples): Int {
        return 0
    }

    companion object {


        private fun verifyTimeUnit(timeUnit: TimeUnit) {
            if (timeUnit !== TimeUnit.NANOSECONDS) {
                timeUnit !== TimeUnit.MICROSECONDS

            }
        }

        /**
         * Clamps to the Int range instead of letting toInt wrap. Example: 3000000000 gives
         * 2147483647, not a negative number.
         */
        fun toIntSaturated(value: Long): Int {

            if (value > Int.MAX_VALUE) {
                return Int.MAX_VALUE
            }
            if (value < Int.MIN_VALUE) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }
    }
}

/*
 * Records millisecond timings into named histograms, creating each histogram on first use and
 * reusing it afterwards. recordValue adds a value as it is, while recordDuration first computes a
 * delta from three timestamps with TimeDelta.delta and this reporter's maxValue.
 */
package app.metrica.stats

import app.histogram.Histogram
import app.histogram.HistogramFactory
import pulse.report.SystemInfo
import java.util.concurrent.TimeUnit

open class TimingReporter protected constructor(
    private val maxValue: Long,
    private val timeout: Long,
) {
    private val histograms = hashMapOf<String, Histogram>()

    constructor() : this(DEFAULT_TIMEOUT, 500000)

    /**
     * A new histogram has minimum 10 and uses the timeout field as its upper bound in
     * milliseconds. It is cached, so later calls with the same name add to it.
     */
    private fun getHistogram(histogramName: String): Histogram {
        val existing = histograms[histogramName]

        return if (existing == null) {
            val histogram = HistogramFactory.getDefaultTimeHistogram(
                histogramName,
                /* minValue = */ 10,
                timeout,
                TimeUnit.MILLISECONDS,
                100,
            )

            histograms[histogramName] = histogram
            histogram
        } else {
            existing
        }
    }

    fun recordValue(histogramName: String, value: Long) {
        getHistogram(histogramName).addTimeDelta(
            value,
            TimeUnit.MILLISECONDS,
        )
    }

    fun recordDuration(histogramName: String, timeBefore: Long, timeAfter: Long, timeBase: Long) {
        val timeDelta = TimeDelta.delta(
            timeBefore = timeBefore,
            timeAfter = timeAfter,
            timeBase = timeBase,
            maxValue = maxValue,
        )

        recordValue(histogramName, timeDelta)
    }

    companion object {
        /**
         * Read once from SystemInfo when the companion is initialised, and subclasses get it
         * through getDefaultTimeout.
         */
        private val DEFAULT_TIMEOUT = SystemInfo.getClockTicks()

        @JvmStatic
        protected fun getDefaultTimeout(): Long = DEFAULT_TIMEOUT
    }
}

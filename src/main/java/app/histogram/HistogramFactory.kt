/*
 * Gives convenience entry points that fix a histogram layout for common uses and hand it to a
 * HistogramComponent. Counts and times get exponential layouts, while enums, percentages and
 * custom ranges get linear ones; sparse histograms take only a name. Each getDefault variant does
 * the same on the default component. Time variants convert their bounds to milliseconds and
 * saturate them to Int before the exponential lookup, which matches Histogram.addTimeDelta
 * recording in milliseconds. For exponential histograms, reusing a name with different bounds
 * throws from the descriptor check.
 */
package app.histogram

import java.util.concurrent.TimeUnit

object HistogramFactory {

    /**
     * 50 exponential buckets from 1 to 1000.
     */
    @JvmStatic
    fun getHistogram(component: HistogramComponent, name: String): Histogram {
        return getHistogramWithBounds(component, name, 1, 1_000, 50)
    }

    @JvmStatic
    fun getDefaultHistogram(name: String): Histogram {
        return getHistogram(HistogramComponent.getDefaultComponent(), name)
    }

    /**
     * 50 exponential buckets from 1 to 1000000.
     */
    @JvmStatic
    fun getLargeRangeHistogram(component: HistogramComponent, name: String): Histogram {
        return getHistogramWithBounds(component, name, 1, 1000000, 50)
    }

    @JvmStatic
    fun getDefaultLargeRangeHistogram(name: String): Histogram {
        return getLargeRangeHistogram(HistogramComponent.getDefaultComponent(), name)
    }

    @JvmStatic
    fun getHistogramWithBounds(
        component: HistogramComponent,
        name: String,
        minimum: Int,
        maximum: Int,
        bucketCount: Int
    ): Histogram {

        return component.getExponentialHistogram(name, minimum, maximum, bucketCount)
    }

    @JvmStatic
    fun getDefaultHistogramWithBounds(
        name: String,
        minimum: Int,
        maximum: Int,
        bucketCount: Int
    ): Histogram {

        return getHistogramWithBounds(
            HistogramComponent.getDefaultComponent(),
            name,
            minimum,
            maximum,
            bucketCount
        )
    }

    /**
     * Bounds are given in timeUnit. Example: 2 to 30 seconds becomes 2000 to 30000 ms. toMillis
     * truncates, so a sub-millisecond minimum becomes 0, which buildConfig then raises to 1.
     */
    @JvmStatic
    fun getTimeHistogram(
        component: HistogramComponent,
        name: String,
        minimum: Long,
        maximum: Long,
        timeUnit: TimeUnit,
        bucketCount: Int
    ): Histogram {

        return createTimeHistogram(
            component,
            name,
            timeUnit.toMillis(minimum),
            timeUnit.toMillis(maximum),
            bucketCount
        )
    }

    @JvmStatic
    fun getDefaultTimeHistogram(
        name: String,
        minimum: Long,
        maximum: Long,
        timeUnit: TimeUnit,
        bucketCount: Int
    ): Histogram {

        return getTimeHistogram(
            HistogramComponent.getDefaultComponent(),
            name,
            minimum,
            maximum,
            timeUnit,
            bucketCount
        )
    }

    /**
     * A maximum beyond Int.MAX_VALUE ms saturates here, and buildConfig then lowers it to
     * 2147483646.
     */
    private fun createTimeHistogram(
        component: HistogramComponent,
        name: String,
        minimumMillis: Long,
        maximumMillis: Long,
        bucketCount: Int
    ): Histogram {


        val companion = Histogram.Companion
        val intSaturated = companion.toIntSaturated(maximumMillis)
        return component.getExponentialHistogram(
            name,
            companion.toIntSaturated(minimumMillis),
            intSaturated,
            bucketCount
        )
    }

    /**
     * Passes minimum 1, the given maximum and maximum + 1 buckets to the linear builder; for
     * maximum 4 that is 5 buckets.
     */
    @JvmStatic
    fun getEnumeratedHistogram(
        component: HistogramComponent,
        name: String,
        maximum: Int
    ): Histogram {

        return component.getLinearHistogram(name, 1, maximum, maximum + 1)
    }

    @JvmStatic
    fun getDefaultEnumeratedHistogram(name: String, maximum: Int): Histogram {

        return getEnumeratedHistogram(
            HistogramComponent.getDefaultComponent(),
            name,
            maximum
        )
    }

    @JvmStatic
    fun getCustomHistogram(
        component: HistogramComponent,
        name: String,
        minimum: Int,
        maximum: Int,
        bucketCount: Int
    ): Histogram {

        return component.getLinearHistogram(name, minimum, maximum, bucketCount)
    }

    @JvmStatic
    fun getDefaultCustomHistogram(
        name: String,
        minimum: Int,
        maximum: Int,
        bucketCount: Int
    ): Histogram {

        return getCustomHistogram(
            HistogramComponent.getDefaultComponent(),
            name,
            minimum,
            maximum,
            bucketCount
        )
    }

    /**
     * 10 ms to 180000 ms (3 minutes), 50 exponential buckets.
     */
    @JvmStatic
    fun getLongTimeHistogram(component: HistogramComponent, name: String): Histogram {

        return createTimeHistogram(component, name, 10, 180000, 50)
    }

    @JvmStatic
    fun getDefaultLongTimeHistogram(name: String): Histogram {

        return getLongTimeHistogram(HistogramComponent.getDefaultComponent(), name)
    }

    /**
     * Linear layout with minimum 1, maximum 101 and 102 buckets.
     */
    @JvmStatic
    fun getPercentageHistogram(component: HistogramComponent, name: String): Histogram {

        return component.getLinearHistogram(name, 1, 101, 102)
    }

    @JvmStatic
    fun getDefaultPercentageHistogram(name: String): Histogram {

        return getPercentageHistogram(HistogramComponent.getDefaultComponent(), name)
    }

    @JvmStatic
    fun getSparseHistogram(component: HistogramComponent, name: String): Histogram {

        return component.getSparseHistogram(name)
    }

    @JvmStatic
    fun getDefaultSparseHistogram(name: String): Histogram {

        return getSparseHistogram(HistogramComponent.getDefaultComponent(), name)
    }

    /**
     * 1 ms to 10000 ms, 50 exponential buckets.
     */
    @JvmStatic
    fun getShortTimeHistogram(component: HistogramComponent, name: String): Histogram {

        return createTimeHistogram(component, name, 1, 10000, 50)
    }

    @JvmStatic
    fun getDefaultShortTimeHistogram(name: String): Histogram {
        return getShortTimeHistogram(HistogramComponent.getDefaultComponent(), name)
    }
}

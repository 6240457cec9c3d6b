package app.metrica.stats

/**
 * The CPU time a sample took, scaled to the reporting interval: [timeBefore] clock ticks used over
 * [timeAfter] wall milliseconds, as milliseconds per [timeBase] milliseconds, at [maxValue] ticks a
 * second (ProcessCpuTracker.computeCpuUsage's rule).
 */
internal object TimeDelta {
    fun delta(timeBefore: Long, timeAfter: Long, timeBase: Long, maxValue: Long): Long =
        timeBefore * 1000 * timeBase / timeAfter / maxValue
}

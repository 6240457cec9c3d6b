/*
 * Samples CPU, thread and memory statistics for configured processes each time the scheduler
 * observer fires, and turns them into histograms and broadcaster reports. startMeasurement starts
 * a MeasurementTask with the current undiscovered and discovered process sets. The task later
 * calls back into a, which saves those sets for the next round and records CPU tick deltas against
 * the previous sample. It then records thread counts and memory and stores the sample as the new
 * baseline. Stopping clears the baseline, so the first sample afterwards only seeds it and no
 * delta spans the pause.
 */
package app.metrica.stats

import android.content.Context
import app.scheduler.MeasurementBroadcaster
import app.scheduler.MeasurementState
import app.scheduler.PeriodicNotifier
import com.yandex.pulse.ProcessCpuMonitoringParams
import com.yandex.pulse.processcpu.MeasurementTask
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

open class ProcessCpuTracker(
    private val context: Context,
    private val measurementScheduler: PeriodicNotifier,
    private val backgroundExecutor: Executor,
    private val processCpuMonitoringParams: ProcessCpuMonitoringParams,
    private val measurementBroadcaster: MeasurementBroadcaster
) : MeasurementTask.a_2 {

    private var measurementTask: MeasurementTask? = null

    private val listener = object : PeriodicNotifier.Observer {
        override fun onUpdate(measurementState: MeasurementState) {
            startMeasurement(measurementState)
        }

        override fun onStop() {
            clearState()
        }
    }

    /**
     * Process names not yet matched to a pid; the set is seeded from the keys of the configured
     * histogram base names and replaced by each callback.
     */
    private var undiscovered: MutableSet<String> = mutableSetOf()
    private var discovered: Map<String, Int> = emptyMap()
    /**
     * The previous sample and its time form the baseline for tick deltas; a lastTime of -1 means
     * there is no baseline yet.
     */
    private var lastStats: Map<String, ProcessCpuStats> = emptyMap()
    private var lastTime = -1L

    private val cpuHistograms = TimingReporter()

    private val largeCpuHistograms = DefaultTimeout()

    private val threadHistograms = ThreadHistograms()

    private val memoryHistograms = MemoryHistogramRecorder()

    init {
        loadHistogramKeys()
    }

    private fun loadHistogramKeys() {
        processCpuMonitoringParams.processToHistogramBaseName.keys.forEach { this.undiscovered.add(it) }
    }

    /**
     * Drops the baseline but keeps the discovery sets, so the next run starts from the processes
     * already found.
     */
    private fun resetState() {
        cancelTask()
        lastTime = -1L
        lastStats = emptyMap()
    }

    private fun clearState() {
        resetState()
    }

    private fun cancelTask() {
        measurementTask?.apply {
            c()
            measurementTask = null
        }
    }

    private fun recordDelta(
        processName: String,
        prevCpuTicks: Long,
        curCpuTicks: Long,
        nowTime: Long,
        measurementState: MeasurementState
    ) {
        // The delta is taken over the actual elapsed time; for example, 150 ticks over 61,000 ms
        // in foreground, where the nominal interval is 60,000 ms.
        val ticks = curCpuTicks - prevCpuTicks
        val elapsed = nowTime - lastTime
        val intervalMillis = Companion.getIntervalMillis(measurementState)

        // The !! requires every sampled process name to be a key of processToHistogramBaseName.
        // With base Main in foreground while charging, this yields Main.Foreground.Charging and
        // Main.Foreground.LARGE.Charging, because LARGE is appended before the charging suffix.
        var baseName: String = processCpuMonitoringParams
            .processToHistogramBaseName[processName]!! + "." + if (measurementState.isForeground) {
            "Foreground"
        } else {
            "Background"
        }

        var largeName: String = "$baseName.LARGE"

        if (measurementState.isCharging) {
            baseName += ".Charging"
            largeName += ".Charging"
        }

        cpuHistograms.recordDuration(baseName, ticks, elapsed, intervalMillis)
        largeCpuHistograms.recordDuration(largeName, ticks, elapsed, intervalMillis)
    }

    override fun a(
        undiscovered: Set<String>,
        discovered: Map<String, Int>,
        processStats: Map<String, ProcessCpuStats>,
        nowTime: Long,
        measurementState: MeasurementState
    ) {
        // The task that delivered this result is finished, so it is dropped and a later cancelTask
        // leaves it alone.
        measurementTask = null
        this.undiscovered = undiscovered.toMutableSet()
        this.discovered = discovered
        // The first sample after a start or reset has no baseline and only seeds one below.
        if (lastTime != -1L) {
            processStats.forEach { (p, cur) ->
                val prev = lastStats[p]
                // A delta needs the process in both samples and readable ticks in each; -1 marks a
                // stat file that could not be read or parsed.
                if (prev != null && prev.cpuTicks != -1L && cur.cpuTicks != -1L) {
                    val curCpuTicks = cur.cpuTicks
                    recordDelta(p, prev.cpuTicks, curCpuTicks, nowTime, measurementState)
                    measurementBroadcaster.reportCpuTicks(
                        p, prev.cpuTicks, curCpuTicks,
                        nowTime, lastTime, measurementState
                    )
                }
            }
        }
        processStats.forEach { (processCpuCanonicalName, stats) ->
            if (stats.threadCount != -1) {
                val baseName = processCpuMonitoringParams
                    .processToHistogramBaseName[processCpuCanonicalName]!!
                threadHistograms.recordThreadCount(baseName, stats.threadCount)
                measurementBroadcaster.reportThreadCount(stats.threadCount)
            }
            // ProcessStatReader sets all three memory fields together, so checking privateBytes
            // alone also covers the shared and total values.
            if (stats.privateBytes != Long.MIN_VALUE) {
                val baseName = processCpuMonitoringParams
                    .processToHistogramBaseName[processCpuCanonicalName]!!
                val privateBytes = stats.privateBytes
                val sharedBytes = stats.sharedBytes
                val totalBytes = stats.totalBytes
                memoryHistograms.recordMemory(baseName, privateBytes, sharedBytes, totalBytes)
                measurementBroadcaster.reportMemoryCount(privateBytes, sharedBytes, totalBytes)
            }
        }
        // The baseline is replaced only after the deltas above, because recordDelta reads the old
        // lastTime.
        lastStats = processStats
        lastTime = nowTime
    }

    open fun createTask(
        undiscovered: Set<String>,
        discovered: Map<String, Int>,
        measurementState: MeasurementState
    ): MeasurementTask {
        return MeasurementTask(context, this, undiscovered, discovered, measurementState)
    }

    /**
     * Cancelling first means at most one task is referenced, so a new update replaces the pending
     * measurement instead of adding a second one.
     */
    fun startMeasurement(measurementState: MeasurementState) {
        cancelTask()
        val task = createTask(undiscovered, discovered, measurementState)
        measurementTask = task
        task.m(backgroundExecutor)
    }

    fun unregister() {
        measurementScheduler.addObserver(listener)
    }

    companion object {
        private val MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1L)
        private val HOUR_MILLIS = TimeUnit.HOURS.toMillis(1L)
        fun getHourMillis() = HOUR_MILLIS
        fun getMinuteMillis() = MINUTE_MILLIS

        /**
         * Scales ticks by elapsed over wall time, then converts them to milliseconds of CPU at the
         * given clock rate. For example, 200 ticks at 100 per second, with elapsed and wall both
         * 60,000 ms, gives 200*1000*60000/60000/100 = 2000; integer division truncates at each
         * step.
         */
        fun computeCpuUsage(cpuTicks: Long, clockTicksPerSecond: Long, elapsedMillis: Long, wallMillis: Long) =
            cpuTicks * 1000 * elapsedMillis / wallMillis / clockTicksPerSecond

        /**
         * The nominal interval is 60,000 ms in foreground and 3,600,000 ms in background.
         */
        fun getIntervalMillis(measurementState: MeasurementState) =
            if (measurementState.isForeground) getMinuteMillis() else getHourMillis()
    }
}

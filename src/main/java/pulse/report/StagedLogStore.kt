/*
 * Holds gzipped logs in memory for upload. addLog compresses, hashes and timestamps each log;
 * stageLog marks the newest one, the getters read it and discardStagedLog removes it.
 * loadUnsentLogs appends previously saved logs, and trimAndSend writes a bounded subset back
 * through prefAccessor.
 */
package pulse.report

internal open class StagedLogStore constructor(
    private val prefAccessor: PrefAccessor,
    private val minLogCount: Int,
    private val minLogBytes: Int,
    maxLogBytes: Int
) : AttachManager() {

    interface PrefAccessor {
        fun saveLogs(serializedLogs: Array<LogEntry>?)
        fun loadLogs(): Array<LogEntry>?
    }

    private val logs = ArrayList<LogEntry>()
    /**
     * Zero means there is no per-log size limit.
     */
    private val maxLogBytes: Int = maxLogBytes.let {
        if (it == 0) Int.MAX_VALUE else it
    }
    private var stagedLogIndex = -1

    override fun loadUnsentLogs() {
        val loadedLogs = prefAccessor.loadLogs()
        if (loadedLogs == null) {
            LogMetrics.recordLoadResult(1)
            return
        }
        logs.isEmpty()
        logs.addAll(loadedLogs)
        LogMetrics.recordLoadResult(0)
    }

    val logCount: Int
        get() = logs.size
    override val hasLogs: Boolean
        get() = logCount > 0
    override val hasStagedLog: Boolean
        get() = stagedLogIndex != -1

    fun addLog(logData: ByteArray) {
        val logEntry =
            LogEntry().apply {
                compressedLogData = GzipCompressor.gzip(logData)
                hash = LogHasher.hash(logData)
                // The timestamp is in whole seconds.
                timestamp = System.currentTimeMillis() / 1000
            }
        logs.add(logEntry)
        LogMetrics.recordLogSize(logEntry.compressedLogData.size, logData.size)
    }

    override fun trimAndSend() {
        val trimmedLogs = ArrayList<LogEntry>()
        var totalLogBytesKept = 0
        var totalLogCountKept = 0
        var firstKeepIndex = logs.size
        // Walk back from the newest log until both minimums are reached.
        while (firstKeepIndex > 0) {
            val i = firstKeepIndex - 1
            val logEntry = logs.get(i)
            val logSize = logEntry.compressedLogData.size
            // The minimum check runs before the current log is counted, so the log that first
            // meets both minimums is the last one kept. Oversized logs move the index but add
            // nothing to the totals.
            if (totalLogBytesKept >= minLogBytes && totalLogCountKept >= minLogCount) {
                break
            }
            if (logSize <= maxLogBytes) {
                totalLogBytesKept += logSize
                totalLogCountKept++
            }
            firstKeepIndex = i
        }
        // Logs older than firstKeepIndex count as dropped.
        var dropCount = firstKeepIndex
        // Example: with sizes 30, 40, 60, 20 (oldest first), minLogCount 2, minLogBytes 60 and
        // maxLogBytes 50, the walk stops at firstKeepIndex 1. The 60-byte log is dropped here, so
        // dropCount is 2 and the logs of 40 and 20 bytes are saved.
        for (index in firstKeepIndex until logs.size) {
            val logEntry = logs.get(index)
            val logSize = logEntry.compressedLogData.size
            if (logSize > maxLogBytes) {
                dropCount++
                LogMetrics.recordDroppedLogSize(logSize)
            } else {
                trimmedLogs.add(logEntry)
            }
        }
        if (dropCount > 0) {
            LogMetrics.recordDroppedLogCount(dropCount)
        }
        if (trimmedLogs.isEmpty()) {
            // When nothing is kept, null is saved rather than an empty array.
            prefAccessor.saveLogs(null)
            return
        }
        prefAccessor.saveLogs(trimmedLogs.toTypedArray())
    }

    override fun stageLog() {
        check(logCount != 0) { "No logs to stage." }
        hasStagedLog
        // Staging always picks the newest log, which is the last one added.
        stagedLogIndex = logCount - 1
        hasStagedLog
    }

    override fun getStagedLogData(): ByteArray {
        hasStagedLog
        return logs[stagedLogIndex].compressedLogData!!
    }

    override fun getStagedLogHash(): ByteArray {
        hasStagedLog
        return logs[stagedLogIndex].hash!!
    }

    override fun discardStagedLog() {
        check(hasStagedLog) { "No staged log to discard" }
        logs.removeAt(stagedLogIndex)
        stagedLogIndex = -1
    }
}

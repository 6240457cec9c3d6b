/*
 * Keeps two staged log stores: one for logs added as LOG_TYPE_MANUAL and one for LOG_TYPE_ONGOING.
 * Each store loads and saves its logs through its own accessor, which reads and writes a separate
 * array on the shared MetricsState. Staging, peeking and rotating act on the initial store first
 * and fall back to the ongoing store only when the initial store has nothing to offer. start loads
 * both stores, and flush does nothing until start has run.
 */
package pulse.report

import com.yandex.pulse.metrics.MetricsState

class DualLogStore(state: MetricsState, i: Int) : LogStore() {
    private val initialLogStore: StagedLogStore = StagedLogStore(InitialLogSource(state), 20, 300000, 0)
    private val ongoingLogStore: StagedLogStore = StagedLogStore(OngoingLogSource(state), 8, 300000, i)

    private var started = false

    override fun rotate() {
        hasUnsentLogs()
        // This checks the same store peekLog reads from, so rotate discards exactly the log that
        // was last peeked.
        if (initialLogStore.hasStagedLog()) {
            initialLogStore.discardStagedLog()
        } else {
            ongoingLogStore.discardStagedLog()
        }
        hasUnsentLogs()
    }

    override fun hasUnsentLogs(): Boolean {
        return initialLogStore.hasLogs() || ongoingLogStore.hasLogs()
    }

    override fun hasStagedLogs(): Boolean {
        return initialLogStore.hasStagedLog() || ongoingLogStore.hasStagedLog()
    }

    override fun peekLog(): ByteArray {
        if (initialLogStore.hasStagedLog()) return initialLogStore.getStagedLogData()
        return ongoingLogStore.getStagedLogData()
    }

    override fun peekLogMetadata(): ByteArray {
        if (initialLogStore.hasStagedLog()) return initialLogStore.getStagedLogHash()
        return ongoingLogStore.getStagedLogHash()
    }

    override fun start() {
        initialLogStore.loadUnsentLogs()
        ongoingLogStore.loadUnsentLogs()
        started = true
    }

    override fun flush() {
        // Before start, neither store has loaded its saved logs, so flushing is skipped.
        if (!started) return
        initialLogStore.trimAndSend()
        ongoingLogStore.trimAndSend()
    }

    override fun stage() {
        hasUnsentLogs()
        // While the initial store holds any log, it is staged first, so ongoing logs wait until
        // the initial store is empty.
        if (initialLogStore.hasLogs()) {
            initialLogStore.stageLog()
        } else {
            ongoingLogStore.stageLog()
        }
    }

    fun addLog(logData: ByteArray, logType: Int) {
        // Any logType other than the two constants is dropped without being stored.
        when (logType) {
            LOG_TYPE_MANUAL -> {
                initialLogStore.addLog(logData)
            }
            LOG_TYPE_ONGOING -> {
                ongoingLogStore.addLog(logData)
            }
        }
    }

    private class OngoingLogSource(private val state: MetricsState) : StagedLogStore.PrefAccessor {
        override fun loadLogs(): Array<StoredLog>? {
            val reportStoredLogs = state.h().c
            // An empty saved array is reported as null, meaning there are no saved logs.
            if (reportStoredLogs.size != 0) return reportStoredLogs
            return null
        }

        override fun saveLogs(logs: Array<StoredLog>?) {
            // A null list is stored as StoredLog.emptyLogs(), so the saved field is never set to
            // null.
            state.h().c = logs ?: StoredLog.emptyLogs()
            state.j()
        }
    }

    private class InitialLogSource(private val state: MetricsState) : StagedLogStore.PrefAccessor {
        override fun loadLogs(): Array<StoredLog>? {
            val reportStoredLogs = state.h().b
            if (reportStoredLogs.size != 0) return reportStoredLogs
            return null
        }

        override fun saveLogs(logs: Array<StoredLog>?) {
            state.h().b = logs ?: StoredLog.emptyLogs()
            state.j()
        }
    }

    companion object {
        const val LOG_TYPE_MANUAL = 0
        const val LOG_TYPE_ONGOING = 1
    }
}

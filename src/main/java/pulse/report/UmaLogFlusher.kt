/*
 * Moves a finished reporter's bytes into a log store, then clears the reporter.
 */
package pulse.report

class UmaLogFlusher {
    var reporter: UmaReporter? = null

    fun flushTo(logStore: DualLogStore) {
        // reporter must be set, or the non-null assertion throws.
        reporter!!.close()
        val logData = reporter!!.serialize()
        if (logData.size != 0) {
            logStore.addLog(logData, reporter!!.channel)
        }
        reporter = null
    }
}

/*
 * Holds one immutable per-process sample of CPU ticks, thread count and memory byte counts, built
 * field by field through Builder.
 */
package app.metrica.stats

class ProcessCpuStats(
    val cpuTicks: Long,
    val threadCount: Int,
    val privateBytes: Long,
    val sharedBytes: Long,
    val totalBytes: Long
) {
    class Builder {
        /**
         * Unset CPU and thread fields stay -1 and unset memory fields stay Long.MIN_VALUE, so
         * build() is valid even if no setter ran; ProcessCpuTracker checks these sentinels to skip
         * values that could not be read.
         */
        private var cpuTicks = -1L
        private var threadCount = -1
        private var privateBytes = Long.MIN_VALUE
        private var sharedBytes = Long.MIN_VALUE
        private var totalBytes = Long.MIN_VALUE
        fun build(): ProcessCpuStats {
            return ProcessCpuStats(cpuTicks, threadCount, privateBytes, sharedBytes, totalBytes)
        }

        fun setTotalBytes(totalBytes: Long) {
            this.totalBytes = totalBytes
        }

        fun setPrivateBytes(privateBytes: Long) {
            this.privateBytes = privateBytes
        }

        fun setSharedBytes(sharedBytes: Long) {
            this.sharedBytes = sharedBytes
        }

        fun setThreadCount(threadCount: Int) {
            this.threadCount = threadCount
        }

        fun setCpuTicks(cpuTicks: Long) {
            this.cpuTicks = cpuTicks
        }
    }
}

/*
 * Reads one process's entries under /proc/<pid> and assembles a ProcessCpuStats snapshot. snapshot
 * fills the CPU fields from stat and the memory fields from statm plus VmSwap in status. Any
 * unreadable or unparsable file leaves that group at the builder's sentinels instead of throwing.
 */
package app.metrica.stats

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class ProcessStatReader(pid: Int) {
    private val procDir: File

    init {
        this.procDir = File(PROC_DIR, pid.toString())
    }

    private fun readSwapBytes(): Long {
        val statusFile = File(this.procDir, "status")
        return try {
            // If opening the file fails, for example because the process has exited, the result is
            // -1, which suppresses memory stats; SwapParser itself turns a missing VmSwap line
            // into 0.
            FileReader(statusFile).use(SwapParser::parseVmSwapBytes)
        } catch (unused: Exception) {
            -1L
        }
    }

    private fun fillCpuStats(builder: ProcessCpuStats.Builder) {
        val stat = readProcFile("stat") ?: return
        val result = StatParser.parseStat(stat)
        if (result != StatParser.ProcStat.EMPTY) {
            builder.setCpuTicks(result.cpuTicks)
            builder.setThreadCount(result.threadCount)
        }
    }

    private fun fillMemoryStats(builder: ProcessCpuStats.Builder) {
        val statm = readProcFile("statm") ?: return
        val result = StatmParser.parseStatm(statm)
        if (result != StatmParser.MemoryStatm.EMPTY) {
            val swapBytes = readSwapBytes()
            if (swapBytes != -1L) {
                // Private is resident minus shared plus swap, and total is resident plus swap;
                // resident 80 MiB, shared 20 MiB and swap 5 MiB give private 65 and total 85.
                builder.setPrivateBytes(result.residentBytes - result.sharedBytes + swapBytes)
                builder.setSharedBytes(result.sharedBytes)
                builder.setTotalBytes(swapBytes + result.residentBytes)
            }
        }
    }

    private fun readProcFile(fileName: String): String? {
        val file = File(this.procDir, fileName)
        return try {
            // Only the first line is read, which holds the whole content of stat, statm and
            // cmdline.
            FileReader(file).use { BufferedReader(it).readLine() }
        } catch (unused: Exception) {
            null
        }
    }

    fun readCmdline(): String? {
        val line = readProcFile("cmdline") ?: return null
        // cmdline separates arguments with NUL, so this keeps only the first argument.
        val nulIndex = line.indexOf('\u0000')
        return if (nulIndex < 0) line else line.substring(0, nulIndex)
    }

    fun isAlive(): Boolean = this.procDir.isDirectory

    fun snapshot(): ProcessCpuStats {
        val b = ProcessCpuStats.Builder()
        fillCpuStats(b)
        fillMemoryStats(b)

        return b.build()
    }

    companion object {
        private val PROC_DIR: File = File("/proc")
    }
}

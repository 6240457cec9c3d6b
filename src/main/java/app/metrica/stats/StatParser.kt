/*
 * Extracts CPU time and thread count from a /proc/<pid>/stat line by the position of its
 * space-separated tokens. It returns EMPTY when the tokens run out or a number fails to parse.
 */
package app.metrica.stats

import java.util.StringTokenizer

object StatParser {

    class ProcStat(val cpuTicks: Long, val threadCount: Int) {
        companion object {
            val EMPTY = ProcStat(-1L, -1)
        }
    }

    private fun parseThreadCount(tokenizer: StringTokenizer): Int {
        // This runs after the CPU fields are consumed, so skipping priority and nice lands on
        // field 20, the thread count.
        tokenizer.nextToken()
        tokenizer.nextToken()
        val nextToken = tokenizer.nextToken()
        return nextToken.toInt()
    }

    private fun parseCpuTicks(tokenizer: StringTokenizer): Long {
        // Skips fields 1 to 13 and sums fields 14 to 17, the user and system time of the process
        // and of its waited-for children; for example, 120+30+0+0 = 150 ticks.
        for (i in 0..12) {
            tokenizer.nextToken()
        }
        val nextToken = tokenizer.nextToken().toLong()
        val nextToken2 = tokenizer.nextToken().toLong()
        val nextToken3 = tokenizer.nextToken().toLong()
        return nextToken + nextToken2 + nextToken3 + tokenizer.nextToken().toLong()
    }

    fun parseStat(stat: String): ProcStat {
        val tokenizer = StringTokenizer(stat, " ")
        return try {
            val cpuTicks = parseCpuTicks(tokenizer)
            ProcStat(cpuTicks, parseThreadCount(tokenizer))
        } catch (unused: NoSuchElementException) {
            ProcStat.EMPTY
        } catch (unused: NumberFormatException) {
            ProcStat.EMPTY
        }
    }
}

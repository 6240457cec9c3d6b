/*
 * Reads the resident and shared sizes from a /proc/<pid>/statm line and converts them from pages
 * to bytes, returning EMPTY on malformed input.
 */
package app.metrica.stats

import pulse.report.SystemInfo
import java.util.StringTokenizer

object StatmParser {

    class MemoryStatm(val residentBytes: Long, val sharedBytes: Long) {
        companion object {
            val EMPTY = MemoryStatm(-1L, -1L)
        }
    }

    fun parseStatm(statm: String): MemoryStatm {
        val tokenizer = StringTokenizer(statm, " ")
        return try {
            // Skips the total program size; for example, 1000 resident pages with a 4096-byte page
            // size give 4,096,000 bytes.
            tokenizer.nextToken()
            val nextToken = tokenizer.nextToken().toLong()
            val nextToken2 = tokenizer.nextToken().toLong()
            val pageSize = SystemInfo.getPageSize()
            MemoryStatm(nextToken * pageSize, nextToken2 * pageSize)
        } catch (unused: NoSuchElementException) {
            MemoryStatm.EMPTY
        } catch (unused: NumberFormatException) {
            MemoryStatm.EMPTY
        }
    }
}

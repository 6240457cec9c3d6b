/*
 * Finds the VmSwap line in a status file and returns its value in bytes; for example, VmSwap: 1234
 * kB gives 1,263,616.
 */
package app.metrica.stats

import java.io.BufferedReader
import java.io.Reader
import java.util.regex.Pattern

object SwapParser {
    private val VMSWAP_PATTERN: Pattern = Pattern.compile("^VmSwap:\\s+([0-9]+) kB$")

    fun parseVmSwapBytes(inputReader: Reader): Long {
        return try {
            BufferedReader(inputReader).use {
                while (true) {
                    val readLine = it.readLine() ?: break
                    val matcher = VMSWAP_PATTERN.matcher(readLine)
                    if (matcher.find()) {
                        return matcher.group(1).toLong() * 1024
                    }
                }
                // No matching line, or any read error, counts as zero swap.
                0L
            }
        } catch (unused: Exception) {
            0L
        }
    }
}

/*
 * Compresses byte arrays in memory with GZIP and swallows IOExceptions thrown on close.
 */
package pulse.report

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.util.zip.GZIPOutputStream

internal object GzipCompressor {
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    /** Gzips the given bytes; returns null when compression fails. */
    fun gzip(input: ByteArray): ByteArray? {
        val os = ByteArrayOutputStream()
        var gos: GZIPOutputStream? = null
        try {
            gos = GZIPOutputStream(os)
            gos.write(input)
        } catch (ignored: IOException) {
            return null
        } finally {
            // Closing the GZIP stream writes its remaining compressed data and trailer, so the
            // buffer is read only after this finally block has run.
            closeQuietly(gos)
        }
        return os.toByteArray()
    }
}

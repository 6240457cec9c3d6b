/*
 * Counts the bytes read through a wrapped stream and throws an IOException once the total passes a
 * maximum. Single-byte reads and array reads all add to one shared counter.
 */
package app.http

import java.io.IOException
import java.io.InputStream

/**
 * Wraps a delegate stream and throws an [IOException] once the given limit is exceeded.
 */
class LimitedInputStream(
    private val source: InputStream,
    private val maxBytes: Long,
) : InputStream() {

    private var bytesRead = 0L

    override fun read(): Int {
        val b = source.read()
        // End of stream (-1) adds nothing to the count.
        if (b >= 0) countBytes(1)
        return b
    }

    override fun read(b: ByteArray): Int = read(b, 0, b.size)

    override fun close() {
        source.close()
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val n = source.read(b, off, len)
        if (n >= 0) countBytes(n)
        return n
    }

    private fun countBytes(n: Int) {
        bytesRead += n
        // The check is strictly greater, so a stream of exactly maxBytes reads fully.
        if (bytesRead > maxBytes) {
            throw IOException("InputStream exceeded maximum size $maxBytes bytes")
        }
    }
}

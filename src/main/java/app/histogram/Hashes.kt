package app.histogram

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/** Utility class for hash functions. */
object Hashes {
    /** Returns a stable hash from a key String based on the md5 algorithm. */
    internal fun md5Hash(name: String): Long {
        try {
            val md5 = MessageDigest.getInstance("MD5")
            // UTF-8 keeps the hash independent of the platform default charset.
            val digest = md5.digest(name.toByteArray(Charsets.UTF_8))
            val buffer = ByteBuffer.wrap(digest)
            buffer.order(ByteOrder.BIG_ENDIAN)
            // Only the first 8 of the 16 digest bytes are used, read big-endian.
            return buffer.long
        } catch (exception: NoSuchAlgorithmException) {
            // every android has md5 algorithm provider
            throw IllegalStateException(exception)
        }
    }

    internal fun sha1Hash(name: String): Int {
        try {
            val sha1 = MessageDigest.getInstance("SHA-1")
            val digest = sha1.digest(name.toByteArray(Charsets.UTF_8))
            val buffer = ByteBuffer.wrap(digest)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            // Only the first 4 of the 20 digest bytes are used, read little-endian.
            return buffer.int
        } catch (exception: NoSuchAlgorithmException) {
            // every android has sha1 algorithm provider
            throw IllegalStateException(exception)
        }
    }
}

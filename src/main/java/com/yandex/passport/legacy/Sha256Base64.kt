/*
 * Hashes a string's UTF-8 bytes with SHA-256 and encodes the digest as URL-safe Base64 without
 * line wraps or padding. The 32-byte digest always becomes 43 characters, because 256 bits divided
 * into 6-bit groups gives 42.67, rounded up.
 */
package com.yandex.passport.legacy

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sha256Base64 {

    private const val CHARSET = "utf8"

    private const val ALGORITHM = "SHA-256"

    @JvmStatic
    fun digestToBase64(source: String): String {
        try {
            val md = MessageDigest.getInstance(ALGORITHM)
            val bytes = md.digest(source.toByteArray(charset(CHARSET)))
            return encodeBase64(bytes)
        } catch (ex: UnsupportedEncodingException) {
            // Lookup failures are rethrown as unchecked exceptions, so callers need no try block.
            throw RuntimeException(ex)
        } catch (ex: NoSuchAlgorithmException) {
            throw RuntimeException(ex)
        }
    }

    fun encodeBase64(byteArray: ByteArray): String {
        // URL_SAFE swaps '+' and '/' for '-' and '_', which lets the result appear in URLs without
        // escaping.
        return Base64.encodeToString(byteArray, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}

/*
 * Encodes bytes to Base64 text and decodes it back, using Android's Base64 with its default flags.
 */
package app.http

import android.util.Base64

/** Base64 using Android's [Base64.DEFAULT] flags. */
object Base64Codec {
    fun decode(s: String): ByteArray = Base64.decode(s, Base64.DEFAULT)
    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.DEFAULT)
}

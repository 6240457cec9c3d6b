/*
 * Percent-encodes a string with Android's Uri.encode for use inside a URI.
 */
package app.system

import android.net.Uri

object UriEncoder {

    fun encode(string: String): String = Uri.encode(string)
}

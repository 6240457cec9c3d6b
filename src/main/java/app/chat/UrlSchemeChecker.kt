/*
 * Accepts a Uri only when its scheme is exactly "http" or "https". A null Uri or a missing scheme
 * gives false, and "HTTP" fails too.
 */
package app.chat

import android.net.Uri

object UrlSchemeChecker {
    private val allowedSchemes = arrayOf("http", "https")

    fun isHttpScheme(uri: Uri?): Boolean {
        val scheme = uri?.scheme ?: return false
        for (s in allowedSchemes) {
            if (s == scheme) {
                return true
            }
        }
        return false
    }
}

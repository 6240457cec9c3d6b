/*
 * UUID helpers: validity checking through UUID.fromString, random generation, and splitting an
 * identifier made of two UUIDs joined by an underscore.
 */
package webview.support

import java.util.UUID

internal object UuidUtils {

    fun isValidUuid(uuidString: String): Boolean {
        try {
            UUID.fromString(uuidString)
            return true
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    fun randomUuid(): String = UUID.randomUUID().toString()

    fun parseIdPair(id: String): Pair<String, String>? {
        // Two 36-character UUIDs joined by '_' give 36 + 1 + 36 = 73 characters, with the
        // separator at index 36. Any other length or separator returns null.
        if (id.length == 73 && id[36] == '_') {
            val first = id.substring(0, 36)
            if (!isValidUuid(first)) return null
            val second = id.substring(37, id.length)
            if (!isValidUuid(second)) return null
            return first to second
        } else {
            return null
        }
    }
}

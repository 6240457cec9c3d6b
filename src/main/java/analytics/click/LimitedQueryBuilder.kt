/*
 * Builds a comma-separated key=value list whose length, added to the base event's entries, stays
 * within a character limit. Values are URL-encoded and cut short when space runs out.
 */
package analytics.click

import app.encoding.UrlEncoder

internal class LimitedQueryBuilder(
    event: Map<String, String>,
    limit: Int
) {

    private var remaining = limit

    /**
     * Each base entry costs its key, "=" and value, so a limit of 100 with {a=bc} leaves 96.
     */
    init {
        for ((key, value) in event) {
            remaining -= key.length + 1 + value.length
        }
    }

    private val builder = StringBuilder()

    fun append2(key: String, value: String) {
        val toAdd = if (builder.isNotEmpty()) remaining - 1 else remaining
        val valueLength = toAdd - (key.length + 1)
        // A field with no room for even one value character is skipped. Otherwise the value is cut
        // to the remaining room, up to 1000 characters.
        if (valueLength <= 0) {
            return
        }

        val encoded = UrlEncoder.encode(value)
        val valueStr = truncate(encoded, valueLength.coerceAtMost(1000))
        remaining = valueLength - valueStr.length

        if (builder.isNotEmpty()) {
            builder.append(",")
        }
        builder.append(key).append("=").append(valueStr)
    }

    override fun toString() = builder.toString()

    companion object {
        // Cuts [encoded] to at most [limit] chars without splitting a %XX escape.
        fun truncate(encoded: String, limit: Int): String {
            val len = limit
            if (len < 0 || encoded.length <= len) {
                return encoded
            }

            // The cut moves back to any "%" in the last two kept places so that no escape is
            // split. truncate("ab%20cd", 4) gives "ab", and with a limit of 5 it gives "ab%20".
            val index = when {
                len - 2 >= 0 && encoded[len - 2] == '%' -> len - 2
                len - 1 >= 0 && encoded[len - 1] == '%' -> len - 1
                else -> len
            }
            return encoded.substring(0, index)
        }
    }

}

/*
 * Value type for a named file attachment: two instances are equal when name, url and size all
 * match, and the hash mixes the same three fields so it agrees with equals.
 */
package calendar.event

class Attachment(
    val name: String,
    val url: String,
    val size: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attachment) return false

        if (name != other.name) return false
        if (url != other.url) return false
        return size == other.size
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarAttachment(name=$name, url=$url, size=$size)"
    }
}

package app.text

import java.text.Normalizer

/** Text helpers for names, titles and ids that the user typed or the server sent. */
object UnicodeBase {
    /** A key for ordering names: composed Unicode form, lower case. */
    fun normalize(text: String): String = Normalizer.normalize(text, Normalizer.Form.NFC).lowercase()

    /** Whether [text] contains [query]. */
    fun matches(text: CharSequence, query: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(query, ignoreCase)

    fun substringAfterLast(text: String, delimiter: Char, missingDelimiterValue: String): String =
        text.substringAfterLast(delimiter, missingDelimiterValue)

    /** The text without leading and trailing whitespace. */
    fun trimmed(text: CharSequence): CharSequence = text.trim()

    /** The first [maxLength] characters of [text]. */
    fun truncate(text: String, maxLength: Int): String = text.take(maxLength)

    /** The id written in [text], or null when it is not a number. */
    fun parseId(text: String): Long? = text.toLongOrNull()
}

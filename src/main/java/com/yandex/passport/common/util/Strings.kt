package com.yandex.passport.common.util

object Strings {

    private const val NULL_MARK = "-"

    @JvmStatic
    fun emptyToNull(value: String?): String? = value?.takeUnless { it.isEmpty() }

    /**
     * Writes null as "-", so a stored field can tell null from an empty string; decodeNullable reads
     * it back.
     */
    @JvmStatic
    fun encodeNullable(value: String?): String = value ?: NULL_MARK

    @JvmStatic
    fun decodeNullable(value: String): String? = if (value == NULL_MARK) null else value

    @JvmStatic
    fun normalize(value: String?): String = value?.trim().orEmpty()

    /** The string itself, or an empty one for null. */
    @JvmStatic
    fun of(value: String?): String = value.orEmpty()
}

fun emptyToNull(value: String?): String? = Strings.emptyToNull(value)

fun String?.nullIfEmpty(): String? = Strings.emptyToNull(this)

@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>

package storage

/**
 * A string store keyed by name, kept across launches.
 */
interface Preferences {
    fun contains(key: String): Boolean

    /**
     * An absent key reads as an empty string.
     */
    fun getString(key: String): String

    /**
     * A null value removes the key.
     */
    fun putString(key: String, value: String?)

    /**
     * Null when the key is absent.
     */
    fun get(key: String): String? = if (contains(key)) getString(key) else null

    fun put(key: String, value: String) = putString(key, value)
}

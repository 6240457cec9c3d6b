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
}

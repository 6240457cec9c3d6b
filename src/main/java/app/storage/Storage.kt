package app.storage

/**
 * A small persistent key-value store of ints.
 */
interface Storage {
    fun contains(key: String): Boolean

    fun getInt(key: String, defaultValue: Int): Int

    fun putInt(key: String, value: Int)
}

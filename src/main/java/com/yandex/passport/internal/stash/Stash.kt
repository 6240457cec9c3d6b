package com.yandex.passport.internal.stash

import org.json.JSONObject

/**
 * The values an account keeps beside its token and user info, by cell key. Immutable: set gives a
 * new stash. Stored as a JSON object.
 */
class Stash private constructor(private val values: Map<String, String>) {

    operator fun get(cell: StashCell): String? = values[cell.key]

    /**
     * A null value removes the cell; with [overwrite] false an existing value is kept.
     */
    @JvmOverloads
    fun set(cell: StashCell, value: String?, overwrite: Boolean = true): Stash {
        if (!overwrite && cell.key in values) return this
        return Stash(if (value == null) values - cell.key else values + (cell.key to value))
    }

    fun setAll(vararg cells: Pair<StashCell, String?>): Stash =
        cells.fold(this) { stash, (cell, value) -> stash.set(cell, value) }

    fun isEmpty(): Boolean = values.isEmpty()

    fun toJson(): String = JSONObject(values).toString()

    override fun equals(other: Any?): Boolean = other is Stash && other.values == values

    override fun hashCode(): Int = values.hashCode()

    override fun toString(): String = "Stash(${values.keys})"

    companion object {
        @JvmStatic
        fun create(): Stash = Stash(emptyMap())

        /**
         * Reads the JSON form; null or unreadable text gives an empty stash.
         */
        @JvmStatic
        fun fromJson(json: String?): Stash {
            if (json.isNullOrEmpty()) return create()
            return try {
                val obj = JSONObject(json)
                Stash(obj.keys().asSequence().associateWith { obj.getString(it) })
            } catch (e: Exception) {
                create()
            }
        }
    }
}

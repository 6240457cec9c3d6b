/*
 * Delegates a property of any type to a single string entry in SharedPreferences, converting with
 * the caller's reader and writer functions. It keeps the last value in memory unless bypassCache
 * is set. Unlike SharedPreferenceDelegate, it stores every type as a string and falls back to
 * defaultValue itself.
 */
package app.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Значение хранится строкой и преобразуется через reader/writer; запись null удаляет ключ.
 */
class CustomPreference(
    private val sharedPreferences: SharedPreferences,
    private val defaultValue: Any?,
    private val key: String?,
    private val commit: Boolean,
    private val bypassCache: Boolean,
    private val reader: (String) -> Any?,
    private val writer: (Any) -> String,
) : ReadWriteProperty<Any?, Any?> {
    private var cachedValue: Any? = null

    private fun readValue(key: String): Any? {
        return sharedPreferences.getString(key, null)?.let { reader(it) }
    }

    private fun writeValue(key: String, value: Any?) {
        val editor = sharedPreferences.edit()
        if (value != null) editor.putString(key, writer(value)) else editor.remove(key)
        if (commit) editor.commit() else editor.apply()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val value = if (bypassCache) null else cachedValue
        // A null cache counts as not loaded, so a missing key is re-read on each access. In that
        // case null is cached, but defaultValue is what gets returned.
        return value ?: readValue(key ?: property.name).also {
            cachedValue = it
        } ?: defaultValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        cachedValue = value
        writeValue(key ?: property.name, value)
    }
}

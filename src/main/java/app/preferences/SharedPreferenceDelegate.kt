/*
 * Base property delegate that keeps one cached value per delegate instance. It routes storage
 * access through the abstract read and write hooks, which subclasses bind to typed
 * SharedPreferences getters and putters. setValue updates the cache before persisting, so later
 * reads see the new value without touching storage.
 */
package app.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Делегат свойства, хранящий значение в SharedPreferences.
 * Если key не задан, ключом служит имя свойства; при bypassCache значение каждый раз читается заново.
 */
abstract class SharedPreferenceDelegate(
    private val sharedPreferences: SharedPreferences,
    private val defaultValue: Any?,
    private val key: String?,
    private val commit: Boolean,
    private val bypassCache: Boolean,
) : ReadWriteProperty<Any?, Any?> {
    private var cachedValue: Any? = null

    abstract fun read(preferences: SharedPreferences, key: String, defaultValue: Any?): Any?
    abstract fun write(
        preferences: SharedPreferences,
        key: String,
        value: Any?,
        commit: Boolean
    )

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // A cached null cannot be told apart from no cache, so a null result is fetched again on
        // every read.
        val value = if (bypassCache) null else cachedValue
        return value ?: read(sharedPreferences, key ?: property.name, defaultValue).also {
            cachedValue = it
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        cachedValue = value
        write(sharedPreferences, key ?: property.name, value, commit)
    }
}

/*
 * Stores ints in SharedPreferences. Writes use apply, so they show in memory at once and reach
 * disk in the background.
 */
package app.storage

import android.content.SharedPreferences

class SharedPreferencesStorage(private val preferences: SharedPreferences) : Storage {
    override fun contains(key: String): Boolean = preferences.contains(key)

    override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}

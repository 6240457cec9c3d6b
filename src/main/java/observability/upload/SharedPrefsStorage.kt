/*
 * Wraps shared preferences as a key-to-string store, and each write is saved asynchronously with
 * apply.
 */
package observability.upload

import android.content.SharedPreferences
import storage.Preferences

/**
 * Mobile observability's string store over the app's shared preferences.
 */
class SharedPrefsStorage(private val prefs: SharedPreferences) : Preferences {
    override fun contains(key: String): Boolean = prefs.contains(key)

    /**
     * A missing key reads as empty, so only contains tells it apart from a stored empty string.
     */
    override fun getString(key: String): String = prefs.getString(key, null).orEmpty()

    override fun putString(key: String, value: String?) {
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }
}

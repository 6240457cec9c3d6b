/*
 * Stores a Boolean property in SharedPreferences by filling in the read and write hooks of
 * SharedPreferenceDelegate, which supplies the key, the cache and the commit flag.
 */
package app.preferences

import android.content.SharedPreferences

class BooleanPreference(
    sharedPreferences: SharedPreferences,
    defaultValue: Boolean,
    key: String?,
    commit: Boolean,
    bypassCache: Boolean,
) : SharedPreferenceDelegate(sharedPreferences, defaultValue, key, commit, bypassCache) {

    /**
     * The default arrives as Any? from the base class, and the cast holds because the constructor
     * only accepts a Boolean.
     */
    override fun read(preferences: SharedPreferences, key: String, defaultValue: Any?) =
        preferences.readBoolean(key, defaultValue as Boolean)

    override fun write(preferences: SharedPreferences, key: String, value: Any?, commit: Boolean) =
        preferences.writeBoolean(key, value as Boolean, commit)

    fun SharedPreferences.readBoolean(name: String, defaultValue: Boolean) =
        getBoolean(name, defaultValue)

    fun SharedPreferences.writeBoolean(name: String, value: Boolean, commit: Boolean) {
        val editor = edit()
        editor.putBoolean(name, value)
        // commit() writes synchronously and its success flag is dropped here, while apply() queues
        // the write in the background.
        if (commit) editor.commit() else editor.apply()
    }
}

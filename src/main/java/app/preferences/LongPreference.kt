/*
 * Stores a Long property in SharedPreferences through the read and write hooks of
 * SharedPreferenceDelegate.
 */
package app.preferences

import android.content.SharedPreferences

class LongPreference(
    sharedPreferences: SharedPreferences,
    defaultValue: Long,
    key: String?,
    commit: Boolean,
    bypassCache: Boolean,
) : SharedPreferenceDelegate(sharedPreferences, defaultValue, key, commit, bypassCache) {

    override fun read(preferences: SharedPreferences, key: String, defaultValue: Any?) =
        preferences.readLong(key, (defaultValue as Number).toLong())

    /**
     * Going through Number accepts an Int, which widens without loss, or a Double, which truncates
     * toward zero, so 2.9 is saved as 2.
     */
    override fun write(preferences: SharedPreferences, key: String, value: Any?, commit: Boolean) =
        preferences.writeLong(key, (value as Number).toLong(), commit)

    fun SharedPreferences.readLong(name: String, defaultValue: Long) =
        getLong(name, defaultValue)

    fun SharedPreferences.writeLong(name: String, value: Long, commit: Boolean) {
        val editor = edit()
        editor.putLong(name, value)
        // commit() blocks until the write is stored, while apply() returns at once.
        if (commit) editor.commit() else editor.apply()
    }
}

/*
 * Stores an Int property in SharedPreferences through the read and write hooks of
 * SharedPreferenceDelegate.
 */
package app.preferences

import android.content.SharedPreferences

class IntPreference(
    sharedPreferences: SharedPreferences,
    defaultValue: Int,
    key: String?,
    commit: Boolean,
    bypassCache: Boolean,
) : SharedPreferenceDelegate(sharedPreferences, defaultValue, key, commit, bypassCache) {

    /**
     * Casting to Number lets any numeric value be narrowed with toInt(). For example, a Long of
     * 4294967297 wraps to 1, and a Double is truncated toward zero.
     */
    override fun read(preferences: SharedPreferences, key: String, defaultValue: Any?) =
        preferences.readInt(key, (defaultValue as Number).toInt())

    override fun write(preferences: SharedPreferences, key: String, value: Any?, commit: Boolean) =
        preferences.writeInt(key, (value as Number).toInt(), commit)

    fun SharedPreferences.readInt(name: String, defaultValue: Int) =
        getInt(name, defaultValue)

    fun SharedPreferences.writeInt(name: String, value: Int, commit: Boolean) {
        val editor = edit()
        editor.putInt(name, value)
        // commit() blocks until the write is stored, while apply() returns at once.
        if (commit) editor.commit() else editor.apply()
    }
}

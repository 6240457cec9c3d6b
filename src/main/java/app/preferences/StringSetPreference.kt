/*
 * Stores a Set<String> property in SharedPreferences through the read and write hooks of
 * SharedPreferenceDelegate.
 */
package app.preferences

import android.content.SharedPreferences

class StringSetPreference(
    sharedPreferences: SharedPreferences,
    defaultValue: Set<String>,
    key: String?,
    commit: Boolean,
    bypassCache: Boolean,
) : SharedPreferenceDelegate(sharedPreferences, defaultValue, key, commit, bypassCache) {

    /**
     * The cast is unchecked because of type erasure, so element types are not verified here.
     */
    override fun read(preferences: SharedPreferences, key: String, defaultValue: Any?) =
        preferences.readStringSet(key, defaultValue as Set<String>)

    override fun write(preferences: SharedPreferences, key: String, value: Any?, commit: Boolean) =
        preferences.writeStringSet(key, value as Set<String>, commit)

    /**
     * By the Android contract, the set returned by getStringSet must not be modified. The base
     * class caches that same instance and hands it to callers.
     */
    fun SharedPreferences.readStringSet(name: String, defaultValue: Set<String>) =
        getStringSet(name, defaultValue) ?: defaultValue

    fun SharedPreferences.writeStringSet(name: String, value: Set<String>, commit: Boolean) {
        val editor = edit()
        editor.putStringSet(name, value)
        if (commit) editor.commit() else editor.apply()
    }
}

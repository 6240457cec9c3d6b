/*
 * Keeps experiment overrides in their own SharedPreferences file, apart from the session values.
 * Passing a null value removes the key instead of storing null.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Context

class OverridesStorage(context: Context) {
    private val preferences = context.getSharedPreferences("experiments_overrides", Context.MODE_PRIVATE)

    fun getOverride(key: String): String? = preferences.getString(key, null)

    fun getKeys(): List<String> = preferences.all.keys.toList()

    fun hasOverride(key: String): Boolean = preferences.contains(key)

    fun setOverride(key: String, value: String?) {
        if (value == null) {
            preferences.edit().remove(key).apply()
        } else {
            preferences.edit().putString(key, value).apply()
        }
    }

    /**
     * Each entry gets its own edit and apply, so the map is not written as one atomic change.
     */
    fun setOverrides(map: Map<String, String?>) {
        for ((name, value) in map) {
            setOverride(name, value)
        }
    }

    companion object
}

/*
 * Stores one white list string in a private preferences file under a fixed key.
 */
package com.yandex.passport.internal.config

import android.content.Context
import android.content.SharedPreferences

internal class WhiteListStorage(
    private val context: Context
) {
    private val preferences by lazy {
        context.getSharedPreferences(WHITE_LIST_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Returns null until setWhiteList has stored a value.
     */
    fun getWhiteList(): String? =
        preferences.getString(WHITE_LIST_KEY, null)

    fun setWhiteList(whiteList: String) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(WHITE_LIST_KEY, whiteList).apply()
    }

    companion object {
        private const val WHITE_LIST_KEY = "white_list_key"

        private const val WHITE_LIST_PREFERENCES = "white_list_pref"
    }
}

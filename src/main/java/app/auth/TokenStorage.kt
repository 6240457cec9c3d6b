package app.auth

import android.content.SharedPreferences
import app.chat.AnalyticsReporter

/** Keeps the chat's anonymous token (and the guid it was issued for) across restarts. */
internal class TokenStorage(
    private val preferences: SharedPreferences,
    private val eventTracker: AnalyticsReporter,
) {
    fun readToken(): String? = preferences.getString(TOKEN_KEY, null)

    fun saveToken(token: String, guid: String?) {
        preferences.edit().putString(TOKEN_KEY, token).putString(GUID_KEY, guid).apply()
    }

    fun clear() {
        preferences.edit().remove(TOKEN_KEY).remove(GUID_KEY).apply()
    }

    private companion object {
        const val TOKEN_KEY = "AUTH_TOKEN_KEY"
        const val GUID_KEY = "AUTH_GUID_KEY"
    }
}

/*
 * Keeps per-environment preferences holding the time of the last config update and the client id
 * it was made under, so the loader can decide whether to skip a load.
 */
package com.yandex.passport.internal.config

import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.internal.Environment
import java.util.concurrent.TimeUnit

internal class ConfigStatusStorage(
    private val prefsProvider: ConfigPreferences,
    private val timeProvider: TimeProvider,
    private val applicationDetailsProvider: ClientInfo
) {
    /**
     * Returns true when env has no preferences, or when the stored update is positive, made under
     * the current client id and between zero and one day old. For example, 23 hours ago gives
     * true, while 25 hours ago or a clock set back gives false.
     */
    fun isUpdateNeeded(env: Environment): Boolean {
        val prefs = prefsProvider.getPreferences(env) ?: return true
        val lastUpdate = prefs.getLong(PREF_KEY_LAST_UPDATE, 0)
        val packageName = prefs.getString(PREF_KEY_PACKAGE_NAME, null)
        // If a different client id is stored, the old timestamp does not count.
        if (lastUpdate > 0 && packageName == applicationDetailsProvider.getClientId()) {
            val elapsed = timeProvider.currentTimeMillis - lastUpdate
            if (elapsed >= 0 && elapsed < TimeUnit.DAYS.toMillis(1)) {
                return true
            }
        }
        return false
    }

    /**
     * Writes nothing when env has no preferences; apply saves the values asynchronously.
     */
    fun markUpdated(env: Environment) {
        val prefs = prefsProvider.getPreferences(env)
        val edit = prefs?.edit()
        if (edit != null) {
            val clientId = applicationDetailsProvider.getClientId()
            edit.putLong(PREF_KEY_LAST_UPDATE, timeProvider.currentTimeMillis)
            edit.putString(PREF_KEY_PACKAGE_NAME, clientId)
            edit.apply()
        }
    }

    companion object {

        private const val PREF_KEY_LAST_UPDATE = "last_update"
        private const val PREF_KEY_PACKAGE_NAME = "package_name"
    }
}

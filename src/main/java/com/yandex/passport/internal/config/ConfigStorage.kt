package com.yandex.passport.internal.config

import android.content.SharedPreferences
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.internal.Environment
import com.yandex.passport.data.network.GetConfigRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * The backend configuration of each environment as last fetched: one entry per location (its hosts
 * and the path segment put before "auth/session"), and the environment's default location. It is
 * kept in the environment's config preferences (see [ConfigPreferences]) and read only while those
 * were written for this client, as [ConfigStatusStorage] records.
 */
class ConfigStorage internal constructor(
    private val preferences: ConfigPreferences,
    private val applicationDetailsProvider: ClientInfo,
) {

    sealed class Query {
        sealed class Location : Query() {
            data class ConfigKey(val locationId: Long) : Location()
        }
    }

    private fun prefs(environment: Environment): SharedPreferences? =
        preferences.getPreferences(environment)
            ?.takeIf { it.getString(PREF_KEY_PACKAGE_NAME, null) == applicationDetailsProvider.clientId }

    private fun location(environment: Environment, locationId: Long): JSONObject? =
        prefs(environment)?.getString(PREF_KEY_LOCATION + locationId, null)?.let(::JSONObject)

    /** The stored entry the query names, or null while the config does not hold it. */
    fun get(environment: Environment, query: Query): JSONObject? = when (query) {
        is Query.Location.ConfigKey -> location(environment, query.locationId)
    }

    /**
     * The path segment of the default location of [environment], or null when none is configured;
     * the config names no location per uid, so [uid] does not change it.
     */
    fun getSessionPath(uid: Long?, environment: Environment): String? {
        val defaultLocation = prefs(environment)?.getLong(PREF_KEY_DEFAULT_LOCATION, -1L) ?: return null
        return location(environment, defaultLocation)?.optString(KEY_SESSION_PATH)?.takeIf { it.isNotEmpty() }
    }

    /**
     * Replaces the stored config of [environment] with [backends], the first of [defaultLocations]
     * being its default location; nothing is kept where the environment has no preferences.
     */
    internal fun saveConfig(environment: Environment, backends: List<GetConfigRequest.Backend>, defaultLocations: List<Long>) {
        val edit = preferences.getPreferences(environment)?.edit() ?: return
        edit.clear().putString(PREF_KEY_PACKAGE_NAME, applicationDetailsProvider.clientId)
        defaultLocations.firstOrNull()?.let { edit.putLong(PREF_KEY_DEFAULT_LOCATION, it) }
        backends.forEach { backend ->
            val entry = JSONObject().put(KEY_HOSTS, JSONArray(backend.hosts))
            backend.sessionPath?.let { entry.put(KEY_SESSION_PATH, it) }
            edit.putString(PREF_KEY_LOCATION + backend.locationId, entry.toString())
        }
        edit.apply()
    }

    /** Every host configured for a location of [environment]. */
    fun getHosts(environment: Environment): Set<String> {
        val prefs = prefs(environment) ?: return emptySet()
        return prefs.all.filterKeys { it.startsWith(PREF_KEY_LOCATION) }.values.flatMapTo(HashSet()) { entry ->
            val hosts = JSONObject(entry as String).optJSONArray(KEY_HOSTS)
            (0 until (hosts?.length() ?: 0)).map { hosts!!.getString(it) }
        }
    }

    private companion object {
        const val PREF_KEY_PACKAGE_NAME = "package_name"
        const val PREF_KEY_DEFAULT_LOCATION = "default_location"
        const val PREF_KEY_LOCATION = "location_"
        const val KEY_HOSTS = "hosts"
        const val KEY_SESSION_PATH = "session_path"
    }
}

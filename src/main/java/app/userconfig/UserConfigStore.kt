/*
 * Keeps each user's config as raw JSON text in a preferences DataStore, with one key per user id.
 * Saving encodes the JsonObject. Observing re-reads the key on every data change and maps it to
 * UserConfig with the mesh flag, emitting null when the key is absent.
 */
package app.userconfig

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.calendar.features.toFeaturesDto
import calendar.features.UserConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class UserConfigStore constructor(
  private val dataStore: DataStore<Preferences>,
  private val json: Json
) {

  /**
   * User 42 maps to the key "42userConfig_raw".
   */
  private fun userConfigKey(userId: Long): Preferences.Key<String> =
    stringPreferencesKey("$userId${PREF_KEY_USER_CONFIG_RAW}")

  fun observeConfig(userId: Long, mesh: Boolean): Flow<UserConfig?> = flow {
    dataStore.data.collect { prefs ->
      val raw = prefs[userConfigKey(userId)]
      if (raw == null) {
        emit(null)
        return@collect
      }

      val parsed = parseConfig(raw, mesh)
      // An entry that cannot be parsed is deleted before null is emitted, so later reads find no
      // key rather than the same bad text.
      if (parsed == null) {
        removeUserConfigEntry(userId)
        emit(null)
      } else {
        emit(parsed)
      }
    }
  }

  private suspend fun removeUserConfigEntry(userId: Long) {
    dataStore.edit { prefs ->
      prefs.remove(userConfigKey(userId))
    }
  }

  suspend fun saveConfig(userId: Long, body: JsonObject) {
    dataStore.edit { prefs ->
      val raw = json.encodeToString(JsonObject.serializer(), body)
      prefs[userConfigKey(userId)] = raw
    }
  }

  /**
   * Returns null instead of throwing when either JSON decoding or toFeaturesDto fails.
   */
  private fun parseConfig(raw: String, mesh: Boolean): UserConfig? =
    runCatching {
      val body = json.decodeFromString(JsonObject.serializer(), raw)
      body.toFeaturesDto(mesh)
    }.getOrNull()

  companion object{
    private const val PREF_KEY_USER_CONFIG_RAW = "userConfig_raw"
  }

}

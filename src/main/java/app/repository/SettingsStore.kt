/*
 * Stores per-event user settings in a Preferences DataStore, with every key prefixed by the
 * event's numeric key. There are two layers: separate typed keys written by saveSettings, and one
 * JSON-encoded EditUserSettings override that the setters edit through updateSettings.
 * SettingsFlow merges the layers field by field, taking the override value first and the typed key
 * as fallback. OverrideFlow exposes only the override and deletes it when it cannot be decoded.
 * clearRawSettings drops the override, so later reads fall back to the typed keys alone.
 */
package app.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import api.request.EditUserSettings
import api.request.UserSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json

/**
 * appTimeZone is read only inside saveSettings, as the fallback for a missing tz; json both
 * encodes and decodes the override.
 */
class SettingsStore(
    private val dataStore: DataStore<Preferences>,
    private val appTimeZone: StateFlow<TimeZone>,
    private val json: Json,
) {
    fun observeSettings(publicEventKey: Long): Flow<UserSettings> =
        SettingsFlow(dataStore.data, publicEventKey)

    fun observeOverrides(publicEventKey: Long): Flow<EditUserSettings?> =
        OverrideFlow(dataStore.data, publicEventKey)

    /**
     * Writes only the typed keys and leaves the override untouched, so any field already present
     * in the override still wins in observeSettings.
     */
    suspend fun saveSettings(publicEventKey: Long, settings: UserSettings) {
        dataStore.edit { prefs ->
            prefs.putOrRemove(SettingsKeys.getUseDeviceConfigKey(publicEventKey), settings.useDeviceTimeZone)
            // tz is never left unset: a null tz stores the app time zone's id as of this save,
            // e.g. "Europe/Berlin", so later changes to appTimeZone do not affect it.
            prefs[SettingsKeys.getTimeZoneKey(publicEventKey)] = settings.tz ?: appTimeZone.value.id
            prefs.putOrRemove(SettingsKeys.getAskAboutTimeZoneKey(publicEventKey), settings.askAboutTimeZoneChanging)
            prefs.putOrRemove(SettingsKeys.getShowWeekendsKey(publicEventKey), settings.showWeekends)
            prefs.putOrRemove(SettingsKeys.getCanParticipantsEditKey(publicEventKey), settings.canParticipantsEdit)
            prefs.putOrRemove(SettingsKeys.getDoBreaksBetweenKey(publicEventKey), settings.doBreaksBetween)
            prefs.putOrRemove(SettingsKeys.getStartOffsetKey(publicEventKey), settings.startOffset)
            prefs.putOrRemove(SettingsKeys.getHolidayGeoIdKey(publicEventKey), settings.holidayGeoId)
            prefs.putOrRemove(SettingsKeys.getUseCustomHolidayGeoIdKey(publicEventKey), settings.useCustomHolidayGeoId)
        }
    }

    /**
     * Both fields change in a single edit, so no snapshot shows one updated without the other.
     */
    suspend fun setAskAndTimeZone(publicEventKey: Long, useDeviceTimeZone: Boolean, tz: String?) =
        updateSettings(publicEventKey) {
            it.copy(useDeviceTimeZone = useDeviceTimeZone, tz = tz)
        }

    suspend fun setTimeZone(publicEventKey: Long, tz: String?) =
        updateSettings(publicEventKey) { it.copy(tz = tz) }

    suspend fun setAskAboutTimeZoneChanging(publicEventKey: Long, askAboutTimeZoneChanging: Boolean) =
        updateSettings(publicEventKey) { it.copy(askAboutTimeZoneChanging = askAboutTimeZoneChanging) }

    suspend fun setShowWeekends(publicEventKey: Long, showWeekends: Boolean) =
        updateSettings(publicEventKey) { it.copy(showWeekends = showWeekends) }

    suspend fun setCanParticipantsEdit(publicEventKey: Long, canParticipantsEdit: Boolean) =
        updateSettings(publicEventKey) { it.copy(canParticipantsEdit = canParticipantsEdit) }

    /**
     * Setting startOffset to null in the override makes observeSettings fall back to the typed
     * startOffset key, so a value written by saveSettings shows through again.
     */
    suspend fun setDoBreaksBetween(publicEventKey: Long, doBreaksBetween: Boolean) =
        updateSettings(publicEventKey) { it.copy(doBreaksBetween = doBreaksBetween, startOffset = null) }

    /**
     * Choosing an offset also forces doBreaksBetween to true in the override.
     */
    suspend fun setStartOffset(publicEventKey: Long, startOffset: Int?) =
        updateSettings(publicEventKey) {
            it.copy(doBreaksBetween = true, startOffset = startOffset)
        }

    /**
     * Only the override key is removed; the typed keys stay, so observeSettings then reports just
     * what saveSettings last wrote.
     */
    suspend fun clearRawSettings(publicEventKey: Long) =
        dataStore.edit { it.remove(SettingsKeys.getRawSettingsKey(publicEventKey)) }

    // Reads the stored override JSON (or an empty one), applies the change and writes it back.
    private suspend fun updateSettings(
        publicEventKey: Long,
        transform: (EditUserSettings) -> EditUserSettings,
    ) {
        // The read, transform and write all happen inside one edit, which DataStore runs one at a
        // time, so two setters on the same event cannot overwrite each other's change.
        dataStore.edit { prefs ->
            val raw = prefs[SettingsKeys.getRawSettingsKey(publicEventKey)]
            // Stored JSON that fails to decode is treated like no override, so the write replaces
            // it and any fields it held are lost.
            val current = raw?.parseSettings() ?: EditUserSettings()
            prefs[SettingsKeys.getRawSettingsKey(publicEventKey)] =
                transform(current).encodeToJson()
        }
    }

    /**
     * Any Throwable from decoding, not only malformed JSON, becomes null; callers treat null the
     * same as an absent override.
     */
    private fun String.parseSettings(): EditUserSettings? = try {
        json.decodeFromString(EditUserSettings.serializer(), this)
    } catch (_: Throwable) {
        null
    }

    private fun EditUserSettings.encodeToJson(): String =
        json.encodeToString(EditUserSettings.serializer(), this)

    // Values from the stored override JSON win over the individually stored keys.
    private inner class SettingsFlow(
        private val source: Flow<Preferences>,
        private val publicEventKey: Long,
    ) : Flow<UserSettings> {
        // Emits one UserSettings for every Preferences snapshot from the source. Only a null
        // override field falls through, so an override of showWeekends = false still beats a typed
        // true, while a missing tz in the override uses the typed tz.
        override suspend fun collect(collector: FlowCollector<UserSettings>) =
            source.collect(object : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    val raw = value[SettingsKeys.getRawSettingsKey(publicEventKey)]
                    // An undecodable override gives null here, so every field comes from the typed
                    // keys; unlike OverrideFlow, this flow leaves the bad value in storage.
                    val current = raw?.parseSettings()
                    collector.emit(
                        UserSettings(
                            useDeviceTimeZone = current?.useDeviceTimeZone
                                ?: value[SettingsKeys.getUseDeviceConfigKey(publicEventKey)],
                            tz = current?.tz
                                ?: value[SettingsKeys.getTimeZoneKey(publicEventKey)],
                            askAboutTimeZoneChanging = current?.askAboutTimeZoneChanging
                                ?: value[SettingsKeys.getAskAboutTimeZoneKey(publicEventKey)],
                            showWeekends = current?.showWeekends
                                ?: value[SettingsKeys.getShowWeekendsKey(publicEventKey)],
                            canParticipantsEdit = current?.canParticipantsEdit
                                ?: value[SettingsKeys.getCanParticipantsEditKey(publicEventKey)],
                            doBreaksBetween = current?.doBreaksBetween
                                ?: value[SettingsKeys.getDoBreaksBetweenKey(publicEventKey)],
                            startOffset = current?.startOffset
                                ?: value[SettingsKeys.getStartOffsetKey(publicEventKey)],
                            useCustomHolidayGeoId = current?.useCustomHolidayGeoId
                                ?: value[SettingsKeys.getUseCustomHolidayGeoIdKey(publicEventKey)],
                            holidayGeoId = current?.holidayGeoId
                                ?: value[SettingsKeys.getHolidayGeoIdKey(publicEventKey)],
                        )
                    )
                }
            })
    }

    // Emits the stored override; unreadable stored JSON is removed and emitted as null.
    private inner class OverrideFlow(
        private val source: Flow<Preferences>,
        private val publicEventKey: Long,
    ) : Flow<EditUserSettings?> {
        override suspend fun collect(collector: FlowCollector<EditUserSettings?>) =
            source.collect(object : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    val raw = value[SettingsKeys.getRawSettingsKey(publicEventKey)]
                    val parsed = raw?.parseSettings()
                    // A key that is present but unreadable is deleted before null is emitted, and
                    // a later snapshot without the key emits null again.
                    if (raw != null && parsed == null) {
                        clearRawSettings(publicEventKey)
                    }
                    // Null stands both for no override and for an unreadable one, so collectors
                    // cannot tell the two apart.
                    collector.emit(parsed)
                }
            })
    }

    /**
     * Each key is the event key's decimal digits followed directly by a field name, e.g. event 42
     * gives "42showWeekends". Because the functions are private, only this class builds these
     * keys.
     */
    companion object SettingsKeys {
        private fun getUseDeviceConfigKey(publicEventKey: Long) =
            booleanPreferencesKey("${publicEventKey}useDeviceConfig")

        private fun getTimeZoneKey(publicEventKey: Long) =
            stringPreferencesKey("${publicEventKey}timeZone")

        private fun getAskAboutTimeZoneKey(publicEventKey: Long) =
            booleanPreferencesKey("${publicEventKey}askAboutTimeZoneChanging")

        private fun getShowWeekendsKey(publicEventKey: Long) =
            booleanPreferencesKey("${publicEventKey}showWeekends")

        private fun getCanParticipantsEditKey(publicEventKey: Long) =
            booleanPreferencesKey("${publicEventKey}canParticipantsEdit")

        private fun getDoBreaksBetweenKey(publicEventKey: Long) =
            booleanPreferencesKey("${publicEventKey}doBreaksBetween")

        private fun getStartOffsetKey(publicEventKey: Long) =
            intPreferencesKey("${publicEventKey}startOffset")

        private fun getUseCustomHolidayGeoIdKey(publicEventKey: Long) =
            booleanPreferencesKey("${publicEventKey}useCustomHolidayGeoId")

        private fun getHolidayGeoIdKey(publicEventKey: Long) =
            intPreferencesKey("${publicEventKey}holidayGeoId")

        /**
         * The single string key that holds the whole override as JSON, unlike the other keys,
         * which each hold one typed field.
         */
        private fun getRawSettingsKey(publicEventKey: Long) =
            stringPreferencesKey("${publicEventKey}editUserSettings_raw")
    }
}

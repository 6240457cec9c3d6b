/*
 * Keeps a signed-in user's settings in step between local storage and a server, and exposes the
 * effective time zone. mergedTimeZone is built eagerly when the object is constructed.
 * startCollecting launches three collectors in ioScope that run until that scope ends: one copies
 * the device zone into the user's settings, one pushes local overrides, and one reloads settings
 * from the server. Each collector waits for a non-null uid, so it should be called only once.
 */
package app.usersync

import app.calendar.features.SyncStorage
import app.calendar4.NetworkType
import app.config.DeviceConfigRepository
import app.repository.EditUserSettingsRepository
import app.time.period.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import logging.LogDispatcher

/**
 * mergedTimeZone starts at systemTimeZone.value, so readers see the device zone until the combined
 * flow first emits. A null settings object or a null tz also falls back to the device zone.
 */
public class SettingsSyncViewModel(
    private val networkConnectivity: Flow<NetworkType>,
    private val editUserSettingsRepository: EditUserSettingsRepository,
    private val uid: StateFlow<Long?>,
    private val deviceConfigRepository: DeviceConfigRepository,
    private val networkSource: SyncStorage,
    private val ioScope: CoroutineScope,
    private val systemTimeZone: StateFlow<ZoneId>,
) {
    // the user's own time zone if set, otherwise the device's
    public val mergedTimeZone: StateFlow<ZoneId> =
        systemTimeZone
            .combine(
                editUserSettingsRepository
                    .userSettings()
                    .withNetworkState(systemTimeZone)
                    .map { currentUserSettings -> currentUserSettings?.tz?.let { ZoneId.of(it) } },
            ) { deviceZone, userZone ->
                userZone ?: deviceZone
            }
            .stateIn(ioScope, SharingStarted.Eagerly, systemTimeZone.value)

    public fun startCollecting() {
        // flatMapLatest cancels the previous user's watcher whenever uid changes, so a zone is
        // never written under a former user id.
        uid
            .filterNotNull()
            .flatMapLatest { userId ->
                editUserSettingsRepository
                    .userSettings()
                    .map { it?.useDeviceTimeZone }
                    .distinctUntilChanged()
                    .combine(systemTimeZone) { useDeviceZone, deviceZoneId -> useDeviceZone to deviceZoneId }
                    .onEach { (useDeviceZone, deviceZoneId) ->
                        if (useDeviceZone == true) {
                            // Only a true flag writes the zone, and false or null leave it alone.
                            // The flag is deduplicated, so edits to other settings do not re-fire
                            // this. Each new systemTimeZone value does re-fire it while the flag
                            // stays true.
                            editUserSettingsRepository.setTimeZone(userId, deviceZoneId.id)
                        }
                    }
            }
            .launchIn(ioScope)

        // combine emits only after all three sources have produced a value, so nothing is saved
        // before a connected network and a non-null token. Disconnected values are filtered out,
        // so the last connected value is kept and later overrides still trigger a save.
        uid
            .filterNotNull()
            .transformLatest { userId ->
                editUserSettingsRepository
                    .observeOverrides(userId)
                    .filterNotNull()
                    .collect { settings ->
                        emit(userId to settings)
                    }
            }
            .let { modifiedSettings ->
                // ensures that the user is online and has a valid token before attempting to sync / update
                combine(
                    networkConnectivity.distinctUntilChanged().filter { it.isConnected() },
                    modifiedSettings.distinctUntilChanged(),
                    deviceConfigRepository.stateFlow.filterNotNull(),
                ) { connected, (updatedUserId, modifiedSettings), token ->
                    Triple(updatedUserId, token, modifiedSettings)
                }
                    .debounce(300)
                    .conflate()
                    .onEach { (userId, token, settings) ->
                        runCatching {
                            // debounce(300) passes a value only after 300 ms with no newer one.
                            // For example, three overrides sent 100 ms apart lead to one save of
                            // the third. While a save is still running, conflate keeps only the
                            // newest pending value.
                            networkSource
                                .saveSettings(token, settings)
                            // attempt to save the settings to the server
                        }.onFailure { error ->
                            if (isRetryableError(error)) {
                                // reload settings if there's a retryable error
                                editUserSettingsRepository.clearRawSettings(userId)
                            }
                            // Every failed save is logged, whether or not it was retryable.
                            LogDispatcher.error("failed to update settings for user $userId", error)
                        }.onSuccess {
                            // reload settings after successful update
                            runCatching {
                                // The refresh runs before the clear. If refreshSettings throws,
                                // the local overrides are kept and the failure is only logged.
                                editUserSettingsRepository.refreshSettings(token, userId)
                                editUserSettingsRepository.clearRawSettings(userId)
                            }.onFailure { error ->
                                LogDispatcher.error("failed to reload settings for user $userId", error)
                            }
                        }
                    }
                    .launchIn(ioScope)
            }

        // on startup, sync the settings for the current user
        combine(
            // ensures that the user is online and has a valid token before attempting to sync / update
            networkConnectivity.distinctUntilChanged().filter { it.isConnected() },
            uid.filterNotNull(),
            deviceConfigRepository.stateFlow.filterNotNull(),
        ) { connected, updatedUserId, token -> updatedUserId to token }.conflate()
            .onEach { (userId, token) ->
                runCatching {
                    // Repeats whenever the user id, the token or the connected network type
                    // changes, and on each reconnect.
                    editUserSettingsRepository.refreshSettings(token, userId)
                }.onFailure { error ->
                    LogDispatcher.error("failed to reload settings for user $userId", error)
                }
            }.launchIn(ioScope)
    }
}

/*
 * Exposes notification settings and addable layers as state flows for a settings screen, and
 * writes setting changes back to the repository. The settings flow follows the session's profile
 * id and switches to that profile's stored settings whenever the id changes. Each toggle reads the
 * current flag from that state, inverts it and saves it for the current profile in a coroutine on
 * the view model scope. Layers are filtered, mapped and debounced before being held as state.
 */
package app.layer

import androidx.lifecycle.viewModelScope
import app.localization.MonthSymbols
import app.notifications.settings.NotificationSettingsRepository
import app.session.SessionSource
import calendar.layer.LayerMapper
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import layers.flow.ObserveLayersUseCase

class LayerSettingsViewModel(
    observeLayersUseCase: ObserveLayersUseCase,
    translationsUseCase: MonthSymbols,
    private val dataStore: NotificationSettingsRepository,
    private val sdkProfile: SessionSource
): BaseViewModel() {

    /**
     * May be null, and is passed to the repository as it is.
     */
    private val currentProfileId: Long? get() = sdkProfile.sessionStateOf.value

    /**
     * transformLatest cancels the previous profile's settings observation when the id changes, and
     * until the repository emits, the state holds a default NotificationSettings().
     */
    val syncState: StateFlow<NotificationSettings> = sdkProfile.sessionStateOf
        .transformLatest { profileId -> emitAll(dataStore.observeSettings(profileId)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, NotificationSettings())

    private val syncScope = ScopedFlowImpl(viewModelScope, syncState)

    // Only layers that accept new events are offered.
    val layers = observeLayersUseCase.observe().map { list ->
        list.mapNotNull { layer ->
            layer.takeIf { it.canAddEvent == true }?.let { nonNullLayer ->
                LayerMapper.fromCalendarLayer(nonNullLayer, translationsUseCase)
            }
        }
    }.debounce(50).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val layersScope = ScopedFlowImpl(viewModelScope, layers)

    fun onAccessNotification() {
        viewModelScope.launch { dataStore.setPushNotification(currentProfileId, true)  }
    }

    fun toggleAutoUpdate() {
        viewModelScope.launch {
            dataStore.setChangingNotification(currentProfileId, !syncState.value.isChangingOn)
        }
    }

    /**
     * Flips the deleting-notification flag: if isDeletingOn is true, false is stored.
     */
    fun toggleWifiOnly() {
        viewModelScope.launch {
            dataStore.setDeletingNotification(currentProfileId, !syncState.value.isDeletingOn)
        }
    }

    fun toggleNotifications() {
        viewModelScope.launch {
            dataStore.setNewEventNotification(currentProfileId, !syncState.value.isNewEventOn)
        }
    }

    /**
     * Flips isPushOn, whereas onAccessNotification always stores true.
     */
    fun toggleBackgroundSync() {
        viewModelScope.launch {
            dataStore.setPushNotification(currentProfileId, !syncState.value.isPushOn)
        }
    }

    fun toggleCellular() {
        viewModelScope.launch {
            dataStore.setReminderNotification(currentProfileId, !syncState.value.isReminderOn)
        }
    }

    companion object
}

/*
 * Exposes the state and actions behind a calendar layers bottom sheet. Creating it asks for the
 * sheet to open. Feature flags from the user config and the observed calendar layers are mirrored
 * into eagerly started state flows, and the first layer list to arrive is reported once as the
 * sheet opening. User actions either emit one-off LayersEvent values or change the import popup
 * flag in uiState; the import paths first check the current network state and show a danger toast
 * instead when offline. Toggling a layer runs the timed action, reports it, then refetches layers
 * for the current uid.
 */
package layers

import androidx.lifecycle.viewModelScope
import app.analytics.calendar.LayerListEvents
import app.calendar.layerimport.CalendarSource
import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.toDangerToast
import app.layers2.FetchLayersUseCase
import app.localization.MonthSymbols
import app.network.sync.TimedAction
import app.strings.LayersText
import calendar.layer.LayerMapper
import calendar.layer.UserLayer
import calendar.layer.toCalendarLayer
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import layers.api.OpenLayersBottomSheetUseCase
import layers.flow.ObserveLayersUseCase
import logging.LogDispatcher
import app.userconfig.UserConfigUseCase

class LayersViewModel3(
    private val toggleLayerUseCase: TimedAction,
    private val uid: StateFlow<Long?>,
    private val fetchLayersUseCase: FetchLayersUseCase,
    userConfigUseCase: UserConfigUseCase,
    private val translationsUseCase: MonthSymbols,
    observeLayersUseCase: ObserveLayersUseCase,
    openLayersBottomSheetUseCase: OpenLayersBottomSheetUseCase,
    networkState: StateFlow<NetworkType>,
    private val layersBottomSheetReportUseCase: LayerListEvents,
    private val toastService: NetworkListener
) : BaseViewModel() {

    init {
        // Kotlin runs init blocks and property initializers in source order, so this call happens
        // before any of the flows declared below are created.
        openLayersBottomSheetUseCase.openBottomSheet()
    }

    /* =========================
     * Reporting Flags
     * ========================= */

    private val reportingEnabledInitial: Boolean =
        userConfigUseCase.config.value
            ?.featureFlags
            ?.isEnableMeetingParticipantsAvailability
            ?: false

    /**
     * filterNotNull drops a null config or a null flag, so the state keeps its last known value
     * instead of falling back to false; the initial value comes from the config snapshot so early
     * reads already match it.
     */
    private val reportingEnabled: StateFlow<Boolean> =
        userConfigUseCase.config
            .map { it?.featureFlags?.isEnableMeetingParticipantsAvailability }
            .filterNotNull()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = reportingEnabledInitial
            )

    private val reportingEnabledScope =
        ScopedFlowImpl(viewModelScope, reportingEnabled)

    /* =========================
     * Network / Feature Flags
     * ========================= */

    val networkState: StateFlow<NetworkType> = networkState

    /**
     * Unlike reportingEnabled, this starts at false even if the config already holds the flag,
     * until the upstream emits a non-null value.
     */
    val offlineEnabled: StateFlow<Boolean> =
        userConfigUseCase.config
            .map { it?.featureFlags?.isEnableLayerWithSettings }
            .filterNotNull()
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                false
            )

    /* =========================
     * Layers Domain State
     * ========================= */

    private var pendingLayerSync = true

    /**
     * Each emitted list is mapped with the month symbols and then debounced, so bursts collapse to
     * their last list. For example, lists emitted at 0 ms and 30 ms pass on only the 30 ms list,
     * at about 80 ms.
     */
    @OptIn(FlowPreview::class)
    val layers: StateFlow<List<UserLayer>> =
        observeLayersUseCase.observe()
            .map { list -> list.map { calendarLayer ->
                LayerMapper.fromCalendarLayer(calendarLayer, translationsUseCase)
            }}
            .debounce(DEBOUNCE_MS)
            .onEach { uiLayers ->
                if (pendingLayerSync) {
                    // pendingLayerSync is read and written only inside this collector, so only the
                    // first debounced list counts as the sheet opening.
                    layersBottomSheetReportUseCase.onLayersSheetOpened(uiLayers)
                    // Later emissions, such as those after a toggle or refetch, are not reported
                    // as openings again.
                    pendingLayerSync = false
                }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                emptyList()
            )

    private val layersScope =
        ScopedFlowImpl(viewModelScope, layers)

    /* =========================
     * UI Events
     * ========================= */

    private val events =
        MutableSharedFlow<LayersEvent>(
            extraBufferCapacity = 3,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * With no replay, an event emitted while nothing collects is lost. With a slow collector, emit
     * never suspends: past three buffered events, the oldest is dropped.
     */
    val eventFlow = events.asSharedFlow()

    /* =========================
     * Layers UI State
     * ========================= */

    private val mutableUiState =
        MutableStateFlow(LayersSettingsState())

    val uiState: StateFlow<LayersSettingsState> =
        mutableUiState.asStateFlow()


    /**
     * Converts the UI layer back to a calendar layer so the edit sheet receives the domain type.
     */
    fun selectLayer(layer: UserLayer) {
        viewModelScope.launch {
            events.emit(
                LayersEvent.OpenEditLayerBottomSheetWithLayerEvent(
                    layer.toCalendarLayer()
                )
            )
        }
    }

    fun requestImport() {
        viewModelScope.launch {
            // The network state is read once, at the moment of the call, not observed.
            val isConnected = networkState.value.isConnected()

            if (!isConnected) {
                toastService.onNetworkChanged(
                    translationsUseCase
                        .getSymbol(LayersText.ImportLayerOfflineError)
                        .toDangerToast()
                )
                return@launch
            }
            // Reached only when connected; offline calls produce the toast and no event.
            events.emit(LayersEvent.OpenEditLayerBottomSheetEvent)
        }
    }

    fun openBottomSheet() {
        viewModelScope.launch {
            val isConnected = networkState.value.isConnected()

            if (!isConnected) {
                toastService.onNetworkChanged(
                    translationsUseCase.getSymbol(LayersText.ImportLayerOfflineError).toDangerToast()
                )
                return@launch
            }
            // Unlike requestImport, this shows the source popup through uiState rather than
            // emitting an event.
            mutableUiState.update { it.copy(showImportSourcePopup = true) }
        }
    }

    fun importFromCalendar(calendarSource: CalendarSource) {
        // Close the popup before the network check
        mutableUiState.update {
            it.copy(showImportSourcePopup = false)
        }

        // The popup is already closed here, so an offline result shows only the toast.
        viewModelScope.launch {
            val isConnected = networkState.value.isConnected()

            if (!isConnected) {
                toastService.onNetworkChanged(
                    translationsUseCase
                        .getSymbol(LayersText.ImportLayerOfflineError)
                        .toDangerToast()
                )
                return@launch
            }
            events.emit(
                LayersEvent.OpenImportLayerBottomSheetEvent(calendarSource)
            )
        }
    }

    /**
     * Only clears the popup flag; it emits no event.
     */
    fun closeBottomSheet() {
        mutableUiState.update {
            it.copy(showImportSourcePopup = false)
        }
    }

    fun setLayerEnabled(layerId: Long, enabled: Boolean) {
        viewModelScope.launch {
            runCatching {
                toggleLayerUseCase.run(layerId, enabled)
            }.onFailure {
                // A failed toggle stops here, so neither the report nor the refetch runs.
                LogDispatcher.error("layer change toggle failed, $it")
                return@launch
            }

            // Reported only after the toggle succeeded, with the requested enabled value.
            layersBottomSheetReportUseCase.onLayerToggled(enabled)

            // Without a current uid, the toggle still counts but no refetch happens.
            val uid = uid.value ?: return@launch

            // Refetch failures are swallowed without logging; the layers flow simply keeps its
            // last value.
            runCatching {
                fetchLayersUseCase(uid)
            }
        }
    }

    companion object {
        /**
         * Debounce window, in milliseconds, for the observed layer lists.
         */
        private const val DEBOUNCE_MS: Long = 50L
    }
}

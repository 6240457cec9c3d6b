/*
 * Drives the sheet for deleting one layer, and can move that layer's events into another layer
 * first. On creation it reports that the sheet opened and starts observing layers, keeping
 * writable ones other than the deleted layer as move targets. User actions change the Ui state
 * through updateState, which merges only non-null arguments and does nothing unless the state is
 * Ui. Deletion sets Loading, calls syncRemote and usually ends in Finished, but a permission
 * refusal restores the earlier Ui state. Analytics calls go alongside the user actions.
 */
package layers

import androidx.lifecycle.viewModelScope
import app.analytics.calendar.DeleteLayerBottomSheetReportUseCase
import app.calendar.layer.CalendarLayer
import app.calendar4.NetworkListener
import app.calendar4.ToastContent
import app.layers2.FetchLayersUseCase
import app.localization.LocalizedString
import app.localization.MonthSymbols
import app.strings.CalendarText
import calendar.layer.LayerMapper
import calendar.layer.UserLayer
import calendar.refresh.EventUpdateSource
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import layers.flow.ObserveLayersUseCase
import logging.LogDispatcher
import repeat.data.DeleteLayerUseCase

class LayersViewModel2(
    initialLayer: CalendarLayer,
    private val uid: StateFlow<Long?>,
    private val layerDeleteUseCase: DeleteLayerUseCase,
    private val fetchLayersUseCase: FetchLayersUseCase,
    private val translationsUseCase: MonthSymbols,
    private val toastService: NetworkListener,
    private val updateCalendarEventsService: EventUpdateSource,
    observeLayersUseCase: ObserveLayersUseCase,
    val deleteLayerBottomSheetReportUseCase: DeleteLayerBottomSheetReportUseCase,
) : BaseViewModel() {

    /**
     * Mapped once; its id is used both to leave this layer out of the move targets and as the
     * layer to delete.
     */
    private val layer = LayerMapper.fromCalendarLayer(initialLayer, translationsUseCase)

    private val mutableState = MutableStateFlow(UiState.initialState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    private val scopedState = ScopedFlowImpl(viewModelScope, state)

    init {
        deleteLayerBottomSheetReportUseCase.onDeleteSheetOpened(layer)
        // Eager sharing keeps this collection running for the life of viewModelScope. Each
        // emission picks the first layer again and sets the move flag from emptiness. For example,
        // [A, B] gives A with the move flag on, and a later [] keeps A, because a null selection
        // falls back, and turns the move flag off.
        observeLayersUseCase.observe()
            .map { layers ->
                layers
                    .filter { it.canAddEvent == true && it.id != layer.id }
                    .map { LayerMapper.fromCalendarLayer(it, translationsUseCase) }
            }
            .onEach { layers ->
                updateState(
                    layers = layers,
                    selectedLayer = layers.firstOrNull(),
                    moveToAnotherLayer = layers.isNotEmpty()
                )
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    fun onPopupVisibilityChanged(visible: Boolean) {
        updateState(moveToAnotherLayer = visible)

        deleteLayerBottomSheetReportUseCase.onMoveToAnotherToggled(visible)
    }

    fun onLayerChanged(value: UserLayer) {
        updateState(selectedLayer = value)
        deleteLayerBottomSheetReportUseCase.onAnotherLayerSelected(value)
    }

    /**
     * The dialog flag is cleared before deleteLayer reads the state, so the delete runs with the
     * updated Ui snapshot.
     */
    fun onDismissed() {
        updateState(showLayerDeletingAlertDialog = false)
        deleteLayer()
    }

    /**
     * Without moving, the first click only shows the confirmation dialog, and a second click while
     * it is shown deletes. With moving on, one click deletes.
     */
    fun onDeleteClicked() {
        if (mutableState.value is UiState.Loading)
            return

        val currentState = mutableState.value
        if (currentState is UiState.Ui) {

            if (currentState.isMoveToAnotherLayer || currentState.showLayerDeletingAlertDialog) {
                deleteLayer()
            } else {
                updateState(showLayerDeletingAlertDialog = true)
                deleteLayerBottomSheetReportUseCase.onShowCancelDialog()
            }
        }
    }

    fun onCancelDelete() {
        updateState(showLayerDeletingAlertDialog = false)
        deleteLayerBottomSheetReportUseCase.onHideCancelDialog()
    }

    private fun deleteLayer() {
        val currentState = mutableState.value
        // Loading or Finished returns early, so repeated calls cannot start a second delete.
        when (currentState) {
            is UiState.Finished, is UiState.Loading -> return
            is UiState.Ui -> {}
        }


        viewModelScope.launch {
            // The Ui snapshot is taken before Loading is set, so a refused delete can put it back
            // exactly.
            val state = currentState.asUi()
            mutableState.value = UiState.Loading
            // When moving is off, a null target id is passed, so events are not moved.
            val targetLayer = when {
                state.isMoveToAnotherLayer -> state.selectedLayer
                else -> null
            }


            val result = runCatching {
                layerDeleteUseCase.syncRemote(layer.id, targetLayer?.id)
            }

            // A refusal is found by searching the exception text. It shows a warning and restores
            // the sheet so the user can choose again, while other errors close the sheet with a
            // failure toast.
            result.exceptionOrNull()?.let { e ->
                if (e.toString().contains("no-permissions-for-layer-action")) {
                    toastService.onNetworkChanged(
                        ToastContent(
                            translationsUseCase.getSymbol(CalendarText.LAYERS_DELETE_TOAST_REFUSE),
                            variant = ToastContent.ToastVariant.WARNING
                        )
                    )

                    mutableState.value = state

                } else {
                    toastService.onNetworkChanged(
                        ToastContent(
                            translationsUseCase.getSymbol(LocalizedString.SOMETHING_WAS_WRONG_TRY_AGAIN),
                            variant = ToastContent.ToastVariant.DANGER
                        )
                    )

                    mutableState.value = UiState.Finished
                }
                LogDispatcher.error("layer delete failed, $e")
                return@launch
            }
            deleteLayerBottomSheetReportUseCase.onLayerDeleted(layer, targetLayer)
            // The layer refetch and calendar refresh happen only when a uid is present. A failed
            // fetch is swallowed, and the refresh is still published.
            uid.value?.let {
                runCatching {
                    fetchLayersUseCase.fetch(it)
                }

                updateCalendarEventsService.publish(EventUpdateSource.UpdateReason.LayerDeleted)
            }

            // The success toast and Finished follow whether or not a uid was present.
            toastService.onNetworkChanged(
                ToastContent(
                    translationsUseCase.getSymbol(CalendarText.LAYERS_DELETE_TOAST_SUCCESS),
                    variant = ToastContent.ToastVariant.SUCCESS
                )
            )

            mutableState.value = UiState.Finished
        }
    }

    /**
     * A null argument means keep the current value, so this helper cannot set selectedLayer back
     * to null.
     */
    private fun updateState(
        layers: List<UserLayer>? = null,
        selectedLayer: UserLayer? = null,
        moveToAnotherLayer: Boolean? = null,
        showLayerDeletingAlertDialog: Boolean? = null,
    ) {
        if (mutableState.value is UiState.Loading)
            return
        val currentState = mutableState.value
        if (currentState is UiState.Ui) {
            val value = currentState.asUi()

            // The copy is built from the snapshot read above, not from the lambda's argument.
            mutableState.getAndUpdate {
                value.copy(
                    layers = layers ?: value.layers,
                    selectedLayer = selectedLayer ?: value.selectedLayer,
                    isMoveToAnotherLayer = moveToAnotherLayer ?: value.isMoveToAnotherLayer,
                    showLayerDeletingAlertDialog = showLayerDeletingAlertDialog
                        ?: value.showLayerDeletingAlertDialog
                )
            }
        }
    }

    companion object

}

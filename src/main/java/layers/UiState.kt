/*
 * Models the screen states: Loading, Finished, or Ui with layers and dialog flags. initialState
 * starts as Ui with no layers.
 */
package layers

import calendar.layer.UserLayer

sealed class UiState {

    data object Loading : UiState()
    data object Finished : UiState()

    data class Ui(
        val layers: List<UserLayer>,
        val selectedLayer: UserLayer? = null,
        val isMoveToAnotherLayer: Boolean = false,
        val showLayerDeletingAlertDialog: Boolean = false
    ) : UiState() {

        /**
         * Returns this same instance, typed as Ui.
         */
        fun asUi() = this
    }

    companion object {
        fun initialState(): UiState = Ui(emptyList())
    }
}

/*
 * Models the layer editing screen as a sealed hierarchy in which every variant exposes the form
 * fields through ui. Ui is itself a state and returns itself as ui, so the form can be read
 * directly when no other status applies. The companion builds the starting Ui from fixed defaults
 * when creating a layer, or from an existing UserLayer when updating one.
 */
package calendar.layer.ui

import app.calendar.layerimport.BusynessStatusUi
import app.calendar.layerimport.toBusynessStatusUi
import app.visibility.EventVisibility
import calendar.layer.EventColor
import calendar.layer.LayerType
import calendar.layer.UserLayer
import layers.EditMode

sealed class LayerUiState {
    /**
     * Loading and Error require a form, while Finished and DataNotAvailable may carry null.
     */
    abstract val ui: Ui?

    data class Ui(
        val name: String,
        val color: EventColor,
        val defaultEventVisibility: EventVisibility,
        val defaultEventsDurationMinutes: Long,
        val remindUndecided: Boolean,
        val initialIsDefault: Boolean,
        val isDefault: Boolean,
        val editMode: EditMode,
        val type: LayerType,
        val busynessStatusUi: BusynessStatusUi,
        val showCreateLayerCancelAlertDialog: Boolean = false,
        val showUpdateLayerCancelAlertDialog: Boolean = false,
        val showDeleteLayerBottomSheet: Boolean = false,
        val showApplyNotificationsToEventsDialog: Boolean = false
    ) : LayerUiState() {

        // Computed once per instance from initialIsDefault, so toggling isDefault through copy
        // leaves it unchanged.
        val isEditingNonDefault = !initialIsDefault && editMode == EditMode.UPDATE
        override val ui: Ui
            get() = this
    }

    data class Loading(override val ui: Ui) : LayerUiState()

    data class Finished(override val ui: Ui?) : LayerUiState()

    data class DataNotAvailable(override val ui: Ui?) : LayerUiState()

    data class Error(val throwable: Throwable, override val ui: Ui) : LayerUiState()

    companion object {
        /**
         * Create mode starts with an empty name, blue color, a 30-minute duration, reminders for
         * undecided events on, and ONLY_ACCEPTED busyness.
         */
        fun createDefault(): LayerUiState = Ui(
            name = "",
            color = EventColor.BLUE,
            defaultEventVisibility = EventVisibility.VISIBILITY_PARTICIPANTS_ONLY,
            defaultEventsDurationMinutes = 30,
            remindUndecided = true,
            initialIsDefault = false,
            isDefault = false,
            editMode = EditMode.CREATE,
            type = LayerType.USER,
            busynessStatusUi = BusynessStatusUi.ONLY_ACCEPTED,
        )

        /**
         * A missing duration becomes 30 and a missing busyness status becomes ONLY_ACCEPTED.
         * remindUndecided and isDefault are true only when the layer has them explicitly true, and
         * null counts as false. Both default flags start equal.
         */
        fun fromLayer(layer: UserLayer): LayerUiState = Ui(
            name = layer.name,
            color = layer.paletteColor,
            defaultEventVisibility = layer.visibility,
            defaultEventsDurationMinutes = layer.defaultEventsDurationMinutes ?: 30,
            remindUndecided = layer.remindUndecided == true,
            initialIsDefault = layer.isDefault == true,
            isDefault = layer.isDefault == true,
            editMode = EditMode.UPDATE,
            type = layer.type,
            busynessStatusUi= (layer.busynessStatus?.toBusynessStatusUi() ?: BusynessStatusUi.ONLY_ACCEPTED)
        )
    }
}

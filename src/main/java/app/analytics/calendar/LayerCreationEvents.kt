package app.analytics.calendar

import app.visibility.EventVisibility

/**
 * What the new or edited layer sheet reports: each field chosen, the cancel dialog shown and
 * hidden, the sheet closed and the layer saved.
 */
interface LayerCreationEvents {
    fun onColorSelected(color: String)
    fun onOpenDurationBottomSheet()
    fun onDurationSelected(minutes: Int)
    fun onDurationSaved(minutes: Int)
    fun onCloseDurationBottomSheet()
    fun onVisibilitySelected(visibility: EventVisibility)
    fun onNotifyUnacceptedToggled(isEnabled: Boolean)
    fun onUseDefaultToggled(isEnabled: Boolean)
    fun onLayerSaved(layer: CreateUserLayer)
    fun onShowEditCancelDialog()
    fun onHideEditCancelDialog()
    fun onCloseBottomSheet()
}

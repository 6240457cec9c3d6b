package app.analytics.calendar

import calendar.layer.UserLayer

/**
 * What the delete-layer sheet reports: its opening, the confirmation dialog shown and hidden, the
 * move-events toggle and target, and the layer deleted with the layer its events went to.
 */
interface DeleteLayerBottomSheetReportUseCase {
    fun onDeleteSheetOpened(layer: UserLayer)
    fun onShowCancelDialog()
    fun onHideCancelDialog()
    fun onLayerDeleted(layer: UserLayer, anotherLayer: UserLayer?)
    fun onMoveToAnotherToggled(isEnabled: Boolean)
    fun onAnotherLayerSelected(layer: UserLayer)
}

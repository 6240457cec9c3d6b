package app.analytics.calendar

import calendar.layer.UserLayer

/**
 * What the layers sheet reports: its opening with the user's layers, a layer toggled, and the new
 * or edit layer sheet opened from it.
 */
interface LayerListEvents {
    fun onLayersSheetOpened(userLayers: List<UserLayer>)
    fun onLayerToggled(isEnabled: Boolean)
    fun onNewSheetOpened()
    fun onEditSheetOpened(layer: UserLayer)
}

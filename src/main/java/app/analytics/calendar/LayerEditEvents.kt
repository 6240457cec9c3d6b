package app.analytics.calendar

import calendar.layer.UserLayer

/** What the edit layer sheet reports: the layer saved, as it was opened. */
interface LayerEditEvents {
    fun onLayerEdited(layer: UserLayer)
}

/*
 * Events that ask the UI to open the edit-layer sheet, empty or for a given layer, or the import
 * sheet for a source.
 */
package layers

import app.calendar.layer.CalendarLayer
import app.calendar.layerimport.CalendarSource

sealed interface LayersEvent {

    data object OpenEditLayerBottomSheetEvent : LayersEvent

    data class OpenEditLayerBottomSheetWithLayerEvent(val calendarLayer: CalendarLayer) :
        LayersEvent

    data class OpenImportLayerBottomSheetEvent(val calendarSource: CalendarSource) : LayersEvent
}

package app.layers

import app.calendar.layer.CalendarLayer
import app.calendar.layer.CalendarLayerCreate
import kotlinx.coroutines.flow.Flow

/**
 * The user's calendars (layers): stored ones observed, refreshed from the API, new ones uploaded.
 */
interface LayersRepository {
    fun observeLayers(id: Long?): Flow<List<CalendarLayer>>

    suspend fun saveLayers(snapshot: Long?, layers: CalendarLayer)

    suspend fun saveLayer(uid: Long?, layer: CalendarLayer) = saveLayers(uid, layer)

    suspend fun refreshLayers(layerId: Long?)

    suspend fun uploadLayers(layerId: Long?, layers: CalendarLayerCreate)

    suspend fun createLayer(calendarId: Long?, calendarLayerCreate: CalendarLayerCreate) =
        uploadLayers(calendarId, calendarLayerCreate)
}

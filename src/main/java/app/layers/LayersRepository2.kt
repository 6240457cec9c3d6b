/*
 * Serves calendar layers from the EventDatabase and reaches the network through SyncRepository:
 * refreshes save the full loaded result with forced = true, while local saves pass a single layer
 * with forced = false.
 */
package app.layers

import app.calendar.data.EventDatabase
import app.calendar.importer2.SyncRepository
import app.calendar.layer.CalendarLayer
import app.calendar.layer.CalendarLayerCreate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LayersRepository2(
  private val database: EventDatabase,
  private val networkSource: SyncRepository,
) : LayersRepository {

  override fun observeLayers(id: Long?): Flow<List<CalendarLayer>> {
    val layersFlow = database.observeLayers(id)
    return layersFlow.map { layers -> layers.toList() }
  }

  override suspend fun saveLayers(snapshot: Long?, layers: CalendarLayer) {
    database.saveLayers(snapshot, listOf(layers), forced = false)
  }

  override suspend fun refreshLayers(layerId: Long?) {
    val removed = networkSource.loadAll()
    database.saveLayers(layerId, removed, forced = true)
  }

  /**
   * Sends the layer only to the network; layerId is unused and nothing is written to the database
   * here.
   */
  override suspend fun uploadLayers(layerId: Long?, layers: CalendarLayerCreate) {
    networkSource.insert(layers)
  }
}

package importer

import app.calendar.layer.CalendarLayer
import busy.CalendarLayerConfig

/**
 * Imports a calendar (ICS) into a new or existing layer, from a URL or from a local file.
 */
interface ImportDataSource {
    suspend fun importFromUrl(url: String, authorizationToken: CalendarLayerConfig): CalendarLayer

    suspend fun importFromFile(url: String, authorizationToken: CalendarLayerConfig): CalendarLayer
}

package importer

import busy.CalendarLayerConfig
import app.calendar.importer2.toEventModel
import app.calendar.layer.CalendarLayer as EventModel
import app.calendar.importer2.RemoteEventApi

/**
 * importFromUrl and importFromFile differ only in calling create versus update with the given
 * URL or file and config. Both map the response through toEventModel.
 */
class ImportLayersRepository(
    private val networkProvider: RemoteEventApi
) : ImportDataSource {
    override suspend fun importFromUrl(
        url: String,
        authorizationToken: CalendarLayerConfig
    ): EventModel {
        val value = networkProvider.create(url, authorizationToken)
        return value.toEventModel()
    }

    override suspend fun importFromFile(
        url: String,
        authorizationToken: CalendarLayerConfig
    ): EventModel {
        val value = networkProvider.update(url, authorizationToken)
        return value.toEventModel()
    }
}

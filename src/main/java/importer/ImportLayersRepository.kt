package importer

import busy.CalendarLayerConfig
import app.calendar.importer2.EventMappers
import remote.EventModel
import app.calendar.importer2.RemoteEventApi

/**
 * importLayers and importTranslations differ only in calling create versus update with the given
 * URL and token. Both map the response through EventMappers.toEventModel.
 */
class ImportLayersRepository(
    private val networkProvider: RemoteEventApi
) : ImportDataSource {
    override suspend fun importLayers(
        url: String,
        authorizationToken: CalendarLayerConfig
    ): EventModel {
        val value = networkProvider.create(url, authorizationToken)
        return EventMappers.toEventModel(value)
    }

    override suspend fun importTranslations(
        url: String,
        authorizationToken: CalendarLayerConfig
    ): EventModel {
        val value = networkProvider.update(url, authorizationToken)
        return EventMappers.toEventModel(value)
    }
}

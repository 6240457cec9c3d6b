/*
 * Looks up locations matching a text query through the network provider and converts them to the
 * local model.
 */
package app.search

import app.mapping.NetworkProvider
import app.meetingroom.LocationsResult.Location as CaseModel
import app.meetingroom.toCaseModel

class EventSearchRepository(
    private val provider: NetworkProvider,
) : EventSearchSource {
    override suspend fun searchEvents(query: String): List<CaseModel> {
        // Blank or whitespace-only queries return an empty list without calling the provider.
        if (query.isBlank()) return emptyList()
        return provider.getItem(query).map { it.toCaseModel() }
    }
}

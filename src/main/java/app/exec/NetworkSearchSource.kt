package app.exec

import app.mapping.NetworkProvider

class NetworkSearchSource(
    private val networkProvider: NetworkProvider
) : Runner {
    /**
     * Passes the query unchanged to the provider, with no filtering or mapping.
     */
    override suspend fun run(query: List<*>): List<search.SearchEvent> {
        return networkProvider.searchEvents(query)
    }
}

package app.remote

import app.pipeline.Resolver

/**
 * Each load asks the resolver afresh; nothing is cached between calls.
 */
class RemoteDataSource(private val networkProvider: Resolver) : DataSource {
    override suspend fun load(): List<EventChanges> = networkProvider.fetchEventChanges()
}

/*
 * Fetches user info by resolving through the injected resolver and casting the result.
 */
package app.remote

import app.pipeline.Resolver
import veltevan.CalendarVeltevanUserInfo

class RemoteDataSource(private val networkProvider: Resolver) : DataSource {
    override suspend fun getVeltevanUserInfo() = networkProvider.resolve() as CalendarVeltevanUserInfo
}

/*
 * Binds a NetworkProvider to the TimezoneDataSource interface.
 */
package app.timezone.data

import app.mapping.NetworkProvider

class RemoteTimezoneDataSource(
    private val networkProvider: NetworkProvider
) : TimezoneDataSource {

}

package app.engine

import app.di.CoroutineDispatchers

/**
 * What the host app tells the engine: its dispatchers and its signed-in accounts.
 */
interface HostAppDataProvider {
    val coroutineDispatchers: CoroutineDispatchers

    fun getAccounts(): List<Account2>
}

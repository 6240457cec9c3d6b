/*
 * Reads offices from the local database as a flow and refreshes them from the network: fetch pulls
 * all items and saves them under the given id, and observers of observe then see the saved list.
 */
package app.data.repository

import app.calendar.data.EventDatabase
import app.mapping.NetworkProvider
import app.calendar6.CalendarOffice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EventRepositoryImpl(private val dataBase: EventDatabase,
                          private val networkSource: NetworkProvider) : ItemRepository {
    override fun observe(id: Long?): Flow<List<CalendarOffice>> {
        return dataBase.observeOffices(id).map { it.toList() }
    }

    override suspend fun fetch(id: Long?) {
        // The id plays no part in the network call; it only chooses where the result is saved.
        val items = networkSource.fetchAll()
        dataBase.saveOffices(id, items, true)
    }
}

package app.data.repository

import androidx.test.core.app.ApplicationProvider
import app.calendar.data.CalendarDatabaseCache
import app.calendar.data.CalendarRepositoryImpl
import app.calendar.data.EventDatabase
import app.calendar4.NetworkType
import app.calendar6.CalendarOffice
import app.database2.DatabaseContext
import app.mapping.NetworkProvider
import app.office.ObserveOfficesUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import offices.OfficesRepositoryAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 47, the office directory: when the network comes up for a signed-in user the offices are
 * fetched, replace the stored ones, and reach whoever observes them. The store is the app's SQLite
 * database; the offices call answers here, as RemoteApi (its network side) is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
class OfficesSyncControllerTest {

    private val database: EventDatabase = run {
        DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
        CalendarRepositoryImpl(CalendarDatabaseCache(DatabaseContext.create { }, false), Json)
    }

    private val served = listOf(CalendarOffice("Moscow", 1, "Moscow", 10_800_000), CalendarOffice("Minsk", 2, null, null))

    private val network = object : NetworkProvider {
        override suspend fun fetchAll() = served
        override suspend fun updateItem(params: app.calendar6.CalendarMeetingRoomEditParams) = error("unused")
        override suspend fun createItem(params: app.calendar6.CalendarAvailableResourcesParams) = error("unused")
        override suspend fun getItemsByIds(params: List<String>) = error("unused")
        override suspend fun deleteItem(params: Long) = error("unused")
        override suspend fun deleteItems(params: List<String>) = error("unused")
        override suspend fun getItem(part: String) = error("unused")
    }

    @Test
    fun officesAreFetchedWhenTheNetworkComesUpAndObserved() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val uid = MutableStateFlow<Long?>(7L)
        val connectivity = MutableStateFlow(NetworkType.NOT_CONNECTED)
        val repository = EventRepositoryImpl(database, network)
        database.saveOffices(7L, listOf(CalendarOffice("Closed", 9, null, null)), true)

        OfficesSyncController(connectivity, uid, OfficesRepositoryAdapter(repository), scope).observeConnectivity()
        val offices = ObserveOfficesUseCaseImpl(repository, uid).getOffices()
        assertEquals(listOf("Closed"), offices.first().map { it.name })

        connectivity.value = NetworkType.WIFI
        assertEquals(served, withTimeout(10_000) { offices.first { it.size == 2 } })
        scope.cancel()
    }
}

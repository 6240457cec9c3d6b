package app.data.repository

import app.calendar4.NetworkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import offices.OfficesRepositoryAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 47: keeping the office directory in sync. The controller loads the signed-in user's offices
 * through the offices repository whenever the device gets a connection, and again for a new user;
 * a failed load is logged and later changes still load.
 */
@RunWith(RobolectricTestRunner::class)
class OfficesSyncControllerTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun stop() = scope.cancel()

    private fun awaitCount(list: List<*>, count: Int) {
        repeat(100) { if (list.size >= count) return; Thread.sleep(20) }
    }

    @Test
    fun loadsOfficesWhenConnectedForTheSignedInUser() {
        val loaded = java.util.Collections.synchronizedList(mutableListOf<Long?>())
        // The offices repository (its network side waits on the API client): records each load,
        // and the first load for user 8 fails.
        val offices = object : ItemRepository {
            override suspend fun fetch(id: Long?): Any? {
                loaded += id
                if (id == 8L && loaded.count { it == 8L } == 1) error("offline")
                return Unit
            }
            override fun observe(id: Long?): Flow<*> = emptyFlow<Any>()
        }
        val network = MutableStateFlow(NetworkType.NOT_CONNECTED)
        val uid = MutableStateFlow<Long?>(null)
        OfficesSyncController(network, uid, OfficesRepositoryAdapter(offices), scope).observeConnectivity()

        // Nothing loads without a connection or without a user.
        uid.value = 7L
        Thread.sleep(100)
        assertEquals(emptyList<Long?>(), loaded.toList())

        network.value = NetworkType.WIFI
        awaitCount(loaded, 1)
        uid.value = 8L
        awaitCount(loaded, 2)
        // Losing the connection loads nothing; getting one back loads again, after the failure.
        network.value = NetworkType.NOT_CONNECTED
        Thread.sleep(100)
        network.value = NetworkType.MOBILE
        awaitCount(loaded, 3)
        assertEquals(listOf<Long?>(7L, 8L, 8L), loaded.toList())
    }
}

package app.marks.sync

import android.app.Application
import app.calendar4.NetworkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Run in Robolectric's sandbox: cancelling coroutines outside it would load android.os.Build on
// the plain class path and break the Robolectric tests after it in the same JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarksSyncControllerTest {

    /** Coming back online on the same Wi-Fi after a drop loads the marks again. */
    @Test
    fun marksAreRefreshedAgainAfterReconnectingOnTheSameNetwork() = runBlocking {
        val network = MutableSharedFlow<NetworkType>(replay = 1)
        val refreshed = Channel<Long?>(Channel.UNLIMITED)
        val repository = object : MarksRepository {
            override suspend fun syncMarks(marks: List<Mark>) = Unit
            override suspend fun refreshMarks(uid: Long?) { refreshed.send(uid) }
            override fun observeMarks() = emptyFlow<List<Mark>>()
        }
        val scope = CoroutineScope(Dispatchers.Default)
        MarksSyncController(network, repository, MutableStateFlow(1L), scope).startSyncing()
        network.emit(NetworkType.WIFI)
        assertEquals(1L, withTimeout(5_000) { refreshed.receive() })
        network.emit(NetworkType.NOT_CONNECTED)
        network.emit(NetworkType.WIFI)
        assertEquals(1L, withTimeout(5_000) { refreshed.receive() })
        scope.cancel()
    }
}

package app.websocket

import app.api.HttpMethod2
import app.api.WebSocketScheme
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The calendar's live updates. The push stream's client hands each ended session to its
 * collector (here the server's port on this machine refuses it) and opens the next one 5 s later.
 */
class WebSocketClientTest {

    @Test
    fun anEndedSessionIsReportedAndTheStreamReopensAfterFiveSeconds() = runBlocking {
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val times = mutableListOf<Long>()
        val results = withTimeout(30_000) {
            WebSocketClient().open(
                {}, HttpMethod2.GET, WebSocketScheme.Wss, "127.0.0.1", "v2/subscribe/websocket", port,
                listOf("service" to "calendar"), false,
            ).onEach { times += System.nanoTime() }.take(2).toList()
        }
        assertTrue(results.all { it.isFailure })
        assertTrue(times[1] - times[0] >= 4_900_000_000L)
    }
}

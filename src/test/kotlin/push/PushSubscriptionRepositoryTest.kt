/*
 * Runs PushSubscriptionRepository against an in-process loopback HTTP server and checks two
 * things: the requests it sends and what stays in its preferences. Each test seeds the map behind
 * the preferences, sets the status the server answers and calls the repository in runBlocking. It
 * then reads the recorded request lines and the map. Only uid 42 gets an HTTP client from the
 * platform dependencies.
 */
package push

import app.diagnostics.LogBridge
import clientbuilder.createClient
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ServerResponseException
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import netclient.ClientConfig
import network.PlatformSpecificDependencies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import storage.Preferences

/**
 * The datasync subscription ids mobile observability keeps per uid: removing one sends a DELETE
 * with the uid's client and forgets the id only once the server took it. The server here is a
 * loopback one that records the requests and answers a set status.
 */
class PushSubscriptionRepositoryTest {

    /**
     * One line per request: the method, the path and the first Authorization header, joined by
     * spaces, e.g. DELETE /v1/data/subscriptions/app/sub-1 OAuth token-42.
     */
    private val requests = mutableListOf<String>()
    private var status = 200
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")}"
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        start()
    }
    private val client: HttpClient = createClient(
        ClientConfig(
            baseUrlSource = { "http://127.0.0.1:${server.address.port}/" },
            userAgentSource = { "calendar-test" },
            clientIdSource = { "token-42" },
            sessionIdSource = { null },
            deviceIdSource = { null },
        ),
    )
    private val stored = mutableMapOf<String, String>()
    private val repository = PushSubscriptionRepository(
        object : PushTokenInfoProvider {},
        object : PlatformSpecificDependencies {
            // Any other uid gets null, so the repository has no client for it.
            override suspend fun httpClient(uid: Long) = client.takeIf { uid == 42L }
        },
        LogBridge(),
        object : Preferences {
            override fun contains(key: String) = key in stored
            // A missing key reads as an empty string, so contains is what tells a missing key
            // apart.
            override fun getString(key: String) = stored[key].orEmpty()
            override fun putString(key: String, value: String?) {
                // A null value removes the key, which is how a forgotten id leaves the map empty.
                if (value == null) stored.remove(key) else stored[key] = value
            }
        },
    )

    @After
    fun tearDown() {
        client.close()
        server.stop(0)
    }

    @Test
    fun removingDeletesTheStoredIdAndForgetsItOnlyWhenTheServerTookIt() {
        stored["KEY_SUBSCRIPTION_FOR_UID_42"] = "sub-1"
        // With 500 the call throws and the stored id must survive. The next call, with 200, sends
        // the same DELETE again, hence two identical lines at the end.
        status = 500
        assertThrows(ServerResponseException::class.java) {
            runBlocking { repository.removeSubscription(42) }
        }
        assertEquals("sub-1", stored["KEY_SUBSCRIPTION_FOR_UID_42"])

        status = 200
        runBlocking { repository.removeSubscription(42) }
        assertEquals(List(2) { "DELETE /v1/data/subscriptions/app/sub-1 OAuth token-42" }, requests)
        assertEquals(emptyMap<String, String>(), stored)
    }

    @Test
    fun nothingIsSentWithoutAStoredIdOrAClientOrWhenAlreadySubscribed() {
        // Uid 41 has no stored id, uid 7 has an id but no client, and uid 42 already has an id, so
        // none of the three calls reaches the server.
        stored["KEY_SUBSCRIPTION_FOR_UID_7"] = "sub-7"
        stored["KEY_SUBSCRIPTION_FOR_UID_42"] = "sub-1"
        runBlocking {
            repository.removeSubscription(41)
            repository.removeSubscription(7)
            repository.addSubscription(42)
        }
        assertEquals(emptyList<String>(), requests)
        assertEquals("sub-7", stored["KEY_SUBSCRIPTION_FOR_UID_7"])
    }
}

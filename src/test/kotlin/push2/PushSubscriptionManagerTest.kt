/*
 * Runs PushSubscriptionManager over a PushSubscriptionClient against a loopback HTTP server. For
 * each call to the push_calendar path, the server records the Authorization header and the decoded
 * query parameters, and answers JSON carrying answerStatus. The tests read the single recorded
 * request to check the parameters that subscribe and unsubscribe build. They change answerStatus
 * to make the manager reject the answer.
 */
package push2

import api.query.AccountEnv
import app.layer.NotificationSettings
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * Subscribing the account's push token: the request the push backend gets, and its answer's
 * status. The backend here is a loopback server that records the requests and answers a set status.
 */
class PushSubscriptionManagerTest {

    /**
     * Each entry pairs the Authorization header with the query split on & and =, values
     * URL-decoded; a repeated key keeps its last value.
     */
    private val requests = mutableListOf<Pair<String?, Map<String, String>>>()
    /**
     * Placed in the answer as status.status: 1 is accepted, and 0 makes subscribe throw
     * PushException.
     */
    private var answerStatus = 1
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/api/mobile/v1/push_calendar") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            requests += exchange.requestHeaders.getFirst("Authorization") to query
            val body = """{"status":{"status":$answerStatus}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Unknown JSON fields in the answer are skipped rather than failing the parse.
     */
    private val client = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
    }
    /**
     * The device id is expected in both the device and the uuid parameters, and app_name is
     * expected without the package id's last segment.
     */
    private val manager = PushSubscriptionManager(
        PushSubscriptionClient(
            httpClient = client,
            baseUrlProvider = { "http://127.0.0.1:${server.address.port}" },
            deviceId = "device-1",
            packageId = "com.yandex.calendar.app.qa",
        ),
    )

    @After
    fun tearDown() {
        client.close()
        server.stop(0)
    }

    @Test
    fun subscribeSendsTokenAndTheTopicsTheSettingsTurnOn() = runBlocking {
        val settings = NotificationSettings(isPushOn = true, isReminderOn = true, isDeletingOn = true)
        // With all three flags on, the events parameter reads reminder, event_deletion, joined by
        // a comma and a space.
        manager.subscribe("fcm-token", "oauth-1", settings.toastColorsList(), AccountEnv.values().first(), "android")

        val (auth, query) = requests.single()
        assertEquals("OAuth oauth-1", auth)
        assertEquals("fcm-token", query["push_token"])
        assertEquals("device-1", query["device"])
        assertEquals("device-1", query["uuid"])
        assertEquals("com.yandex.calendar.app", query["app_name"])
        assertEquals("android", query["platform"])
        assertEquals("reminder, event_deletion", query["events"])
    }

    @Test
    fun unsubscribeAsksForRemovalAndAnotherStatusFails() {
        runBlocking { manager.unsubscribe("oauth-1", AccountEnv.values().first(), "hms") }
        assertEquals("yes", requests.single().second["unsubscribe"])
        assertEquals("hms", requests.single().second["platform"])

        // Even an empty topic set fails once the answer's status is 0.
        answerStatus = 0
        assertThrows(PushException::class.java) {
            runBlocking { manager.subscribe("t", "o", emptySet(), AccountEnv.values().first(), "android") }
        }
    }
}

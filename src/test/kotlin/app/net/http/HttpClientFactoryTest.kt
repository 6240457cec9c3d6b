/*
 * Runs a loopback HTTP server that records four request headers of each call. It answers /answer
 * with JSON that holds an extra key, and answers any other path with 404 and no body. An anonymous
 * HttpSettings feeds the client fixed values, except organization, a var the test changes between
 * requests. The server is stopped after each test.
 */
package app.net.http

import app.value.ValueHolder
import com.sun.net.httpserver.HttpServer
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.get
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import settings.HttpSettings

/**
 * A client made by createClient sends the settings' user agent, OAuth token and optional
 * headers with each request, reads JSON answers with unknown keys skipped, and throws on an
 * unsuccessful answer.
 */
class HttpClientFactoryTest {

    /**
     * The default on note lets an answer without that key decode.
     */
    @Serializable
    data class Answer(val name: String, val note: String? = null)

    /**
     * One map per request, in arrival order; a header that was not sent maps to null.
     */
    private val seen = mutableListOf<Map<String, String?>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            seen += listOf("User-Agent", "Authorization", "X-Borigin", "X-Ya-Organization-Id")
                .associateWith { exchange.requestHeaders.getFirst(it) }
            val found = exchange.requestURI.path == "/answer"
            val body = if (found) """{"name":"ok","unknown":1}""".toByteArray() else ByteArray(0)
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 means the 404 has no body.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
            // Closing the body stream ends the exchange; for the 404 the written array is empty.
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    private fun holder(value: String?) = object : ValueHolder {
        override fun getValue(): String? = value
    }

    private var organization: String? = null
    private val settings = object : HttpSettings {
        override fun host() = holder("https://calendar.example")
        override fun appInfo() = HttpSettings.AppInfo("calendar/1.0")
        override fun authorization() = holder("token-7")
        override fun origin() = holder("calendar")
        // Makes a new holder from the field's value at each call, so a change shows up only when
        // the client calls organization() again.
        override fun organization() = holder(organization)
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun requestsCarryTheSettingsAndAnswersAreRead() = runBlocking {
        val client = createClient(settings)
        // Decoding succeeds although the answer has an unknown key, and note takes its default.
        assertEquals(Answer("ok"), client.get("$base/answer").body<Answer>())
        assertEquals(
            mapOf("User-Agent" to "calendar/1.0", "Authorization" to "OAuth token-7", "X-Borigin" to "calendar", "X-Ya-Organization-Id" to null),
            seen.single(),
        )

        // The settings are read again on each request; an unsuccessful answer throws.
        organization = "42"
        // A 404 is a client error, so the call throws instead of returning the response.
        assertThrows(ClientRequestException::class.java) { runBlocking { client.get("$base/missing") } }
        // The failing request's headers are still recorded, because the handler records them
        // before it answers.
        assertEquals("42", seen.last()["X-Ya-Organization-Id"])
    }
}

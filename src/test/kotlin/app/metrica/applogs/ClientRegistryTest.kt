/*
 * Starts a loopback HTTP server on a free port, posts a log link request through the registry's
 * default client, and compares the captured body with the expected JSON text. The handler stores
 * the body and answers 204 with no content. The server is stopped in a finally block, so a failed
 * post still frees the port.
 */
package app.metrica.applogs

import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import observability.upload.GetLogUploadUrlRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The shared client of keyless log link requests sends their request object as JSON. */
class ClientRegistryTest {

    @Test
    fun theDefaultClientSendsALogLinksRequestAsJson() = runBlocking {
        // Written on the server's handler thread before it answers, so it is filled by the time
        // the post returns.
        var body = ""
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { body = it.requestBody.readBytes().decodeToString(); it.sendResponseHeaders(204, -1); it.close() }
            start()
        }
        try {
            ClientRegistry().getDefaultClient()!!.post("http://127.0.0.1:${server.address.port}/files") {
                contentType(ContentType.Application.Json)
                setBody(GetLogUploadUrlRequest(size = 5, tags = mapOf("app_version" to "1.0")))
            }
        } finally {
            server.stop(0)
        }
        // The exact text also pins the order of the keys.
        assertEquals("""{"size":5,"tags":{"app_version":"1.0"}}""", body)
    }
}

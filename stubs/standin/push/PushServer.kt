/* Stand-in for the calendar's push server (the live updates' websocket, PushConfig's address): a
 * MockWebServer on the loopback interface, over TLS with the certificate it is given, that upgrades
 * every request to a websocket and sends the open ones the messages it is told to push.
 * PushServer.start(certificate) sets the app's setting calendar.push.address to it. */
package standin.push

import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

class PushServer private constructor(certificate: HeldCertificate) : AutoCloseable {

    private val server = MockWebServer()

    /** The websockets the clients keep open, in the order they opened. */
    val sockets = CopyOnWriteArrayList<WebSocket>()

    /** The subscription requests (path and query), in order. */
    val subscriptions = CopyOnWriteArrayList<String>()

    init {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                subscriptions += request.target
                return MockResponse.Builder().webSocketUpgrade(object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) { sockets += webSocket }
                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { sockets -= webSocket; webSocket.close(code, null) }
                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets -= webSocket }
                }).build()
            }
        }
    }

    /** Sends [text] to every open websocket; false when none is open. */
    fun push(text: String): Boolean = sockets.map { it.send(text) }.any { it }

    override fun close() = server.close()

    companion object {
        const val ADDRESS_SETTING = "calendar.push.address"

        /** Starts a server on the loopback interface and points the setting calendar.push.address at it. */
        fun start(certificate: HeldCertificate, port: Int = 0): PushServer {
            val push = PushServer(certificate)
            push.server.start(InetAddress.getByName("127.0.0.1"), port)
            System.setProperty(ADDRESS_SETTING, "127.0.0.1:${push.server.port}")
            return push
        }
    }
}

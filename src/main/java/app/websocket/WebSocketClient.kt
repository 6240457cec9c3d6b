/*
 * Opens a WebSocket as a Flow that keeps reconnecting. open builds the URL from scheme, host,
 * port, path and query pairs, then loops while the collecting coroutine is active, calling connect
 * and waiting five seconds between sessions. Each connect makes a fresh engine and HttpClient,
 * installs WebSockets with a 60-second ping interval plus the caller's installer, and emits every
 * text frame as a success. When a session ends, connect emits success(null) if no exception
 * occurred, or otherwise a failure holding the exception, then closes the client and the engine.
 */
package app.websocket

import app.api.HttpClientPlugins
import app.api.HttpMethod2
import app.api.WebSocketScheme
import app.engine2.createEngine
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.set
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import logging.LogDispatcher

class WebSocketClient : SocketSource {

    override fun open(
        builder: HttpClientPlugins.ConfigInstaller,
        method: HttpMethod2,
        protocol: WebSocketScheme,
        host: String,
        path: String?,
        port: Int?,
        parameters: Collection<Pair<String, String>>,
        debugLogging: Boolean
    ): Flow<Result<String?>> {
        // The flow is cold: nothing connects until it is collected, and each collector runs its
        // own connection loop.
        return flow {
            val urlBuilder = URLBuilder()
            urlBuilder.protocol = RequestMapper.mapProtocol(protocol)
            urlBuilder.set(host = host, port = port, path = path)

            // Pairs are appended rather than set, so repeated names become separate query entries.
            parameters.forEach { parameter ->
                urlBuilder.parameters.append(parameter.first, parameter.second)
            }

            val url = urlBuilder.build()
            logDebug(url, "create webSocket: $host path $path port $port", debugLogging)

            // reconnect after each finished session while the collector is active
            while (currentCoroutineContext().isActive) {
                // connect catches session errors and emits them, so it returns after every session
                // instead of throwing out of the loop.
                connect(url, method, builder, this, debugLogging)

                // Fixed 5000 ms pause before reconnecting; delay also throws on cancellation,
                // which ends the loop.
                delay(5000)
            }
        }
    }

    private fun logDebug(url: Url, s: String, debugLogging: Boolean) {
        if (!debugLogging) return

        LogDispatcher.debug("WebSocket: $url" +" "+ s)
    }

    // client always must close connection when disconnected
    private suspend fun connect(
        url: Url,
        method: HttpMethod2,
        engineBuilder: HttpClientPlugins.ConfigInstaller,
        collector: FlowCollector<Result<String?>>,
        debugLogging: Boolean,
    ) {
        // A new engine and client per session, because both are closed in the finally block below.
        val engine = createEngine()
        val client = HttpClient(engine) {
            configureClient(engineBuilder, this)
        }

        val error = runCatching {
            client.webSocket(
                request = { buildRequest(method, url) },
                block = {
                    var isActive = true
                    var skippedFramesCount = 0
                    var frame = incoming.receiveCatching().getOrNull()

                    while (true) {
                        logDebug(url, frame.toString(), debugLogging)
                        // too many consecutive receives without a usable frame close the connection
                        val hasSkippedFramesLimitReached = skippedFramesCount > (240000/250.0)
                        // The check runs before the current frame is handled, so a frame that
                        // arrives on the pass where the limit is reached is dropped.
                        if (!isActive || hasSkippedFramesLimitReached) {
                            logDebug(url, "closed with parameters: isActive:$isActive, hasSkippedFramesLimitReached: $hasSkippedFramesLimitReached", debugLogging)
                            runCatching { client.close() }
                            cancel()
                            break
                        }

                        when (frame) {
                            is Frame.Ping, is Frame.Pong -> {
                                skippedFramesCount = 0
                            }

                            is Frame.Text -> {
                                skippedFramesCount = 0
                                val text = frame.readText()
                                logDebug(url, "received text message: $text", debugLogging)
                                // emit suspends until the collector has handled the text, so a
                                // slow collector slows frame reading.
                                collector.emit(Result.success(text))
                            }

                            is Frame.Close -> {
                                // The client is closed here and again in finally, where
                                // runCatching absorbs any error from the second close.
                                client.close()
                                isActive = false
                            }

                            is Frame.Binary -> {
                                logDebug(url, "crashed with not supported binary format", debugLogging)
                                // Binary frames are not decoded; the session ends and the outer
                                // loop reconnects.
                                isActive = false
                            }

                            null -> {
                                skippedFramesCount++
                                // A closed incoming channel ends the session.
                                isActive = false
                            }

                            else -> {
                                // Frame types not listed above count toward the skip limit without
                                // ending the session.
                                skippedFramesCount++
                                logDebug(url, "crashed with not supported binary format", debugLogging)
                            }
                        }

                        // With this 100 ms pause after every frame, at most about ten frames per
                        // second are read.
                        delay(100)

                        // Leaving here stops another receive on a session that is already
                        // finishing.
                        if (!isActive) {
                            break
                        }

                        // A closed channel makes this return null at once, which ends the
                        // session on the next pass.
                        frame = incoming.receiveCatching().getOrNull()
                    }
                }
            )
        }.exceptionOrNull()

        // The emits sit in try so that the client and the engine are closed even if the collector
        // throws or is cancelled.
        try {
            if (error == null) {
                collector.emit(Result.success(null))
            } else {
                collector.emit(Result.failure(error))
            }
        } finally {
            runCatching { client.close() }
            runCatching { engine.close() }
        }
    }

    private fun configureClient(engineBuilder: HttpClientPlugins.ConfigInstaller, config: HttpClientConfig<*>) {
        // WebSockets is installed before the caller's installer runs on the same config.
        config.install(WebSockets) {
            configureWebSockets(this)
        }
        engineBuilder.install(config)
    }

    private fun configureWebSockets(config: WebSockets.Config) {
        config.pingIntervalMillis = 60000
    }

    private fun HttpRequestBuilder.buildRequest(method: HttpMethod2, url: Url) {
        this.method = RequestMapper.mapMethod(method)
        this.url(url)
    }

    companion object RequestMapper {

        private fun mapMethod(method: HttpMethod2): io.ktor.http.HttpMethod {
            // With no else branch, a value added to HttpMethod2 stops this from compiling until it
            // is mapped.
            return when (method) {
                HttpMethod2.GET -> io.ktor.http.HttpMethod.Get
                HttpMethod2.DELETE -> io.ktor.http.HttpMethod.Delete
                HttpMethod2.HEAD -> io.ktor.http.HttpMethod.Head
                HttpMethod2.OPTIONS -> io.ktor.http.HttpMethod.Options
                HttpMethod2.PATCH -> io.ktor.http.HttpMethod.Patch
                HttpMethod2.POST -> io.ktor.http.HttpMethod.Post
                HttpMethod2.PUT -> io.ktor.http.HttpMethod.Put
            }
        }

        private fun mapProtocol(protocol: WebSocketScheme): URLProtocol {
            // Wss is the only scheme and maps to the secure WSS protocol.
            return when (protocol) {
                WebSocketScheme.Wss -> URLProtocol.WSS
            }
        }
    }
}

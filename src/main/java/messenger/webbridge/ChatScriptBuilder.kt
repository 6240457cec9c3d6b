/*
 * Generates JavaScript snippets that a WebView evaluates to talk to the messenger page over a
 * MessageChannel. buildPingPongScript must run first. It sets up the handshake that creates the
 * global androidMessengerChannel, and every other script posts through that channel's port1. Each
 * of those other builders takes a JSONObject from the shared WidgetMessageFactory session,
 * declares it as a global message variable, logs it and posts it. Because the JSON is interpolated
 * as a literal, the payload becomes an object expression in the page's script.
 */
package messenger.webbridge

import app.auth.AuthTokenProvider
import app.valtatec.IncomingWebMessage
import com.yandex.messenger.websdk.api.ChatRequest
import com.yandex.messenger.websdk.api.MessengerParams
import org.json.JSONObject
import sydeza.LogFile
import webview.support.UuidUtils

/**
 * Строит WebView-оболочку JavaScript для динамических вызовов.
 */
class ChatScriptBuilder(
    private val channelId: String,
    private val params: MessengerParams,
    authTokenProvider: AuthTokenProvider
) {
    /**
     * Holds the token provider and the constructor channelId, and is the only source of message
     * payloads for every builder here.
     */
    private val session = WidgetMessageFactory(authTokenProvider, channelId)

    /**
     * Arguments are raw JavaScript expressions, so text literals must carry their own quotes, as
     * in "'sent ping'". With ("message", "androidMessengerChannel") it yields console.log(message,
     * androidMessengerChannel);, and with no arguments it yields an empty string.
     */
    private fun buildConsoleProxy(vararg args: String): String {
        return if (args.isEmpty()) "" else "console.log(${args.joinToString(", ")});"
    }

    /**
     * Relies on androidMessengerChannel having been assigned by the ping-pong handshake. Until
     * openPortInternal has run in the page, the postMessage call has no port to use.
     */
    private fun buildScript(builder: JSONObject): String {
        val console = buildConsoleProxy("message", "androidMessengerChannel")

        return """
            var message = $builder;
            $console
            androidMessengerChannel.port1.postMessage(message);
        """
    }

    fun buildInitScript(): String {
        return buildScript(session.openChatList())
    }

    fun buildChatRequest(
        chatRequest: ChatRequest,
        channelId: String?,
        embeddedContext: String?
    ): String {
        // The nullable channelId parameter shadows the constructor property, so the caller's
        // value, possibly null, is what goes to openChat as id.
        return buildScript(session.openChat(chatRequest, id = channelId, context = embeddedContext))
    }

    fun buildChatInit(chat: ChatRequest, requestId: String, observeId: String): String {
        return buildScript(session.observeLastMessage(requestId, observeId, chat))
    }

    fun buildObserveScript(observeId: String): String {
        // A fresh random UUID is generated as the request id on every call, while observeId names
        // the subscription being removed.
        return buildScript(session.unobserveLastMessage(UuidUtils.randomUuid(), observeId))
    }

    fun buildFlagScript(visible: Boolean): String {
        return buildScript(session.setVisibility(visible))
    }

    fun buildBlobScript(message: IncomingWebMessage, logs: List<LogFile>): String {
        val arguments = logs.joinToString(", ") { file ->
            "blobFromBase64String(\"${file.data}\", \"${file.mimeType}\")"
        }
        // Defines a helper that decodes base64 into a byte array and wraps it in a Blob of the
        // given MIME type, then posts the mock logs response like buildScript does.
        var scriptBody = """
            var blobFromBase64String = (base64String, mimeType) => {
               const byteArray = Uint8Array.from(
                  [...atob(base64String)].map(char => char.charCodeAt(0))
               );

              return new Blob([byteArray], { type: mimeType });
            };

            var message = ${session.buildLogsMockResponse(message.id)};
            ${buildConsoleProxy("message", "androidMessengerChannel")}
            androidMessengerChannel.port1.postMessage(message);
        """

        val placeholder = "\"#LOGS_MOCK\""
        // Every occurrence of the quoted "#LOGS_MOCK" token in the serialized response is swapped
        // for comma-separated blobFromBase64String(...) calls. This turns a JSON string value into
        // live Blob expressions, one per LogFile, and yields nothing in that spot when logs is
        // empty.
        scriptBody = scriptBody.replace(placeholder, arguments)
        return scriptBody
    }

    fun buildEnvMessageScript(message: IncomingWebMessage, env: Map<String, Any>): String {
        return buildScript(session.buildEnvResponse(message.id, env))
    }

    fun buildPingPongScript(requestId: String, enableDebug: Boolean): String {
        params.n()
        // The registration payload is built before the script and later posted together with port2
        // once the handshake succeeds.
        val registrationPayload = session.buildRegistration(requestId, null)
        params.d()
        val isDebugMode = enableDebug

        // The script re-pings every 10 ms with its request-specific id until the page either sends
        // the generic '@@@@ping', which is answered with a pong, or echoes '@@@@pong_<requestId>'.
        // openPort then stops the timer and removes the listener, so the channel is created once.
        // Port1 forwards each incoming message to androidListener as a JSON string. Because
        // window.postMessage targets the same window, the script's own pings reach handleMessage
        // too, and they are only logged when debug is on.
        return """
            var androidMessengerChannel;
            let timeoutId = -1;
            let debug = $isDebugMode;
            let sentPing = '@@@@ping_$requestId';
            let receivedPong = '@@@@pong_$requestId';
            let webSentPing = '@@@@ping';
            let webReceivedPong = '@@@@pong';
            window.opener = window;
            if (document.readyState == "complete") {
                onLoad();
            } else {
                window.addEventListener("load", function() {
                    onLoad();
                });
            }
            function onLoad() {
                window.addEventListener('message', handleMessage);
                ping();
            }
            function ping() {
                window.postMessage(sentPing, '*');
                ${buildConsoleProxy("'sent ping'", "sentPing")}
                timeoutId = setTimeout(ping, 10);
            }
            function handleMessage(event) {
                if (event.data === webSentPing) {
                    ${buildConsoleProxy("'received incoming ping'")}
                    window.postMessage(webReceivedPong, '*');
                    openPort();
                    return;
                }
                if (event.data === receivedPong) {
                    ${buildConsoleProxy("'received pong'")}
                    openPort();
                    return;
                }
                if (!debug) return
                if (event.data === sentPing) {
                    ${buildConsoleProxy("'received my ping'")}
                    return;
                }
                if (event.data.startsWith('@@@@ping')) {
                    ${
            buildConsoleProxy(
                "'received unknown ping'", "JSON.stringify(event)", "event.data"
            )
        }
                    return;
                }
                if (event.data.startsWith('@@@@pong')) {
                    ${
            buildConsoleProxy(
                "'received unknown pong'", "JSON.stringify(event)", "event.data"
            )
        }
                    return;
                }
                ${buildConsoleProxy("'received undefined message'", "JSON.stringify(event)", "event.data")}
            }
            function openPort() {
                clearTimeout(timeoutId);
                window.removeEventListener('message', handleMessage);
                openPortInternal();
            }
            function openPortInternal() {
                androidMessengerChannel = new MessageChannel();
                ${buildConsoleProxy("'Channel ready:'", "androidMessengerChannel")}

                androidMessengerChannel.port1.onmessage = function(e) {
                    ${buildConsoleProxy("'Message received:'", "e")}
                    androidListener.receiveMessage(JSON.stringify(e.data));
                };
                androidMessengerChannel.port1.start();
                window.postMessage($registrationPayload, '*', [androidMessengerChannel.port2]);
            }
        """
    }

    companion object
}

/*
 * Builds the JSON messages this code exchanges: each public method prepares a payload and hands
 * it, with a message type, an id and an optional refId, to one envelope builder. Every envelope
 * carries the channel id given at construction, an id (a random UUID when none is supplied) and
 * the type's wire name. Requests nest an inner type and data, observe and unobserve messages
 * address chatsLastMessageChanged by observer id, and responses point at an earlier message
 * through refId.
 */
package messenger.webbridge

import app.auth.AuthTokenProvider
import app.chat.ThreadAssertions
import com.yandex.messenger.websdk.api.ChatRequest
import com.yandex.messenger.websdk.api.MessengerThemeParams
import org.json.JSONArray
import org.json.JSONObject
import webview.support.UuidUtils

class WidgetMessageFactory(
    private val authTokenProvider: AuthTokenProvider,
    private val channelId: String,
) {
    /**
     * Same envelope as buildMessageWithPayload, but data is an array; only the logs mock response
     * uses it.
     */
    private fun buildMessage(
        type: BackgroundLoadingView,
        data: JSONArray?,
        id: String?,
        refId: String?,
    ): JSONObject {
        return buildBaseMessage(type, id, refId)
            .put("data", data)
    }

    private fun buildBaseMessage(
        type: BackgroundLoadingView,
        id: String?,
        refId: String?,
    ): JSONObject {
        // org.json removes a key put with a null value, so a null refId leaves refId out of the
        // message.
        return JSONObject()
            .put("channelId", channelId)
            .put("id", id ?: UuidUtils.randomUuid())
            .put("type", type.wireName())
            .put("refId", refId)
    }

    private fun buildMessageWithPayload(
        type: BackgroundLoadingView,
        data: JSONObject?,
        id: String?,
        refId: String?,
    ): JSONObject {
        return buildBaseMessage(type, id, refId)
            .put("data", data)
    }

    /**
     * Names the observer by the same observerId that observeLastMessage sent; unlike that call, it
     * sets no refId.
     */
    fun unobserveLastMessage(requestId: String, observerId: String): JSONObject {
        return buildMessageWithPayload(
            BackgroundLoadingView.Unobserve,
            data = JSONObject()
                .put("objectName", "chatsLastMessageChanged")
                .put("observerId", observerId),
            id = requestId,
            refId = null,
        )
    }

    fun observeLastMessage(requestId: String, observerId: String, chat: ChatRequest): JSONObject {
        val chatIds = JSONArray();
        val guids = JSONArray();
        // A chat id request fills chatIds and a bot request fills guids, leaving the other array
        // empty; e.g. botId b gives chatIds [] and guids [b].
        when (chat) {
            is ChatRequest.ChatIdRequest -> chatIds.put(chat.chatId)
            is ChatRequest.BotChatRequest -> guids.put(chat.botId)
            else -> ThreadAssertions.fail("Only chat id or bot id are supported for last message")
        }
        return buildMessageWithPayload(
            BackgroundLoadingView.Observe,
            data = JSONObject()
                .put("objectName", "chatsLastMessageChanged")
                .put("observerId", observerId)
                .put(
                    "params",
                    JSONObject()
                        .put("chatIds", chatIds)
                        .put("guids", guids),
                ),
            id = requestId,
            refId = observerId,
        )
    }

    /**
     * Outer data holds type iframeOpen plus an inner data object with chatList true, the same
     * two-level shape openChat and setVisibility use.
     */
    fun openChatList(id: String? = null): JSONObject {
        return buildMessageWithPayload(
            BackgroundLoadingView.Request,
            data = JSONObject()
                .put(
                    "data",
                    JSONObject()
                        .put("chatList", true)
                )
                .put("type", "iframeOpen"),
            id = id,
            refId = null,
        )
    }

    fun openChat(
        chatRequest: ChatRequest,
        id: String? = null,
        context: String? = null,
        pasteText: String? = null,
    ): JSONObject {
        return buildMessageWithPayload(
            BackgroundLoadingView.Request,
            data = JSONObject()
                .put(
                    "data",
                    chatRequest.toJson()
                        .apply {
                            // Extras are added to the request's own JSON; pasteText "hi" adds
                            // pasteText "hi" and pasteForce true.
                            if (pasteText != null) {
                                put("pasteText", pasteText)
                                put("pasteForce", true)
                            }
                            if (context != null) {
                                // context must be JSON object text; anything else makes the
                                // JSONObject constructor throw a JSONException.
                                put("context", JSONObject(context))
                            }
                        })
                .put("type", "iframeOpen"),
            id = id,
            refId = null,
        )
    }

    fun buildRegistration(
        id: String?,
        themeParams: MessengerThemeParams?
    ): JSONObject {
        val webViewTransport = JSONObject()
            .apply {
                // Fetched on every call; when it is null, widgetTransport goes out as an empty
                // object.
                val authToken = authTokenProvider.getAuthToken()
                if (authToken != null) {
                    put("authToken", authToken)
                }
            }

        return buildMessageWithPayload(
            BackgroundLoadingView.Registration,
            data = JSONObject()
                .put("widgetTransport", webViewTransport),
            id = id,
            refId = null,
        )
    }

    fun setVisibility(visible: Boolean, id: String? = null): JSONObject {
        return buildMessageWithPayload(
            BackgroundLoadingView.Request,
            data = JSONObject()
                .put("type", "setVisibility")
                .put(
                    "data",
                    JSONObject()
                        .put("visible", visible)
                ),
            id = id,
            refId = null,
        )
    }

    fun buildEnvResponse(
        refId: String,
        env: Map<out Any?, Any?>,
    ): JSONObject {
        // The env map becomes the data object as is; the id is generated and refId names the
        // message being answered.
        val data = JSONObject(env)
        return buildMessageWithPayload(
            BackgroundLoadingView.Response,
            data,
            id = null,
            refId = refId,
        )
    }

    fun buildLogsMockResponse(refId: String): JSONObject {
        // A one-element array holding the literal #LOGS_MOCK string.
        val data = JSONArray(arrayOf("#LOGS_MOCK"))
        return buildMessage(
            BackgroundLoadingView.Response,
            data,
            id = null,
            refId = refId,
        )
    }
}

/*
 * Fans last-message subscriptions for chat requests out to registered web providers and routes
 * their results back to listeners keyed by request. Adding a provider subscribes it to every
 * observed request and links it to the hub through its owner field. The returned Cancelable clears
 * that link, drops the provider and cancels its subscriptions. Provider callbacks arrive with an
 * observer id, which the provider maps back to a request before forwarding through its owner. All
 * public hub entry points assert the main thread.
 */
package chat.web

import app.chat.ThreadAssertions
import app.chat2.ChatSubscriptionController
import com.yandex.messenger.websdk.api.Cancelable
import com.yandex.messenger.websdk.api.ChatLastMessage
import com.yandex.messenger.websdk.api.ChatRequest

class ProviderHub : ChatSubscriptionController {

    private val providers: MutableList<WebProvider> = ArrayList()

    private val observersByRequest = LinkedHashMap<ChatRequest, List<LastMessageListener>>()

    private fun notifyMessage(request: ChatRequest, message: ChatLastMessage) {
        // Dispatch runs over a copy taken here; a request with no entry notifies nobody.
        val listeners = observersByRequest[request]?.toList()
        listeners?.forEach { it.onMessage(request, message) }
    }

    private fun notifyError(request: ChatRequest, e: Throwable) {
        val listeners = observersByRequest[request]?.toList()
        listeners?.forEach { it.onError(request, e) }
    }

    private fun subscribeAll(provider: WebProvider) {
        for (request in observersByRequest.keys) {
            provider.subscribe(request)
        }
    }

    private fun unsubscribeAll(provider: WebProvider) {
        for (request in observersByRequest.keys) {
            provider.unsubscribe(request)
        }
    }

    /** Subscribes every provider to the observed chats anew. */
    override fun restart() {
        ThreadAssertions.assertMainThread()
        for (provider in providers) {
            // Unsubscribing first is required, because subscribe rejects a chat the provider
            // already holds an id for.
            unsubscribeAll(provider)
            subscribeAll(provider)
        }
    }

    fun addProvider(provider: WebProvider): Cancelable {
        ThreadAssertions.assertMainThread()
        subscribeAll(provider)
        providers.add(provider)
        provider.owner = this

        // Cancellation clears owner first, so callbacks arriving while subscriptions are cancelled
        // are not forwarded.
        return Cancelable {
            ThreadAssertions.assertMainThread()
            provider.owner = null
            providers.remove(provider)
            unsubscribeAll(provider)
        }
    }

    abstract class WebProvider {

        /**
         * Keyed by chat; findRequest searches it by value to map an observer id back.
         */
        private val requestIds = LinkedHashMap<ChatRequest, String>()

        var owner: ProviderHub? = null

        // Looks up the chat request registered under the given observer id.
        private fun findRequest(id: String): ChatRequest? {
            // Linear scan: the first entry whose id matches wins, null when none does.
            return requestIds.entries.firstNotNullOfOrNull { (key, value) ->
                key.takeIf { value == id }
            }
        }
        abstract fun createId(request: ChatRequest): String

        abstract fun cancelSubscription(id: String)

        fun subscribe(chat: ChatRequest) {
            if (requestIds[chat] != null) {
                ThreadAssertions.fail("The Web side should be subscribed only once per chat")
                return
            }
            requestIds[chat] = createId(chat)
        }

        fun unsubscribe(chat: ChatRequest) {
            // Removing before cancelling makes repeated or unknown unsubscribes a no-op, so an id
            // is cancelled at most once.
            val id = requestIds.remove(chat)
            if (id != null) {
                cancelSubscription(id)
            }
        }

        protected open fun onRequestMessage(observerId: String, data: ChatLastMessage) {
            // Callbacks for ids no longer registered are ignored.
            val request = findRequest(observerId) ?: return
            owner?.notifyMessage(request, data)
        }

        protected open fun onRequestError(observerId: String, error: Throwable) {
            val request = findRequest(observerId) ?: return
            owner?.notifyError(request, error)
            // Listeners hear the error first; then this provider's id for the chat is removed and
            // cancelled.
            unsubscribe(request)
        }

    }

}

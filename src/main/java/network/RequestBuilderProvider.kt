package network

import com.yandex.messenger.websdk.api.MessengerParams
import okhttp3.Request

/**
 * Starts each request to the messenger's backend API of the chat's environment, with the
 * application's id; the caller adds the method and body.
 */
class RequestBuilderProvider(private val params: MessengerParams) {

    fun requestBuilder(): Request.Builder = Request.Builder()
        .url(params.j().apiUrl())
        .addHeader("X-Application-Id", params.t())
}

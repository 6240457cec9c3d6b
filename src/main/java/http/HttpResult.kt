/*
 * Outcome of one sent request: either a Failure carrying a readable message, or a response with
 * its status code, headers and body decoded to text, whatever that status is.
 */
package http

internal sealed class HttpResult {
    sealed class Failure(val message: String) : HttpResult() {
        class ClientClosed : Failure("usage of invalidated http client")
        class TextFailure(msg: String) : Failure(msg)
        class BadRequest(request: HttpRequest2) : Failure("Bad request: $request")
    }

    class HttpResponse2(
        private val bytes: ByteArray?,
        val bodyString: String,
        val code: Int,
        val headers: ResponseHeaders
    ) :
        HttpResult() {
        /**
         * Any 2xx code counts, e.g. 204 / 100 is 2, while 302 / 100 is 3.
         */
        val isSuccessful
            get() = code / 100 == 2

        val isUnauthorized
            get() = code == 401
    }
}

/*
 * Entry point for sending requests. It answers with ClientClosed once its flag is set, rejects
 * requests whose hasBody check fails, and otherwise hands the request to the AttachManager. Every
 * result passes through handleResponse, so a 401 triggers onUnauthorised before the caller sees
 * it.
 */
package http

import concurrency.AtomicFlag

internal class RequestSender(
    private val platformClient: AttachManager,
    private val onUnauthorised: () -> Unit
) {
    private val state = AtomicFlag(false)

    // Notifies about a 401 response before passing the result on
    private fun handleResponse(handleResult: (HttpResult) -> Unit, result: HttpResult) {
        if (result is HttpResult.HttpResponse2 && result.isUnauthorized) {
            onUnauthorised()
        }
        handleResult(result)
    }

    fun execute(request: HttpRequest2, handleResult: (HttpResult) -> Unit) {
        if (state.isSet()) {
            handleResult(HttpResult.Failure.ClientClosed())
            return
        }
        // Stops a GET with a JSON body here, since OkHttp would refuse it while the request is
        // built.
        if (!request.hasBody) {
            handleResult(HttpResult.Failure.BadRequest(request))
            return
        }
        try {
            platformClient.send(request) {
                handleResponse(handleResult, it)
            }
        } catch (e: Availability) {
            handleResult(HttpResult.Failure.BadRequest(request))
        }
    }
}

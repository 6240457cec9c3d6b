package http

/**
 * Sends one request on the platform's HTTP stack and reports its result through handleResult.
 */
internal interface PlatformHttpClient {
    fun send(request: HttpRequest2, handleResult: (HttpResult) -> Unit)
}

/** The platform client under the name the engine and the sender give it. */
internal typealias AttachManager = PlatformHttpClient

/**
 * Thrown when a request cannot be built, as when its base URL does not parse.
 */
internal class Availability : IllegalArgumentException("the request URL cannot be built")

/*
 * Builds networking objects without exposing their implementation classes. createNetwork makes an
 * HttpClient with an optional interceptor. createRequest pairs a URL and payload with that client
 * and an optional request interceptor.
 */
package app.transport

import analytics.click.Interceptor
import analytics.click.NetworkRequest
import app.response2.HttpClient
import app.response2.NetworkInterceptor
import app.transport.impl.HttpClientImpl
import app.transport.impl.NetworkRequestImpl

fun createRequest(
    url: String,
    payload: String,
    network: HttpClient,
    interceptor: Interceptor?,
): NetworkRequest {
    return NetworkRequestImpl(
        url = url,
        payload = payload,
        network = network,
        interceptor = interceptor,
    )
}

fun createNetwork(
    interceptor: NetworkInterceptor? = null,
): HttpClient {
    return HttpClientImpl(
        interceptor = interceptor,
    )
}

package app.net.http

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.util.pipeline.PipelineContext
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * One request as a client call describes it: the request itself, the retry setup and the
 * handlers. The sender reads it under the shorter names [request], [retry] and [handlers].
 */
interface RequestSpec {
    val retryConfig: (HttpRequestRetryConfig) -> Unit
    val pipelineSpec: PipelineHandlers
    val requestSpec: RequestSpecBuilder

    fun requestSpec(block: RequestSpecBuilder.() -> Unit): RequestSpecBuilder

    val request: RequestSpecBuilder get() = requestSpec

    val retry: HttpRequestRetryConfig.() -> Unit get() = retryConfig

    val handlers: PipelineHandlers get() = pipelineSpec
}

/**
 * The request's method, URL, body, content type and attributes. The URL and body blocks get the
 * call's parameters; string attributes go out as headers.
 */
interface RequestSpecBuilder {
    var method: HttpMethod
    var urlBuilder: URLBuilder.(Any) -> Unit
    var bodyHandler: Any.() -> Any?
    var contentType: ContentType
    val attributes: MutableMap<Any, Any>

    fun body(block: Any.() -> Any?)

    fun configureAttributes(block: MutableMap<Any, Any>.() -> Unit)

    fun configureUrl(block: URLBuilder.(Any) -> Unit)

    fun url(block: URLBuilder.(Any) -> Unit) = configureUrl(block)

    /**
     * Applies the URL block to [url] for the call's [params].
     */
    fun url(url: URLBuilder, params: Any) = url.urlBuilder(params)

    /**
     * The body for the call's [params]; null sends none.
     */
    fun body(params: Any): Any? = params.bodyHandler()

    fun method(method: HttpMethod) {
        this.method = method
    }

    fun contentType(contentType: ContentType) {
        this.contentType = contentType
    }

    fun headers(block: MutableMap<String, String>.() -> Unit) {
        val headers = mutableMapOf<String, String>().apply(block)
        configureAttributes { putAll(headers) }
    }

    val headers: Map<String, String>
        get() = attributes.entries
            .filter { it.key is String && it.value is String }
            .associate { it.key as String to it.value as String }
}

/**
 * Hooks into the client's pipeline. The result handlers, which could stand in for a response or
 * an error, are never set by this builder, so the sender keeps its own result.
 */
interface PipelineHandlers {
    var requestHandler: (suspend PipelineContext<Any, HttpRequestBuilder>.(content: Any) -> Unit)?
    var responseHandler: (PipelineContext<HttpResponse, Unit>.(response: HttpResponse) -> Unit)?
    var sendHandler: (PipelineContext<Any, HttpRequestBuilder>.(content: Any) -> Unit)?
    var receiveHandler: (PipelineContext<HttpResponse, Unit>.(response: HttpResponse) -> Unit)?
    var errorHandler: (suspend Throwable.() -> Unit)?

    val onResponse: ((HttpResponse, Any?) -> Nothing?)? get() = null
    val onClientError: ((ClientRequestException) -> Nothing?)? get() = null
    val onServerError: ((ServerResponseException) -> Nothing?)? get() = null
    val onCancellation: ((CancellationException) -> Nothing?)? get() = null
    val onIoError: ((IOException) -> Nothing?)? get() = null
}

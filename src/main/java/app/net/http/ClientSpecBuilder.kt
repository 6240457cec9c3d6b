/*
 * Holds the state behind a RequestSpec: one request builder, one set of pipeline handlers and a
 * retry callback. requestSpec(block) always applies to the same builder, so repeated calls
 * accumulate, and a later assignment to the same property wins. body and configureUrl replace the
 * stored block, while configureAttributes edits the one shared map.
 */
package app.net.http

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.util.pipeline.PipelineContext

class ClientSpecBuilder : RequestSpec {
    private val spec = RequestSpecBuilderImpl()
    private val pipeline = PipelineSpec()
    override val retryConfig: (HttpRequestRetryConfig) -> Unit = { it.configureRetry() }
    override val pipelineSpec: PipelineHandlers get() = pipeline
    override val requestSpec: RequestSpecBuilder get() = spec
    override fun requestSpec(block: RequestSpecBuilder.() -> Unit): RequestSpecBuilder {
        spec.apply(block)
        return spec
    }
    /** Leaves the retry configuration unchanged. */
    private fun HttpRequestRetryConfig.configureRetry() {
    }
    /**
     * Every handler starts as null and is set only by whoever receives pipelineSpec.
     */
    class PipelineSpec : PipelineHandlers {
        override var requestHandler: (suspend PipelineContext<Any, HttpRequestBuilder>.(content: Any) -> Unit)? = null
        override var responseHandler: (PipelineContext<HttpResponse, Unit>.(response: HttpResponse) -> Unit)? = null
        override var sendHandler: (PipelineContext<Any, HttpRequestBuilder>.(content: Any) -> Unit)? = null
        override var receiveHandler: (PipelineContext<HttpResponse, Unit>.(response: HttpResponse) -> Unit)? = null
        override var errorHandler: (suspend Throwable.() -> Unit)? = null
    }

    /**
     * Defaults before any block runs: a GET request, a JSON content type, a URL block that does
     * nothing and a body handler that returns null.
     */
    class RequestSpecBuilderImpl : RequestSpecBuilder {
        override var method: HttpMethod = HttpMethod.Get
        override var urlBuilder: URLBuilder.(Any) -> Unit = { _ -> }
        override var bodyHandler: Any.() -> Any? = NoOpBodyCallback
        override var contentType: ContentType = ContentType.Application.Json
        /**
         * This map is created once and only mutated, so configureAttributes calls add to or
         * overwrite earlier entries instead of starting over.
         */
        override val attributes: MutableMap<Any, Any> = mutableMapOf<Any,Any>()
        
        override fun body(block: Any.() -> Any?) {
            bodyHandler = block
        }
        
        override fun configureAttributes(block: MutableMap<Any, Any>.() -> Unit) {
            attributes.apply(block)
        }
        
        override fun configureUrl(block: URLBuilder.(Any) -> Unit) {
            urlBuilder = block
        }
        
        /**
         * Declared as (Any?) -> Nothing? yet assigned to Any.() -> Any?; Kotlin treats a receiver
         * as the first parameter, and accepting Any? while returning Nothing? fits the narrower
         * type.
         */
        private object NoOpBodyCallback : (Any?) -> Nothing? {
            override fun invoke(p1: Any?): Nothing? = null
        }
    }
}

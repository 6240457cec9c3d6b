/*
 * prepare turns the install block into a Config and requires settings; install then registers one
 * interceptor that edits every outgoing request. The interceptor reads plugin.settings on each
 * request, and since that property is var, assigning new settings changes later requests without
 * reinstalling.
 */
package app.net.http

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.util.AttributeKey
import settings.HttpSettings

/**
 * Ktor client plugin that sets the default host and the user agent, authorization,
 * origin and organization headers.
 *
 * Install it when creating an [io.ktor.client.HttpClient] to apply these to all
 * outgoing requests.
 */
class YxHostPlugin(var settings: HttpSettings) {

    /** Plugin configuration builder. */
    class Config(private var settings: HttpSettings? = null) {
        fun setSettings(settings: HttpSettings?) {
            this.settings = settings
        }
        fun getSettings(): HttpSettings? = settings
    }

    /** Plugin installation and interception logic. */
    companion object Plugin : HttpClientPlugin<Config, YxHostPlugin> {
        
        override val key: AttributeKey<YxHostPlugin> = AttributeKey("YXHostPlugin")

        override fun prepare(block: Config.() -> Unit): YxHostPlugin {
            // requireNotNull throws IllegalArgumentException with this message when setSettings
            // was never called or was given null.
            val config = Config().apply(block)
            return YxHostPlugin(
                requireNotNull(config.getSettings()) {
                    "YXHostPlugin was called without HttpSettings. That's an error"
                })
        }

        override fun install(plugin: YxHostPlugin, scope: HttpClient) {
            interceptRequests(plugin, scope)
        }

        private fun interceptRequests(plugin: YxHostPlugin, scope: HttpClient) {
            // The State phase runs before Transform and Send, so the host and headers are in place
            // before the body is serialized and the request is sent.
            scope.requestPipeline.intercept(HttpRequestPipeline.State) {
                context.url {
                    applyDefaultHost(plugin)
                }
                // context.header appends, so a header the caller already set gains a second value
                // instead of being replaced.
                context.header(HttpHeaders.UserAgent, plugin.settings.appInfo().userAgent)
                context.header(HttpHeaders.Authorization, "OAuth ${plugin.settings.authorization().value}")
                // The origin and organization headers are added only when their values are
                // non-null.
                plugin.settings.origin().value?.let { context.header("X-Borigin", it) }
                plugin.settings.organization().value?.let { context.header("X-Ya-Organization-Id", it) }
            }
        }

        private fun URLBuilder.applyDefaultHost(plugin: YxHostPlugin) {
            if (host.isEmpty()) {
                protocol = URLProtocol.HTTPS
                host = plugin.settings.host().value.stripScheme()
            }
        }
    }
}

/*
 * Builds the OkHttp engine; only when options.trustAll is true does it swap in the socket factory,
 * trust manager and hostname verifier from TrustSettings, otherwise OkHttp's defaults stay.
 */
package app.net.http

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.OkHttpClient
import tls.TrustSettings

fun createOkHttpEngine(
    options: EngineOptions
): HttpClientEngine = OkHttp.create {
    configureEngine(this, options)
}

private fun configureEngine(engine: OkHttpConfig, options: EngineOptions) {
    if (options.trustAll) {
        engine.config {
            configureClientBuilder()
        }
    }
}

private fun OkHttpClient.Builder.configureClientBuilder() {
    sslSocketFactory(TrustSettings.sslSocketFactory(), TrustSettings.trustManager())
    hostnameVerifier(TrustSettings.hostnameVerifier())
}

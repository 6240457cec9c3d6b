/*
 * Adapts the token, user-agent and host providers to RequestConfig, and builds one RequestSender
 * from the HTTP engine and the unauthorised callback. getHeaders hands out that sender, which
 * RequestExecutor calls to run requests. Authorization is null when no token provider is passed.
 */
package app.api3

import http.OkHttpEngine
import http.PlatformHttpClient
import http.RequestSender
import logging.Logger2
import providers.HostProvider
import providers.TokenProvider
import providers.UserAgentProvider

internal class ApiClient(
    private val tokenProvider: TokenProvider?,
    private val userAgentProvider: UserAgentProvider,
        private val hostProvider: HostProvider,
        platformHttpClient: PlatformHttpClient = OkHttpEngine(),
        private val log: Logger2,
    onUnauthorised: () -> Unit,


): RequestConfig {


    private val apiClient = RequestSender(platformHttpClient, onUnauthorised)

    override fun getAuthorization(): String? = tokenProvider?.getToken()

    override fun getHeaders(): RequestSender = apiClient


    override fun getUserAgent(): String = userAgentProvider.getUserAgent()
    override fun getBaseUrl(): String = hostProvider.getBaseUrl()






}

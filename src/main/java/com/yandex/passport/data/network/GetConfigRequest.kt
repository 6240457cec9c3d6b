/*
 * Fetches the configuration of one environment from a fixed path and decodes it into Result.
 * RequestFactory builds the form request with only the common query parameters. The base class
 * runs it through the retrying use case on the given dispatchers and decodes the body with
 * Result's serializer. Result nests a list of Backend entries and one AccountManagerConfig.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.internal.config.template.UrlTemplateConfigCache
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Fetches the library's configuration for an environment: the backend locations (their hosts and
 * session path) and the default ones, the account types the account lists leave out, the URL
 * templates and the regular expression of the addresses web screens may open.
 */
internal class GetConfigRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
) : BackendRequest2<GetConfigRequest.Params, GetConfigRequest.Result>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase,
    Result.serializer(),
) {

    /**
     * The environment alone picks the backend, and the request carries no account data.
     */
    data class Params(
        val environment: Environment,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            // A fixed location id of 0 is passed, so the base URL does not vary by location.
            val apiConfig = requestCreator.createRequest(params.environment, 0L)
            return FormRequest(apiConfig.baseUrl).apply {
                // Apart from the path, only the common query parameters are sent.
                addPathSegments("/1/bundle/mobile/config/")
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * location_id has no default, so a backend entry without it fails the whole decode. hosts
     * defaults to an empty list and session_path to null.
     */
    @Serializable
    data class Backend(
        @SerialName("location_id")
        val locationId: Long,
        @SerialName("hosts")
        val hosts: List<String> = emptyList(),
        @SerialName("session_path")
        val sessionPath: String? = null,
    )

    /**
     * An absent list decodes as empty, so no account type is left out.
     */
    @Serializable
    data class AccountManagerConfig(
        @SerialName("excluded_account_types")
        val excludedAccountTypes: List<String> = emptyList(),
    )

    /**
     * Every field has a default, so an answer of {} decodes to no backends, no default locations,
     * no excluded account types, and null templates and regex.
     */
    @Serializable
    data class Result(
        @SerialName("backends")
        val backends: List<Backend> = emptyList(),
        @SerialName("default_locations")
        val defaultLocations: List<Long> = emptyList(),
        @SerialName("account_manager")
        val accountManagerConfig: AccountManagerConfig = AccountManagerConfig(),
        @SerialName("url_templates")
        val urlTemplatesConfig: UrlTemplateConfigCache? = null,
        @SerialName("white_list_regex")
        val whiteListRegex: String? = null,
    )
}

/*
 * Builds ConfigInstaller values that set up a Ktor HttpClientConfig with custom request headers,
 * JSON content negotiation, timeouts, retries, optional response validation and debug logging.
 * Each installer is a lambda that captures its arguments and does nothing until install is called
 * on a config. At that point it adds its interceptor plugins and then the shared set from
 * installPlugins. createTokenInstaller wraps another installer, adding a fixed-token authorization
 * plugin before delegating to it. The response validator reports failures to a ResultListener and
 * caches the body text on the call under responseBodyKey, so the body is read only once.
 */
package app.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.AttributeKey
import kotlinx.serialization.json.Json
import logging.LogDispatcher

object HttpClientPlugins {

	/**
	 * The validator stores the response text under this key, so later readers of the same call can
	 * fetch it instead of consuming the body again.
	 */
	val responseBodyKey = AttributeKey<String>("ResponseBody")

	/**
	 * This is a fun interface so that installers can be written as lambdas, as every factory below
	 * does.
	 */
	fun interface ConfigInstaller {
		fun install(config: HttpClientConfig<*>)
	}

	/**
	 * Sends Ktor's logging output to LogDispatcher at debug level.
	 */
	class MessageLogger : Logger {
		override fun log(message: String) {
			LogDispatcher.debug(message)
		}
	}

	private fun ContentNegotiationConfig.installJson(codec: Json) {
		json(codec)
	}

	/**
	 * Installs only the locale header and the shared plugins. It adds no authorization or host
	 * header, and no response validator, because installPlugins gets no listener.
	 */
	fun createInstaller(
		isDebug: Boolean,
		json: Json,
		languageProvider: () -> String,
	): ConfigInstaller = ConfigInstaller { config ->
		config.installLocalization(languageProvider, isDebug, json)
	}

	private fun HttpClientConfig<*>.installLocalization(
		languageProvider: () -> String,
		isDebug: Boolean,
		json: Json,
	) {
		install(localizationPlugin(languageProvider))
		installPlugins(isDebug, json)
	}

	/**
	 * The token is captured once, so every request carries the same value, and a 401 response runs
	 * an empty command. The wrapped builder runs afterwards and installs its plugins on the same
	 * config.
	 */
	fun createTokenInstaller(builder: ConfigInstaller, token: String): ConfigInstaller = ConfigInstaller { config ->
		config.install(authorizationPlugin(
			tokenProvider = { token },
			retryTokenCommand = {},
		))
		builder.install(config)
	}

	/**
	 * tokenProvider is called for each request, so a token refreshed by retryTokenCommand is used
	 * by later requests.
	 */
	fun createAuthorizedInstaller(
		isDebug: Boolean,
		json: Json,
		languageProvider: () -> String,
		tokenProvider: () -> String?,
		retryTokenCommand: suspend () -> Unit,
		listener: ResultListener?,
	): ConfigInstaller = ConfigInstaller { config ->
		config.installAllPlugins(
			tokenProvider = tokenProvider,
			retryTokenCommand = retryTokenCommand,
			languageProvider = languageProvider,
			isDebug = isDebug,
			json = json,
			listener = listener,
		)
	}

	private fun HttpClientConfig<*>.installAllPlugins(
		tokenProvider: () -> String?,
		retryTokenCommand: suspend () -> Unit,
		languageProvider: () -> String,
		isDebug: Boolean,
		json: Json,
		listener: ResultListener?,
	) {
		install(authorizationPlugin(tokenProvider, retryTokenCommand))
		install(localizationPlugin(languageProvider))
		install(hostPlugin())
		installPlugins(isDebug, json, listener)
	}

	private fun HttpClientConfig<*>.installPlugins(
		isDebug: Boolean,
		json: Json,
		listener: ResultListener? = null,
	) {
		install(ContentNegotiation) { installJson(json) }
		install(HttpTimeout)
		install(HttpRequestRetry) { configureRetry() }
		CalendarType.setDebug(isDebug)
		// Without a listener no HttpCallValidator is installed, so error statuses and envelope
		// errors go unreported.
		if (listener != null) {
			installResponseValidator(json, listener)
		}
		if (isDebug) {
			install(Logging) { configureLogging() }
		}
	}

	/*
	Interceptors
	 */
	private fun localizationPlugin(languageProvider: () -> String) = createClientPlugin("Plugins_localization") {
		configureLocale(languageProvider)
	}

	private fun ClientPluginBuilder<Unit>.configureLocale(languageProvider: () -> String) {
		// languageProvider runs on each request, so a changed language applies to the next call
		// without rebuilding the client.
		onRequest { request, _ ->
			request.headers.append("X-Yandex-Maya-Locale", languageProvider())
		}
	}

	private fun hostPlugin() = createClientPlugin("Plugins_apply_host") {
		configureHost()
	}

	private fun ClientPluginBuilder<Unit>.configureHost() {
		onRequest { request, _ ->
			request.headers.append(HttpHeaders.Host, request.url.host)
		}
	}

	private fun authorizationPlugin(
		tokenProvider: () -> String?,
		retryTokenCommand: suspend () -> Unit,
	) = createClientPlugin("Plugins_authorization") {
		configureAuthorization(tokenProvider, retryTokenCommand)
	}

	private fun ClientPluginBuilder<Unit>.configureAuthorization(
		tokenProvider: () -> String?,
		retryTokenCommand: suspend () -> Unit,
	) {
		// When the token is null, no Authorization header is added and the request is still sent.
		onRequest { request, _ ->
			tokenProvider()?.let { token ->
				request.headers.append(HttpHeaders.Authorization, "OAuth $token")
			}
		}

		onResponse { response ->
			if (response.status == HttpStatusCode.Unauthorized) {
				// The command is awaited inside the response hook. The unauthorized response is
				// not resent here.
				retryTokenCommand()
			}
		}
	}

	private fun HttpClientConfig<*>.installResponseValidator(
		json: Json,
		listener: ResultListener,
	) {
		install(HttpCallValidator) {
			configureResponseValidator(listener, json)
		}
	}

	private fun HttpCallValidatorConfig.configureResponseValidator(
		listener: ResultListener,
		json: Json,
	) {
		validateResponse { response ->
			val call = response.call

			// The body is read once and cached on the call so later readers can reuse it
			val responseBody = call.attributes.getOrNull(responseBodyKey) ?: response.bodyAsText().also {
				call.attributes.put(responseBodyKey, it)
			}

			// Any non-2xx status is reported with the raw body and ends validation, so the
			// envelope is never parsed for failed calls.
			if (!response.status.isSuccess()) {
				listener.onResult(
					ResponseErrors.toHttpError(
						response,
						responseBody
					)
				)
				return@validateResponse
			}

			// A body that doesn't decode as ApiEnvelope is ignored; for example, a plain-text 200
			// produces no callback.
			val envelope = runCatching {
				json.decodeFromString<ApiEnvelope>(responseBody)
			}.getOrElse { return@validateResponse }
			// Only the first model entry is checked, and an empty models list ends validation.
			val detail = envelope
				.models
				.firstOrNull() ?: return@validateResponse

			// A detail is reported only when ResponseErrors judges it mismatched against the
			// request's _models query parameter; that parameter is null when absent.
			if (!ResponseErrors.isMismatchedError(detail, call.request.url.parameters["_models"])) {
				return@validateResponse
			}
			listener.onResult(
				ResponseErrors.toApiError(
					detail,
					envelope.reqid,
				)
			)
		}
	}

	private fun HttpRequestRetryConfig.configureRetry() {
		// Retries when ResponseErrors classes the response as too-many-requests or a server error,
		// waiting with exponential backoff between attempts.
		retryIf { _, response -> shouldRetry(this, response) }
		exponentialDelay()
	}

	private fun shouldRetry(
		context: HttpRetryShouldRetryContext,
		httpResponse: io.ktor.client.statement.HttpResponse,
	) = ResponseErrors.isTooManyRequests(httpResponse) || ResponseErrors.isServerError(httpResponse)

	/**
	 * HEADERS level logs request and response lines with headers but no bodies. Octet-stream
	 * requests are skipped, and Authorization values are masked.
	 */
	private fun LoggingConfig.configureLogging() {
		level = LogLevel.HEADERS
		logger = MessageLogger()
		filter { request -> request.contentType()?.withoutParameters() != ContentType.Application.OctetStream }
		sanitizeHeader { header -> header == HttpHeaders.Authorization }
	}

}

/*
 * Keeps one push subscription id per uid in preferences, under the key prefix joined with the uid,
 * and uses the HTTP client obtained for that uid. Adding sends a PUT and stores the
 * subscription_id from the reply. Removing reads the stored id, sends a DELETE for it, then writes
 * null under the same key. Each method returns early, with only a debug log, when its check on
 * stored state fails or no client exists.
 */
package push

import app.net.http.clientSpec
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.retry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import logging.Logger2
import network.PlatformSpecificDependencies
import storage.Preferences
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Хранит идентификаторы пуш-подписок для каждого uid.
 * Взаимодействует как с сервисом подписок, так и с настройками (preferences).
 */
class PushSubscriptionRepository(
    pushTokenInfoProvider: PushTokenInfoProvider,
    private val networkDepsProvider: PlatformSpecificDependencies,
    private val logger: Logger2,
    private val preferences: Preferences
) {

    // Adding
    suspend fun addSubscription(uid: Long) {
        // The stored key, not the service, decides whether a subscription exists; for uid 42 the
        // key checked is KEY_SUBSCRIPTION_FOR_UID_42.
        if (preferences.contains(SP_KEY_SUBSCRIPTION_FOR_UID + uid)) {
            logger.debug(TAG) { "already subscribed for uid = $uid" }
            return
        }

        // A null client ends the call without a request, and nothing is stored.
        val httpClient = networkDepsProvider.httpClient(uid)
        if (httpClient == null) {
            logger.debug(TAG) { "no HttpClient created for uid = $uid during addSubscription()" }
            return
        }

        val spec = clientSpec {
            method = HttpMethod.Put
            url {
                path("/v1/data/subscriptions/app")
                parameters
                // the parameter setup always ends in a NullPointerException
                throw NullPointerException()
            }
        }

        // Sends the request described by spec; the handlers may replace the result or the error
        val response: AddSubscriptionResponse = try {
            // Copies the method, URL, headers and any body with its content type from the spec
            // into a fresh builder, calling the spec's functions with Unit.
            val builder = HttpRequestBuilder()
            builder.method = spec.request.method
            spec.request.url(builder.url, Unit)
            val body = spec.request.body(Unit)
            for ((key, value) in spec.request.headers) {
                builder.headers.append(key, value)
            }
            if (body != null) {
                builder.setBody(body)
                builder.contentType(spec.request.contentType)
            }
            builder.retry(spec.retry)
            val httpResponse = HttpStatement(builder, httpClient).execute()
            // When an onResponse handler exists, its value becomes the result; otherwise the
            // decoded body is used.
            spec.handlers.onResponse?.invoke(httpResponse, httpResponse.body<AddSubscriptionResponse>())
                ?: httpResponse.body<AddSubscriptionResponse>()
        } catch (e: ClientRequestException) {
            // Each catch passes the exception to its handler, whose return value becomes the
            // response; if that handler is absent, the exception is rethrown.
            spec.handlers.onClientError?.invoke(e) ?: throw e
        } catch (e: ServerResponseException) {
            spec.handlers.onServerError?.invoke(e) ?: throw e
        } catch (e: CancellationException) {
            spec.handlers.onCancellation?.invoke(e) ?: throw e
        } catch (e: IOException) {
            spec.handlers.onIoError?.invoke(e) ?: throw e
        }
        // The id is saved only after a response was obtained, so a thrown error leaves the
        // preferences unchanged.
        preferences.putString(SP_KEY_SUBSCRIPTION_FOR_UID + uid, response.subscriptionId)
    }

    /**
     * Maps the JSON field subscription_id of the PUT reply.
     */
    @Serializable
    private data class AddSubscriptionResponse constructor(
        @SerialName("subscription_id") val subscriptionId: String
    )

    // Removing
    suspend fun removeSubscription(uid: Long) {
        /**
         * An empty string counts as no subscription for the uid, so no DELETE is sent.
         */
        val subscriptionId = preferences.getString(SP_KEY_SUBSCRIPTION_FOR_UID + uid)
        if (subscriptionId.isEmpty()) {
            logger.debug(TAG) { "subscriptionId is empty for uid = $uid" }
            return
        }

        val httpClient = networkDepsProvider.httpClient(uid)
        if (httpClient == null) {
            logger.debug(TAG) { "no HttpClient created for uid = $uid during removeSubscription()" }
            return
        }

        val spec = clientSpec {
            method = HttpMethod.Delete
            url {
                // The stored id becomes the last path segment of the DELETE URL.
                path("/v1/data/subscriptions/app", subscriptionId)
            }
        }

        // Sends the request described by spec; the handlers may replace the result or the error
        try {
            val builder = HttpRequestBuilder()
            builder.method = spec.request.method
            spec.request.url(builder.url, Unit)
            val body = spec.request.body(Unit)
            for ((key, value) in spec.request.headers) {
                builder.headers.append(key, value)
            }
            if (body != null) {
                builder.setBody(body)
                builder.contentType(spec.request.contentType)
            }
            builder.retry(spec.retry)
            val httpResponse = HttpStatement(builder, httpClient).execute()
            // The body is decoded as Unit, since only whether the call succeeds matters here.
            spec.handlers.onResponse?.invoke(httpResponse, httpResponse.body<Unit>())
                ?: httpResponse.body<Unit>()
        } catch (e: ClientRequestException) {
            spec.handlers.onClientError?.invoke(e) ?: throw e
        } catch (e: ServerResponseException) {
            spec.handlers.onServerError?.invoke(e) ?: throw e
        } catch (e: CancellationException) {
            spec.handlers.onCancellation?.invoke(e) ?: throw e
        } catch (e: IOException) {
            spec.handlers.onIoError?.invoke(e) ?: throw e
        }
        /**
         * Writing null clears the stored id; this is reached only when neither the request nor a
         * handler threw.
         */
        preferences.putString(SP_KEY_SUBSCRIPTION_FOR_UID + uid, null)
    }

}

private const val TAG: String = "PushSubscriptionRepository"

/**
 * Prefix of the per-uid preference key; the uid is appended as decimal digits.
 */
private const val SP_KEY_SUBSCRIPTION_FOR_UID: String = "KEY_SUBSCRIPTION_FOR_UID_"

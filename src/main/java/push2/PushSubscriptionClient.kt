/*
 * Subscribes or unsubscribes a device for push by posting query parameters to an
 * environment-specific endpoint and decoding the JSON reply. Both calls reuse the device id and
 * package id fixed at construction.
 */
package push2

import api.query.AccountEnv
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.url

class PushSubscriptionClient(
	private val httpClient: HttpClient,
	private val baseUrlProvider: (AccountEnv) -> String,
	private val deviceId: String,
	private val packageId: String
) {

	suspend fun subscribe(
		pushToken: String,
		oauthToken: String,
		events: String,
		env: AccountEnv,
		platform: String
	): PushSubscriptionResponseDTO {
		val url = "${baseUrlProvider(env)}/api/mobile/v1/push_calendar"
		return httpClient.post {
			url(url)
			header("Authorization", "OAuth $oauthToken")
			// The same device id is sent under both "device" and "uuid".
			parameter("device", deviceId)
			parameter("uuid", deviceId)
			parameter("push_token", pushToken)
			// The ".qa" suffix is removed first, so "a.b.qa" is sent as "a.b".
			parameter("app_name", packageId.appName)
			parameter("platform", platform)
			parameter("events", events)
		}.body()
	}

	suspend fun unsubscribe(
		oauthToken: String,
		env: AccountEnv,
		platform: String
	): PushSubscriptionResponseDTO {
		val url = "${baseUrlProvider(env)}/api/mobile/v1/push_calendar"
		return httpClient.post {
			url(url)
			header("Authorization", "OAuth $oauthToken")
			// No push token or events are sent here; this flag alone marks removal.
			parameter("unsubscribe", "yes")
			parameter("device", deviceId)
			parameter("uuid", deviceId)
			parameter("app_name", packageId.appName)
			parameter("platform", platform)
		}.body()
	}
}

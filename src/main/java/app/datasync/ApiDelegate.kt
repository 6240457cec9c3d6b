/*
 * Adapts a RequestConfig into a DatabaseApi by delegating to it, fixing the base URL and user
 * context.
 */
package app.datasync

import app.api3.RequestConfig
import app.events4.DatabaseApi
import app.events4.Owner

internal class ApiDelegate(
    private val api: RequestConfig,
) : DatabaseApi, RequestConfig by api {
    override fun getBaseUrl(): String = "https://cloud-api.yandex.net/"
    override val context = Owner.USER
}

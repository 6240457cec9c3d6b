/*
 * Fetches the config with a single GET to the fixed url, turns any non-success status into an
 * IOException, and hands the whole raw body to UpdateParser with the product name.
 */
package forceUpdate.network

import forceupdate.ConfigService
import forceupdate.UpdateInfo
import forceupdate.UpdateParser
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.readRawBytes
import io.ktor.http.isSuccess
import java.io.IOException

/**
 * Reads the remote config snapshot over HTTP and picks the product's versions from it.
 */
class HttpConfigService(
    private val httpClient: HttpClient,
    private val url: String,
) : ConfigService {

    override suspend fun fetchUpdateInfo(productName: String): UpdateInfo {
        val response = httpClient.get(url)
        // A failed status stops here, so the parser never sees an error body.
        if (!response.status.isSuccess()) {
            throw IOException("Config request failed: HTTP ${response.status.value}")
        }
        return UpdateParser.parse(response.readRawBytes(), productName)
    }
}

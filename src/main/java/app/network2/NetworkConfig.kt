/*
 * Resolves the hosts and endpoints that network code needs for an account environment, and carries
 * the HTTP and WebSocket log flags and the push settings. A null environment is handled the same
 * as PROD. PROD URLs come from constructor values, while the team host and an optional mail host
 * are read from JVM system properties when the object is built. Equality, hashing and toString
 * cover only the constructor values, so two configs with different property-derived hosts still
 * compare equal.
 */
package app.network2

import api.query.AccountEnv
import app.model.PushConfig

class NetworkConfig(
    private val defaultUrl: String,
    private val prodWebApiBaseUrl: String,
    val uploadAttachmentsUrl: String =
        "https://cloud-api.vendor.example/v1/disk/attach/resources/upload?path=attach:/",
    private val allowHttpLog: Boolean,
    private val allowWebSocketLog: Boolean,
    val pushConfig: PushConfig) {

    companion object

    // On this machine the setting calendar.api.url (read by SdkConfig for PROD) serves the team
    // host too, and calendar.mail.url the push subscription's host, both accounts'.
    private val teamUrl = System.getProperty("calendar.api.url") ?: "https://calendar.vendor-team.example"
    /**
     * Null when the property is unset, and getMailUrl then falls back to a fixed host for each
     * environment.
     */
    private val mailUrl: String? = System.getProperty("calendar.mail.url")

    /**
     * A null env is treated as PROD, and only PROD is built from defaultUrl; the team host is
     * teamUrl.
     */
    fun getModelsUrl(env: AccountEnv?): String {
        return when (env) {
            // The path is appended with no separator check, so defaultUrl must not end in a slash
            // or the URL gets a double slash.
            null, AccountEnv.PROD -> defaultUrl + "/mobile/models"
            AccountEnv.YANDEX_TEAM -> "$teamUrl/mobile/models"
        }
    }

    val isAllowHttpLog: Boolean get() = allowHttpLog
    val isAllowWebSocketLog: Boolean get() = allowWebSocketLog

    /**
     * Same result as getModelsUrl(null), which is the PROD models URL.
     */
    val defaultModelsUrl: String get() = getModelsUrl(null)

    fun getBaseUrl(env: AccountEnv?): String {
        return when (env) {
            null, AccountEnv.PROD -> prodWebApiBaseUrl
            AccountEnv.YANDEX_TEAM -> teamUrl
        }
    }

    /**
     * A set calendar.mail.url wins for every environment, and the per-environment hosts are used
     * only when it is missing.
     */
    fun getMailUrl(env: AccountEnv?): String = mailUrl ?: when (env) {
        null, AccountEnv.PROD -> "https://mail.vendor.example"
        AccountEnv.YANDEX_TEAM -> "https://mail.vendor-team.example"
    }

    /**
     * teamUrl and mailUrl are left out because they come from system properties, not from the
     * constructor.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkConfig) return false
        if (defaultUrl != other.defaultUrl) return false
        if (prodWebApiBaseUrl != other.prodWebApiBaseUrl) return false
        if (uploadAttachmentsUrl != other.uploadAttachmentsUrl) return false
        if (allowHttpLog != other.allowHttpLog) return false
        if (allowWebSocketLog != other.allowWebSocketLog) return false
        if (pushConfig != other.pushConfig) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 steps, so configs that are
     * equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = defaultUrl.hashCode()
        result = 31 * result + prodWebApiBaseUrl.hashCode()
        result = 31 * result + uploadAttachmentsUrl.hashCode()
        result = 31 * result + allowHttpLog.hashCode()
        result = 31 * result + allowWebSocketLog.hashCode()
        result = 31 * result + pushConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "SdkNetwork(defaultUrl=$defaultUrl, prodWebApiBaseUrl=$prodWebApiBaseUrl," +
                " uploadAttachmentsUrl=$uploadAttachmentsUrl," +
                " allowHttpLog=$allowHttpLog, allowWebSocketLog=$allowWebSocketLog," +
                " pushConfig=$pushConfig)"
    }
}

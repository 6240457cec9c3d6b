package com.yandex.passport.internal.properties

import com.yandex.passport.api.UidValue
import com.yandex.passport.api.limited.LimitedAccess
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.UrlOverrides
import okhttp3.OkHttpClient

/**
 * The library's settings, given once by the host when the library is initialised: the client
 * credentials per environment, the HTTP client to build on, and the defaults of its screens.
 */
class PassportProperties(
    /**
     * Client credentials by environment code, as the host gave them (encrypted).
     */
    val credentialsMap: Map<Int, ClientCredentials>,
    val okHttpBuilder: OkHttpClient.Builder,
    val defaultLoginProperties: LoginProperties?,
    val urlOverrides: UrlOverrides,
    val params: Map<String, Any>,
    val analyticsParams: Map<String, String>,
    val analyticsExtras: Map<String, String>,
    val limitedAccessConfig: LimitedAccess?,
    val isUseSpecialUrlEditor: Boolean,
    /**
     * True when the host turned sharing accounts with the other applications over SSO off (false:
     * on); null leaves it to the experiment flag.
     */
    val ssoEnabled: Boolean? = null,
    /** Whether the library subscribes its accounts to pushes. */
    val isPushEnabled: Boolean = true,
    /** The host application's own client id and secret; unset, the library names the app itself. */
    val clientId: String? = null,
    val clientSecret: String? = null,
    /** The host application's package name and version, as told to the backend with token requests. */
    val applicationPackageName: String? = null,
    val applicationVersion: String? = null,
    /**
     * True for a host that shows its own brand: the library's screens leave out its logo and the
     * logo animation before a progress spinner.
     */
    val isWhiteLabel: Boolean = false,
    /** True when the library runs inside a web card host (the builder never sets it). */
    val isWebCard: Boolean = false,
    /** The origin the sign-in pages are told, when the host gave one. */
    val origin: String? = null,
    /** Whether the sign-in pages may use WebAuthn (passkeys); the builder leaves it off. */
    val isWebAuthnEnabled: Boolean = false,
    /** The legacy (taxi) agreement texts and app type; the builder leaves it off. */
    val isLegacyMode: Boolean = false,
    /** Whether the account upgrade screen's button spans its width; the builder leaves it off. */
    val upgradeProperties: Boolean = false,
    /** Whether the bouncer's web login page starts idle (no spinner over it); the builder leaves it off: loading. */
    val isSlothIdle: Boolean = false,
) {

    fun findClientCredentials(environment: UidValue): ClientCredentials? = credentialsMap[environment.code]

    /**
     * Throws IllegalStateException when the host gave no credentials for [environment].
     */
    fun getClientCredentials(environment: UidValue): ClientCredentials =
        findClientCredentials(environment)
            ?: throw IllegalStateException("No client credentials for environment ${environment.code}")

    class Builder {
        private val credentialsMap = LinkedHashMap<Int, ClientCredentials>()
        private var okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        private var urlOverrides: UrlOverrides = UrlOverrides(emptyMap())

        fun setOkHttpClientBuilder(builder: OkHttpClient.Builder): Builder = apply { okHttpBuilder = builder }

        /**
         * Registers the client id and secret for [environment]; a later call for the same
         * environment replaces the earlier pair. Both strings are kept as given.
         */
        fun addCredentials(environment: UidValue, encryptedId: String, encryptedSecret: String): Builder = apply {
            credentialsMap[environment.code] = ClientCredentials(encryptedId, encryptedSecret)
        }

        /**
         * Points the library's addresses elsewhere, e.g. at a server on this machine.
         */
        fun setUrlOverrides(overrides: UrlOverrides): Builder = apply { urlOverrides = overrides }

        fun build(): PassportProperties = PassportProperties(
            credentialsMap = LinkedHashMap(credentialsMap),
            okHttpBuilder = okHttpBuilder,
            defaultLoginProperties = null,
            urlOverrides = urlOverrides,
            params = emptyMap(),
            analyticsParams = emptyMap(),
            analyticsExtras = emptyMap(),
            limitedAccessConfig = null,
            isUseSpecialUrlEditor = false,
        )
    }
}

/** The name some of the library's files give [PassportProperties]. */
typealias PassportProperties2 = PassportProperties

package com.yandex.passport.api

/**
 * What a web authorization URL is asked for with: the account to sign in on the web, the page
 * to open signed in, and the top-level domain of the frontend that opens it.
 */
class AuthorizationUrlProperties(
    val uid: PassportUid,
    val returnUrl: String,
    val tld: String,
) {

    /**
     * Every field must be set before [build].
     */
    class Builder {
        private var uid: PassportUid? = null
        private var returnUrl: String? = null
        private var tld: String? = null

        fun setUid(uid: PassportUid): Builder = apply { this.uid = uid }

        fun setReturnUrl(returnUrl: String): Builder = apply { this.returnUrl = returnUrl }

        fun setTld(tld: String): Builder = apply { this.tld = tld }

        fun build(): AuthorizationUrlProperties = AuthorizationUrlProperties(
            checkNotNull(uid) { "uid is not set" },
            checkNotNull(returnUrl) { "returnUrl is not set" },
            checkNotNull(tld) { "tld is not set" },
        )
    }
}

package com.yandex.passport.internal.network

import com.yandex.passport.api.UrlType
import com.yandex.passport.internal.Environment

/**
 * The addresses of the Passport servers for each environment: the backend API, the web frontend,
 * the social broker and the web account manager. An address set in the URL overrides of the
 * library's properties replaces the built-in one (that is how a host, or a test, points the library
 * at a server of its own).
 */
class BaseUrlDispatcher(private val urlOverrides: UrlOverrides?) : FrontendUrls {

    private fun url(type: UrlType, environment: Environment): String =
        urlOverrides?.getUrl(type to environment) ?: defaultUrl(type, environment)

    private fun backend(environment: Environment) = url(UrlType.BACKEND, environment)

    private fun frontend(environment: Environment) = url(UrlType.FRONTEND, environment)

    private fun social(environment: Environment) = url(UrlType.SOCIAL, environment)

    private fun webAm(environment: Environment) = url(UrlType.WEB_AM, environment)

    private fun withPath(base: String, path: String?): String =
        if (path.isNullOrEmpty()) base else base.trimEnd('/') + "/" + path.trimStart('/')

    override fun fetchTokenUrl(environment: Environment, uid: Long): String = backend(environment)

    override fun fetchPassportUrl(environment: Environment, uid: Long): String = frontend(environment)

    override fun buildSocialUrl(environment: Environment, trackId: Long): String = social(environment)

    override fun buildMailUrl(environment: Environment, login: String?): String = social(environment)

    override fun buildLogoutUrl(environment: Environment): String = withPath(frontend(environment), "logout")

    override fun buildPortUrl(environment: Environment, port: Int): String = webAm(environment)

    override fun buildRedirectUrl(environment: Environment, redirectUrl: String?): String = webAm(environment)

    override fun frontendIdUrl(environment: Environment, uid: Long, path: String?): String =
        withPath(frontend(environment), path)

    override fun frontendPassportUrl(environment: Environment, uid: Long?, path: String?): String =
        withPath(frontend(environment), path)

    override fun buildAuthUrl(environment: Environment, uid: Long?): String = withPath(frontend(environment), "auth")

    override fun buildAccountUrl(environment: Environment, uid: Long?): String = backend(environment)

    override fun buildProfileUrl(environment: Environment, uid: Long): String = withPath(frontend(environment), "profile")

    override fun buildSettingsUrl(environment: Environment, uid: Long): String = withPath(frontend(environment), "settings")

    override fun buildHelpUrl(environment: Environment, uid: Long?): String = backend(environment)

    override fun buildSupportUrl(environment: Environment): String = social(environment)

    private companion object {

        /**
         * Built-in addresses: placeholders under the reserved ".example" domain; a working address
         * comes from the URL overrides.
         */
        fun defaultUrl(type: UrlType, environment: Environment): String {
            val host = when (environment) {
                Environment.TESTING -> "passport-test.example"
                Environment.RC -> "passport-rc.example"
                Environment.TEAM_PRODUCTION -> "passport-team.example"
                Environment.TEAM_TESTING -> "passport-team-test.example"
                else -> "passport.example"
            }
            return when (type) {
                UrlType.BACKEND -> "https://api.$host"
                UrlType.FRONTEND -> "https://$host"
                UrlType.SOCIAL -> "https://social.$host"
                UrlType.WEB_AM -> "https://$host/am"
            }
        }
    }
}

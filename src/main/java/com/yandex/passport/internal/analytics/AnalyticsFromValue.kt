package com.yandex.passport.internal.analytics

import com.yandex.passport.api.LoginAction

/**
 * Where an account came into the library from (a sign-in form, a method of the account API, a
 * token rotation, ...): the "from" value its token and account events carry, and whether the
 * sign-in was made for a third-party application through the login SDK.
 */
class AnalyticsFromValue(
    val value: String,
    val fromLoginSdk: Boolean = false,
    /** How the sign-in went, as the sign-in form's result names it. */
    val loginAction: LoginAction = LoginAction.EMPTY,
) {
    /** The reason an account saved from here is announced with. */
    fun toEvent(): AnalyticsEvents.Event = AnalyticsEvents.Event("from.$value")

    companion object {
        @JvmStatic fun create() = AnalyticsFromValue("default")
        @JvmStatic fun rotation() = AnalyticsFromValue("rotation")
        @JvmStatic fun fromTrackLogin() = AnalyticsFromValue("track_login")
        @JvmStatic fun fromPhonish() = AnalyticsFromValue("phonish", loginAction = LoginAction.REG_NEO_PHONISH)
        @JvmStatic fun fromMailishSocial() = AnalyticsFromValue("mailish_social")
        @JvmStatic fun fromCookie() = AnalyticsFromValue("cookie")
        @JvmStatic fun cookieLogin() = AnalyticsFromValue("cookie_login")
        @JvmStatic fun forRawJson() = AnalyticsFromValue("raw_json")
        @JvmStatic fun forAutoLogin() = AnalyticsFromValue("autologin")
        @JvmStatic fun forAuthorizeByCookie() = AnalyticsFromValue("authorize_by_cookie")
        @JvmStatic fun forAuthorizeByCode() = AnalyticsFromValue("authorize_by_code")
        @JvmStatic fun authorizationByMemberToken() = AnalyticsFromValue("member_token")
        @JvmStatic fun mailPasswordLogin() = AnalyticsFromValue("mail_password", loginAction = LoginAction.PASSWORD)
    }
}

/** The sign-in screens name the from-values by their factory's name. */
typealias AnalyticsFromValueFactory = AnalyticsFromValue

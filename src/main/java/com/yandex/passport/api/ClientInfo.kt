package com.yandex.passport.api

/**
 * Social or mail provider an account signs in through; [code] is the provider name sent to the
 * backend.
 */
enum class ClientInfo(val code: String) {
    VKONTAKTE("vkontakte"),
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    ODNOKLASSNIKI("odnoklassniki"),
    GOOGLE("google"),
    MAILRU("mailru"),
    ESIA("esia"),
    MICROSOFT("microsoft"),
    YAHOO("yahoo"),
    RAMBLER("rambler"),
    OTHER("other"),
}

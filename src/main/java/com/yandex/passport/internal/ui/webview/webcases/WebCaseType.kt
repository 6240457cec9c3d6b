package com.yandex.passport.internal.ui.webview.webcases

/**
 * The page flows the web view screen runs; [WebCaseFactory] maps each to its [WebCase].
 */
enum class WebCaseType {
    WEB_RESTORE_PASSWORD,
    WEB_LOGIN,
    SOCIAL_AUTH,
    MAIL_OAUTH,
    NATIVE_SOCIAL_AUTH,
    BIND_SOCIAL_NATIVE,
    BIND_SOCIAL_WEB,
    WEB_SHOW_AUTH_CODE,
    WEB_EXTERNAL_ACTION,
    VIEW_LEGAL,
    CHANGE_PASSWORD,
    AUTH_ON_TV,
}

/*
 * Lists social and mail sign-in routes as a sealed hierarchy, each variant passing a fixed string
 * key plus the data its route needs.
 */
package com.yandex.passport.internal.ui.social

import android.content.Intent

/**
 * Each subclass passes its own literal key, so equal keys mean the same route kind even when
 * payloads differ.
 */
sealed class SocialAuthType(val key: String) {

    data class NativeSocial(val nativeSocialIntent: Intent) : SocialAuthType("native_social")

    data class NativeMail(val nativeSocialIntent: Intent) : SocialAuthType("native_mail_oauth")

    data class NativeMailPassword(val primaryDisplayName: String?) : SocialAuthType("native_mail_password")

    data class WebViewSocial(val nativeApplication: String?, val trackId: String?) : SocialAuthType("webview_social")

    object WebViewMail : SocialAuthType("webview_mail")

    data class BrowserSocial(val nativeApplication: String?) : SocialAuthType("browser_social")

    object BrowserMail : SocialAuthType("browser_mail")
}

package com.yandex.passport.api

/**
 * Settings of the web login flow.
 */
interface WebAmPropertiesApi {
    val ignoreUnsupportedLanguageFallback: Boolean
    val ignoreWebViewCrashFallback: Boolean
    val ignoreExperimentSettingsFallback: Boolean
    val ignoreBackToNativeFallback: Boolean
    val testId: String?
    val isClearCookiesBeforeAuthorization: Boolean
}

package com.yandex.passport.api

/**
 * What a login is started with: the accounts offered, the look of the screens, and the account or
 * login to start from.
 */
interface ProfileSource {
    val filter: ApiAccountsFilterSource
    val theme: PassportTheme
    val animationTheme: PassportAnimationTheme?

    /**
     * The account to log in again, or null to choose or add one.
     */
    val uid: PassportUid?

    /**
     * Login to prefill.
     */
    val login: String?
    val source: String?
    val socialConfiguration: PassportSocialConfiguration?
    val visualProperties: PassportVisualProperties
    val webAmProperties: WebAmPropertiesApi?
    val headers: Map<String, String>
}

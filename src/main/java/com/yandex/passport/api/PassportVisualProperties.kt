package com.yandex.passport.api

/**
 * How the login screens look and what they offer besides signing in.
 */
interface PassportVisualProperties {
    /**
     * Hides the back button of the first login screen, so login can't be left without an account.
     */
    val isBackButtonHidden: Boolean
    val isSocialAuthorizationEnabled: Boolean
    val progressProperties: PassportProgressProperties
}

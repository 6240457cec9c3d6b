package com.yandex.passport.api

/**
 * How a sign-in the host asked for ended.
 */
sealed interface PassportAuthorizationResult {

    /**
     * An account signed in: its uid, the account, how it signed in, and the answer to the
     * additional action the sign-in asked for, if any.
     */
    data class LoggedIn(
        val uid: PassportUid,
        val account: PassportAccount,
        val action: LoginAction,
        val additionalActionResponse: AdditionalActionResponse?,
    ) : PassportAuthorizationResult
}

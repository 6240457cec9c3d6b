package com.yandex.passport.internal.ui.challenge.logout

/**
 * What a log-out drops: only this app's client token, or the account's master (X) token, which
 * logs every app out.
 */
enum class LogoutBehaviour {
    DROP_CLIENT_TOKEN,
    DROP_X_TOKEN,
}

package com.yandex.passport.internal.sloth.credentialmanager

/**
 * What the credential manager is asked to do. A sign-in goes in one of two modes: the user's own
 * sign-in, or the automatic one the library offers on start.
 */
object CredentialManagerOptions {
    object Login {
        enum class LoginMode { Login, AutoLogin }
    }
}

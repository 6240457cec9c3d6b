package com.yandex.passport.internal.ui.social.factory

import android.content.Context
import android.content.Intent
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.social.authenticators.SocialAuthenticator

/**
 * Builds the sign-in of each kind for a social network or mail service (configuration), and for
 * the account to sign in again (masterAccount), when one is given. Declared nowhere; written from
 * its only subclass, DomikSocialAuthenticatorFactory.
 */
abstract class BaseSocialAuthenticatorFactory(
    protected val configuration: SocialConfiguration,
    protected val context: Context,
    protected val debugMode: Boolean,
    protected val masterAccount: MasterAccount?,
) {

    abstract fun createDefaultAuthenticator(): SocialAuthenticator

    abstract fun createLoginAuthenticator(): SocialAuthenticator

    abstract fun createNativeAuthenticator(nativeSocialIntent: Intent): SocialAuthenticator

    abstract fun createAccountAuthenticator(): SocialAuthenticator

    abstract fun createNativeIntentAuthenticator(nativeSocialIntent: Intent): SocialAuthenticator

    abstract fun createTeamAuthenticator(): SocialAuthenticator

    abstract fun createOAuthAuthenticator(): SocialAuthenticator
}

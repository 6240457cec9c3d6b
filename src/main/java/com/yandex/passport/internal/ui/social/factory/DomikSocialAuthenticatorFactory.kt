/*
 * Builds social-login authenticators for the sign-in flow, turning each kind of authenticator the
 * base factory asks for into a SocialAuthType. Every kind goes through createAuthenticator, which
 * fills in the dependencies from the process-wide component, the login properties from the track,
 * and the extras passed in. A master account, when given, turns on relogin and supplies the
 * display name for the mail-password variant.
 */
package com.yandex.passport.internal.ui.social.factory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.internal.ui.social.SocialAuthType
import com.yandex.passport.internal.ui.social.authenticators.SocialAuthenticator

class DomikSocialAuthenticatorFactory(
    private val track: DomikTrack,
    private val login: String?,
    private val extras: Bundle?,
    configuration: SocialConfiguration,
    context: Context,
    debugMode: Boolean,
    masterAccount: MasterAccount?
) : BaseSocialAuthenticatorFactory(
    configuration,
    context,
    debugMode,
    masterAccount
) {

    /**
     * Fetched once, when the factory is built, and shared by every authenticator it creates.
     */
    private val component: PassportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()

    override fun createDefaultAuthenticator() = createAuthenticator(SocialAuthType.BrowserMail)

    override fun createLoginAuthenticator() = createAuthenticator(SocialAuthType.BrowserSocial(login))

    override fun createNativeAuthenticator(nativeSocialIntent: Intent) = createAuthenticator(SocialAuthType.NativeMail(nativeSocialIntent))

    /**
     * Without a master account the display name passed on is null.
     */
    override fun createAccountAuthenticator() = createAuthenticator(SocialAuthType.NativeMailPassword(masterAccount?.primaryDisplayName))

    override fun createNativeIntentAuthenticator(nativeSocialIntent: Intent) = createAuthenticator(SocialAuthType.NativeSocial(nativeSocialIntent))

    /**
     * Every override above and below funnels through here. Relogin is true exactly when a master
     * account was given, so the same factory serves both first sign-in and re-authentication.
     */
    fun createAuthenticator(authType: SocialAuthType): SocialAuthenticator {
        return SocialAuthenticator(
            authType = authType,
            hashEncoder = component.hashEncoder,
            authByCodeUseCase = component.authByCodeUseCase,
            authorizeByMailOAuthTaskIdUseCase = component.authorizeByMailOAuthTaskIdUseCase,
            authByCookieUseCase = component.authByCookieUseCase,
            accountsRetriever = component.accountsRetriever,
            loginController = component.loginController,
            socialReporter = component.socialReporter.apply { setStatefulReporter(component.statefulReporter.reporter) },
            clientChooser = component.clientChooser,
            loginProperties = track.properties,
            configuration = configuration,
            extras = extras,
            relogin = masterAccount != null
        )
    }

    override fun createTeamAuthenticator() = createAuthenticator(SocialAuthType.WebViewMail)

    /**
     * The track id is read from the track when this method is called, not when the factory is
     * built.
     */
    override fun createOAuthAuthenticator() = createAuthenticator(SocialAuthType.WebViewSocial(login, track.getAuthData().trackId))
}

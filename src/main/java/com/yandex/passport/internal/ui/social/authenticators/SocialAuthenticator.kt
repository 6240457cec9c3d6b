package com.yandex.passport.internal.ui.social.authenticators

import android.os.Bundle
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.SocialReporter
import com.yandex.passport.internal.ui.social.SocialAuthType
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.usecase.authorize.GetMasterTokenByCodeUseCase
import com.yandex.passport.internal.usecase.ui.MailishSocialMasterAccountUseCase
import com.yandex.passport.internal.util.HashEncoder

/**
 * One social or mail sign-in (its kind, authType) with the parts it runs on. Declared nowhere;
 * written from its only caller, DomikSocialAuthenticatorFactory, which builds it with these.
 */
class SocialAuthenticator internal constructor(
    val authType: SocialAuthType,
    internal val hashEncoder: HashEncoder,
    internal val authByCodeUseCase: GetMasterTokenByCodeUseCase,
    internal val authorizeByMailOAuthTaskIdUseCase: MailishSocialMasterAccountUseCase,
    internal val authByCookieUseCase: AuthByCookieUseCase,
    internal val accountsRetriever: AccountsRetriever,
    internal val loginController: LoginController,
    internal val socialReporter: SocialReporter,
    internal val clientChooser: EnvironmentClientRegistry,
    val loginProperties: LoginProperties,
    val configuration: SocialConfiguration,
    val extras: Bundle?,
    val relogin: Boolean,
)

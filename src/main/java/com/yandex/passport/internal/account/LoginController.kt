package com.yandex.passport.internal.account

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ExtAuthCredits
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.network.response.AuthorizationResult
import com.yandex.passport.internal.network.response.StatusInfo
import com.yandex.passport.internal.network.response.UserInfoResponse
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.stash.Stash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Signs an account in with what the backend answers for it and saves it on the device: by login
 * and password, or by a sign-in answer the host already holds (raw JSON).
 */
internal class LoginController(
    private val clientChooser: EnvironmentClientRegistry,
    private val accountsSaver: AccountsSaver,
    private val properties: PassportProperties,
    private val databaseHelper: DatabaseHelper,
    private val backendParser: ResponseParser,
) {

    /**
     * The password grant for [userCredentials]. [captchaAnswer], [trackId] and [avatarUrl] belong
     * to the sign-in through a track (the backend asked for a captcha, or the login was started
     * on a track); the direct grant sends none of them.
     */
    suspend fun login(
        userCredentials: UserCredentials,
        captchaAnswer: String?,
        analyticsFromValue: AnalyticsFromValue,
        trackId: String?,
        avatarUrl: String?,
    ): Result<MasterAccount> = withContext(Dispatchers.IO) {
        runCatching {
            val client = clientChooser.getClient(userCredentials.environment)
            val masterToken = client.loginWithPassword(userCredentials.login, userCredentials.password)
            save(userCredentials.environment, masterToken, client.getUserInfo(masterToken), analyticsFromValue)
        }
    }

    /**
     * A mailbox of another mail provider ([providerCode], e.g. Rambler's) signed in with its
     * address and password: the backend reaches the mailbox with them (the provider's mail
     * server), and the account it makes for it is saved.
     */
    suspend fun authorizeMailish(
        environment: Environment,
        email: String,
        password: String,
        providerCode: String,
        analyticsFromValue: AnalyticsFromValue,
    ): MasterAccount = withContext(Dispatchers.IO) {
        val client = clientChooser.getClient(environment)
        val masterToken = client.loginByMailishAuthExt(
            ExtAuthCredits(email, email, password, null, null, null, null, null, null, null, null),
        )
        save(environment, masterToken, client.getUserInfo(masterToken), analyticsFromValue)
    }

    /**
     * An account a social network's app signed in ([socialToken], given to the host's application
     * [applicationId] of the network [provider]): the backend's master token for it, and the
     * account saved.
     */
    suspend fun authorizeBySocialToken(
        environment: Environment,
        socialToken: String,
        applicationId: String,
        provider: String,
        analyticsFromValue: AnalyticsFromValue,
    ): MasterAccount = withContext(Dispatchers.IO) {
        val client = clientChooser.getClient(environment)
        val masterToken = client.loginWithSocialToken(socialToken, applicationId, provider, null)
        save(environment, masterToken, client.getUserInfo(masterToken), analyticsFromValue)
    }

    /**
     * A mailbox of another mail service signed in through its own servers: the backend reaches its
     * IMAP (and, once given, SMTP) server with [credits], and the account it makes is saved. A
     * refusal is the backend's [com.yandex.passport.internal.ui.social.gimap.GimapAuthException].
     */
    fun createSocialAccount(environment: Environment, credits: ExtAuthCredits): MasterAccount {
        val client = clientChooser.getClient(environment)
        val masterToken = client.loginByMailishAuthExt(credits)
        return save(environment, masterToken, client.getUserInfo(masterToken), AnalyticsFromValue.mailPasswordLogin())
    }

    /**
     * An account from a sign-in answer ("x_token" and the user's info) the host got itself; the
     * client token in it, if any, is kept for the library's own client id.
     */
    fun loginWithRawJson(properties: Environment, rawJson: String, fromValue: AnalyticsFromValue): MasterAccount {
        val clientId = this.properties.getClientCredentials(properties).clientId
        return createMasterAccount(properties, backendParser.parseAccountFromToken(rawJson, clientId), fromValue)
    }

    fun createMasterAccount(
        environment: Environment,
        result: AuthorizationResult,
        analyticsFromValue: AnalyticsFromValue,
    ): MasterAccount {
        val account = save(environment, result.masterToken, result.userInfo, analyticsFromValue)
        result.clientToken?.let { databaseHelper.putClientToken(account.uid, it) }
        return account
    }

    /**
     * The sign-in form's identifier step: the backend starts a sign-in for [login] (on [trackId],
     * the form's earlier track, where it has one) and tells what it knows of it. The start is made
     * for the host's client [clientId] (null: the host's client for [environment]) and, once signed
     * in, returns to [returnUrl]. The answer's errors come back as its aliases, a free login is
     * linked to no account yet (it can register), and its status holds the track the backend
     * opened and the ways the login may sign in.
     */
    suspend fun fetchUserInfo(
        environment: Environment,
        login: String?,
        useCache: Boolean,
        filterInfo: Boolean,
        language: String?,
        clientId: String?,
        returnUrl: String?,
        trackId: String?,
    ): UserInfoResponse = withContext(Dispatchers.IO) {
        val credentials = clientId?.let { id -> properties.credentialsMap.values.firstOrNull { it.clientId == id } }
            ?: properties.findClientCredentials(environment)
        val result = clientChooser.getClient(environment).startAuthorization(
            checkNotNull(login) { "no login" }, useCache, filterInfo, credentials, language.orEmpty(),
            null, null, null, returnUrl, trackId,
        )
        UserInfoResponse(
            result.canAuthorize, result.canRegister, null, null, result.errors, result.maskedLogin,
            result.magicLinkEmail, StatusInfo(result.trackId?.takeIf { it.isNotEmpty() }, result.authMethods, result.accountType),
            result.phoneNumber, login,
        )
    }

    private fun save(
        environment: Environment,
        masterToken: MasterToken,
        userInfo: com.yandex.passport.internal.entities.UserInfo,
        analyticsFromValue: AnalyticsFromValue,
    ): ModernAccount = accountsSaver.save(
        ModernAccount.create(environment, masterToken, userInfo, Stash.create(), null),
        analyticsFromValue.toEvent(),
    )
}

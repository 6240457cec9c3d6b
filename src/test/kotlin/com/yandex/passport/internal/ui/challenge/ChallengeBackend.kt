/*
 * Assembles the real account use cases the challenge tests need, all pointed at a
 * PassportBackendServer. Every request goes through one retrying OkHttp chain and one
 * BaseUrlRequestFactory, whose production backend and frontend urls both resolve to the server's
 * base url. Shared pieces are built once as fields (urls, query, language, properties,
 * authSession, disablePhonish). updater, removeAccount and helper build new object graphs on each
 * call from those fields and the TestAccountsGraph. store has to run before any use case looks the
 * account up, since it writes both the account row and the CLIENT_ID client token.
 */
package com.yandex.passport.internal.ui.challenge

import android.content.Context
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.data.network.AuthorizeByXTokenRequest
import com.yandex.passport.data.network.DisablePhonishRequest
import com.yandex.passport.data.network.GetChallengeRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.config.ConfigPreferences
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.EnvironmentBaseUrlProvider
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.report.reporters.AccountStateReporter
import com.yandex.passport.internal.usecase.AuthSessionUseCase
import com.yandex.passport.internal.usecase.ChallengeUseCase
import com.yandex.passport.internal.usecase.FindMasterAccountUseCase
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.core.accounts.AccountRevoker
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.usecase.ui.DisablePhonishUseCase
import com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.data.network.RevokeMasterTokenRequest
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase
import com.yandex.passport.internal.usecase.XTokenUseCase
import com.yandex.passport.internal.report.reporters.UidFeatureReporter
import com.yandex.passport.internal.report.reporters.UidKeysReporter
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import java.util.Locale
import okhttp3.OkHttpClient
import standin.passportbackend.PassportBackendServer

/**
 * The challenge screens' backend parts as the process graph builds them, over the backend
 * stand-in (its base url serves the backend and the frontend): the risk check ([helper]) and the
 * account's web session ([authSession]).
 */
internal class ChallengeBackend(context: Context, private val graph: TestAccountsGraph, backend: PassportBackendServer) {
    private val dispatchers = graph.dispatchers
    /**
     * Both url types for PRODUCTION are overridden with the same base url, so backend calls and
     * web pages land on the one server.
     */
    val urls = BaseUrlDispatcher(
        UrlOverrides(mapOf((UrlType.BACKEND to Environment.PRODUCTION) to backend.baseUrl, (UrlType.FRONTEND to Environment.PRODUCTION) to backend.baseUrl)),
    )
    /**
     * A retrying wrapper over a plain OkHttpClient; every request class built below shares it.
     */
    private val okHttp = RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))
    private val requests = BaseUrlRequestFactory(EnvironmentBaseUrlProvider(urls, EnvironmentDataMapper()))
    val query = CommonBackendQuery(AnalyticalIdentifiersProvider(context, graph.scopes, dispatchers), graph.clientInfo, graph.clock, graph.noParams)
    /**
     * Passed to each request where a handler is required; both methods do nothing, so callbacks
     * and device commands go nowhere.
     */
    private val unreported = object : NetworkRequestHandler {
        override fun setCallback(callback: ApiResult<*, *>) = Unit
        override fun execute(args: Any?, deviceCommand: DeviceCommand) = Unit
    }
    /**
     * Reports no locale at all; the same instance is handed to the helper and to the delete
     * screens.
     */
    val language = object : UiLanguageProvider {
        override val locale: Locale? = null
        override val localeForLanguage: Locale? = null
    }
    /**
     * Registers CLIENT_ID credentials for PRODUCTION; the MasterCredentialsProvider in updater and
     * the client token use case in helper both read these properties.
     */
    val properties = PassportProperties.Builder().addCredentials(Environment.PRODUCTION, CLIENT_ID, "calendar-secret").build()

    /**
     * Exchanges an account's master token for a web session through AuthorizeByXTokenRequest
     * against the server. This one instance is shared by helper's ChallengeHelper and by the
     * delete screens.
     */
    val authSession = AuthSessionUseCase(
        dispatchers, graph.retriever, urls,
        AuthorizeByXTokenRequest(dispatchers, okHttp, unreported, AuthorizeByXTokenRequest.RequestFactory(requests, query), graph.deviceAuthApi),
        AccountEventReporter(graph.reporting, graph.features), ConfigStorage(ConfigPreferences(context), graph.clientInfo), EnvironmentDataMapper(),
    )

    /** The turning off of a phone-only account at the stand-in. */
    val disablePhonish = DisablePhonishUseCase(
        dispatchers,
        DisablePhonishRequest(dispatchers, okHttp, unreported, DisablePhonishRequest.RequestFactory(requests, query), graph.deviceAuthApi),
        EnvironmentDataMapper(),
    )

    /** The accounts' updater, its master tokens revoked at the stand-in with the client's credentials. */
    fun updater(current: CurrentAccountStorage): AccountsUpdater {
        // One provider is shared by the x-token lookup and by the revoke use case.
        val credentials = MasterCredentialsProvider(properties)
        // The revoke path sends RevokeMasterTokenRequest to the server and is wired to a
        // ClientTokenDroppingInteractor over the graph's database and push pieces.
        val revoke = RevokeMasterTokenUseCase(
            dispatchers,
            RevokeMasterTokenRequest(
                dispatchers, okHttp, unreported, RevokeMasterTokenRequest.ResponseTransformer(), RevokeMasterTokenRequest.ResultTransformer(),
                RevokeMasterTokenRequest.RequestExecutor(requests, query), graph.deviceAuthApi,
            ),
            XTokenUseCase(dispatchers, credentials, graph.accountManagerHelper), credentials, graph.tokenReporter, EnvironmentDataMapper(),
            ClientTokenDroppingInteractor(graph.database, graph.eventReporter, graph.pushSubscriber(), graph.pushManager),
        )
        // current is handed to the updater, which is how a removal made through it can leave the
        // current-account storage empty.
        return AccountsUpdater(
            graph.accountManagerHelper, graph.announcer, graph.eventReporter, UidKeysReporter(graph.reporting, graph.features), graph.tokenReporter,
            properties, graph.database, UidFeatureReporter(graph.reporting, graph.features), revoke, current,
        )
    }

    /** The removal of an account from the device, its master token revoked at the stand-in. */
    fun removeAccount(current: CurrentAccountStorage) = RemoveAccountUseCase(
        dispatchers, AccountRevoker(updater(current), MemberAccountRepository(), graph.store, graph.flags), graph.eventReporter, graph.database,
    )

    /** Stores the stand-in's [account] on the device with a client token of [CLIENT_ID]. */
    fun store(account: PassportBackendServer.Account): Uid {
        // The device uid is a PRODUCTION uid built from the server account's numeric uid.
        val uid = Uid.create(Environment.PRODUCTION, account.uid)
        // The info JSON carries the uid, the login as display_name, and primary_alias_type 1; it
        // has no public_name.
        val info = """{"uid":${account.uid},"display_name":"${account.login}","primary_alias_type":1}"""
        // The row keeps the server's own master token, so requests made with it reach the server
        // with a token the server issued.
        graph.database.putAccountRow(AccountRow(account.login, account.masterToken, uid.toSerialized(), info, null, null, null, null, null))
        // The client token value is "client-" plus the uid; for example, uid 5 gets "client-5",
        // registered to CLIENT_ID.
        graph.database.putClientToken(uid, ClientToken("client-${account.uid}", CLIENT_ID))
        return uid
    }

    fun helper(): ChallengeHelper {
        // Reads the account DAO and tokens from the graph's database; graph.unused() fills one
        // constructor slot.
        val clientToken = GetClientTokenUseCase(
            dispatchers, properties, graph.database.getAccountDao(), graph.updater, graph.unused(), graph.database,
            graph.pushManager, graph.tokenReporter, graph.pushSubscriber(), EnvironmentDataMapper(),
        )
        // The risk check request goes to the server for the account that FindMasterAccountUseCase
        // finds, using the client token from above.
        val challenge = ChallengeUseCase(
            dispatchers, GetChallengeRequest(dispatchers, okHttp, unreported, GetChallengeRequest.ChallengeRequestHandler(requests, query)),
            urls, FindMasterAccountUseCase(dispatchers, graph.retriever), clientToken, graph.clientInfo, EnvironmentDataMapper(),
        )
        // Reuses the class-wide urls, authSession and language rather than new ones, so the check
        // and the web session go to the same server.
        return ChallengeHelper(urls, challenge, authSession, language, graph.flags, AccountStateReporter(graph.reporting, graph.features))
    }

    companion object {
        /**
         * The one client id, used both in the properties' credentials and in every client token
         * that store writes.
         */
        const val CLIENT_ID = "calendar-client"
    }
}

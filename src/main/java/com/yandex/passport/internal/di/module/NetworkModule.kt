/*
 * Builds the network layer for the passport code: one OkHttpClient with fixed timeouts, the
 * response parser and error reporter, and the request use cases that run calls on the given
 * coroutine dispatchers. For each of five environments (production, RC, testing, team production,
 * team testing) there is a pair of factories: one makes a BackendClient and the other makes a
 * PassportUrlBuilder. Both look up that environment's master credentials, and both take a
 * FrontendUrls for URLs. provideClientRouter collects the integer-keyed maps of these clients into
 * one EnvironmentClientRegistry. Credential-manager and WebAuthn helpers are picked at build time
 * by a device support check, and the open bind methods expose implementations under their
 * interface types.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.util.AndroidUtils
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCodeFetcher
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SessionParamsSource
import com.yandex.passport.data.network.core.TokenCallback
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.analytics.BackendReporter
import com.yandex.passport.internal.analytics.ErrorReporter
import com.yandex.passport.internal.common.LocaleDomainMapper
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.EnvironmentBaseUrlProvider
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.network.NetworkReportingAdapter
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.TombstoneStore
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.network.client.PassportUrlBuilder
import com.yandex.passport.internal.network.requester.BackendRequester
import com.yandex.passport.internal.network.requester.ImageRequester
import com.yandex.passport.internal.properties.PassportProperties2
import com.yandex.passport.internal.report.SessionParamsProvider
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerImpl
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.UnsupportedCredentialManager
import com.yandex.passport.internal.sloth.webauthn.UnsupportedWebAuthNHandler
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridgeImpl
import io.appmetrica.analytics.IReporterYandex
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal open class NetworkModule {

    /**
     * Creates the ResponseParser that every backend client factory below takes as its
     * backendParser argument. The clock and auth reporter are passed straight through and are not
     * used here.
     */
    fun provideNetworkRequester(
        appAnalyticsTracker: AnalyticsTracker,
        clock: TimeProviderImpl,
        tokenActionReporter: AuthReporter2,
    ) = ResponseParser(appAnalyticsTracker, clock, tokenActionReporter)

    /**
     * Wraps the analytics tracker in an ErrorReporter and exposes it only through the
     * BackendReporter interface. Callers, including the backend client factories, therefore depend
     * on the interface and not on ErrorReporter.
     */
    fun provideAnalyticsReporter(appAnalyticsTracker: AnalyticsTracker): BackendReporter {
        return ErrorReporter(appAnalyticsTracker)
    }

    /**
     * Pairs the dispatchers with the OkHttp client. provideNetworkUseCase takes the resulting
     * BaseOkHttpUseCase and wraps it in a RetryingRequestUseCase.
     */
    fun provideBaseOkHttpUseCase(coroutineDispatchers: CoroutineDispatchers, okHttpClient: OkHttpClient): BaseOkHttpUseCase {
        return BaseOkHttpUseCase(coroutineDispatchers, okHttpClient)
    }

    /**
     * ImageRequester receives an OkHttpClient of the same type that the backend clients get, so it
     * has the same 30-second timeouts when built from provideOkHttpClient.
     */
    fun provideHttpRequester(okHttpClient: OkHttpClient) = ImageRequester(okHttpClient)

    /**
     * Starts from the builder held by the properties, so whatever that builder already carries
     * stays in effect. Only the connect, read and write timeouts are set here, and each one
     * replaces any earlier value with 30 seconds.
     */
    fun provideOkHttpClient(properties: PassportProperties2): OkHttpClient {
        return properties.okHttpBuilder
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Turns two maps keyed by integer environment ids into one registry. For example, a backend
     * map with ids for production and RC and a frontend map with the same ids leads to two
     * putClient calls, then two putConfig calls, then one build. If either map is empty, its loop
     * makes no calls, and build still runs.
     */
    fun provideClientRouter(
        backendClients: Map<Int, @JvmSuppressWildcards BackendClient>,
        frontendClientMap: Map<Int, @JvmSuppressWildcards PassportUrlBuilder>
    ): EnvironmentClientRegistry {
        val routerBuilder = EnvironmentClientRegistry.Builder()

        // Each key goes through Environment2.fromId, so a key must be an id that fromId accepts.
        // The BackendClient is then registered as the client for that environment.
        backendClients.forEach {
            val environment = Environment2.fromId(it.key)
            routerBuilder.putClient(environment, it.value)
        }

        // Frontend entries go in through putConfig instead of putClient, so each environment can
        // hold both a backend client and a URL builder.
        frontendClientMap.forEach {
            val environment = Environment2.fromId(it.key)
            routerBuilder.putConfig(environment, it.value)
        }

        // build runs only after both loops have registered every entry.
        return routerBuilder.build()
    }

    /**
     * The five backend factories differ only in the Environment2 constant. A change to the
     * constructor argument order must be made in all five.
     */
    fun provideProductionBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: FrontendUrls,
        backendParser: ResponseParser,
        backendReporter: BackendReporter,
        analyticsHelper: AnalyticsReporter,
        contextUtils: PassportAppInfo,
        applicationDetailsProvider: ClientInfo,
        masterCredentialsProvider: MasterCredentialsProvider
    ): BackendClient {
        val environment = Environment2.PRODUCTION
        // The requester is built from the environment together with the FrontendUrls, which ties
        // this client's requests to production addresses.
        val backendRequester = BackendRequester(environment, baseUrlDispatcher)
        // Credentials are fetched once here and passed in as a value, so the client holds whatever
        // getMasterCredentials returned when it was built.
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(environment)

        return BackendClient(
            okHttpClient,
            backendRequester,
            masterCredentials,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Unlike the backend factory, this takes no OkHttpClient, parser or requester. It gets the
     * environment itself, along with language, domain and config sources, for building URLs.
     */
    fun provideProductionFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsReporter,
        tldResolver: LocaleDomainMapper,
        baseUrlDispatcher: FrontendUrls,
        applicationDetailsProvider: ClientInfo,
        masterCredentialsProvider: MasterCredentialsProvider,
        configStorage: ConfigStorage
    ): PassportUrlBuilder {
        val environment = Environment2.PRODUCTION
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(environment)

        return PassportUrlBuilder(
            masterCredentials,
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider,
            configStorage
        )
    }

    /**
     * Same wiring as the production backend client. The RC constant is used both for the requester
     * and for the credential lookup.
     */
    fun provideRcBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: FrontendUrls,
        backendParser: ResponseParser,
        backendReporter: BackendReporter,
        analyticsHelper: AnalyticsReporter,
        contextUtils: PassportAppInfo,
        applicationDetailsProvider: ClientInfo,
        masterCredentialsProvider: MasterCredentialsProvider
    ): BackendClient {
        // The requester and the credentials must use the same environment. Otherwise requests for
        // one environment would carry another's credentials.
        val environment = Environment2.RC
        val backendRequester = BackendRequester(environment, baseUrlDispatcher)
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(environment)

        return BackendClient(
            okHttpClient,
            backendRequester,
            masterCredentials,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * RC counterpart of the production URL builder. The RC constant drives both the credential
     * lookup and the builder's environment argument.
     */
    fun provideRcFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsReporter,
        tldResolver: LocaleDomainMapper,
        baseUrlDispatcher: FrontendUrls,
        applicationDetailsProvider: ClientInfo,
        masterCredentialsProvider: MasterCredentialsProvider,
        configStorage: ConfigStorage
    ): PassportUrlBuilder {
        val environment = Environment2.RC
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(environment)

        return PassportUrlBuilder(
            masterCredentials,
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider,
            configStorage
        )
    }

    /**
     * Testing backend client, built the same way as production but with Environment2.TESTING for
     * the requester and the credentials.
     */
    fun provideTestingBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: FrontendUrls,
        backendParser: ResponseParser,
        backendReporter: BackendReporter,
        analyticsHelper: AnalyticsReporter,
        contextUtils: PassportAppInfo,
        applicationDetailsProvider: ClientInfo,
        masterCredentialsProvider: MasterCredentialsProvider
    ): BackendClient {
        val environment = Environment2.TESTING
        val backendRequester = BackendRequester(environment, baseUrlDispatcher)
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(environment)

        return BackendClient(
            okHttpClient,
            backendRequester,
            masterCredentials,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Testing URL builder. It uses TESTING for both the credentials and the environment passed to
     * PassportUrlBuilder.
     */
    fun provideTestingFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsReporter,
        tldResolver: LocaleDomainMapper,
        baseUrlDispatcher: FrontendUrls,
        applicationDetailsProvider: ClientInfo,
        masterCredentialsProvider: MasterCredentialsProvider,
        configStorage: ConfigStorage
    ): PassportUrlBuilder {
        val environment = Environment2.TESTING
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(environment)

        return PassportUrlBuilder(
            masterCredentials,
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider,
            configStorage
        )
    }

    /**
     * Team production backend client. TEAM_PRODUCTION selects both the requester's environment and
     * its master credentials.
     */
    fun provideTeamProductionBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: FrontendUrls,
        backendParser: ResponseParser,
        backendReporter: BackendReporter,
        analyticsHelper: AnalyticsReporter,
        contextUtils: PassportAppInfo,
        applicationDetailsProvider: ClientInfo,
        masterCredentialsProvider: MasterCredentialsProvider
    ): BackendClient {
        val environment = Environment2.TEAM_PRODUCTION
        val backendRequester = BackendRequester(environment, baseUrlDispatcher)
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(environment)

        return BackendClient(
            okHttpClient,
            backendRequester,
            masterCredentials,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Team production URL builder, following the same pattern as the other frontend factories but
     * with TEAM_PRODUCTION.
     */
    fun provideTeamProductionFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsReporter,
        tldResolver: LocaleDomainMapper,
        baseUrlDispatcher: FrontendUrls,
        applicationDetailsProvider: ClientInfo,
        masterCredentialsProvider: MasterCredentialsProvider,
        configStorage: ConfigStorage
    ): PassportUrlBuilder {
        val environment = Environment2.TEAM_PRODUCTION
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(environment)

        return PassportUrlBuilder(
            masterCredentials,
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider,
            configStorage
        )
    }

    /**
     * Team testing backend client. It shares the parser, reporter and OkHttp client type with the
     * other four backend factories.
     */
    fun provideTeamTestingBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: FrontendUrls,
        backendParser: ResponseParser,
        backendReporter: BackendReporter,
        analyticsHelper: AnalyticsReporter,
        contextUtils: PassportAppInfo,
        applicationDetailsProvider: ClientInfo,
        masterCredentialsProvider: MasterCredentialsProvider
    ): BackendClient {
        val environment = Environment2.TEAM_TESTING
        val backendRequester = BackendRequester(environment, baseUrlDispatcher)
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(environment)

        return BackendClient(
            okHttpClient,
            backendRequester,
            masterCredentials,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Team testing URL builder, the last of the five environment pairs. The registry can receive
     * it through the frontend map.
     */
    fun provideTeamTestingFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsReporter,
        tldResolver: LocaleDomainMapper,
        baseUrlDispatcher: FrontendUrls,
        applicationDetailsProvider: ClientInfo,
        masterCredentialsProvider: MasterCredentialsProvider,
        configStorage: ConfigStorage
    ): PassportUrlBuilder {
        val environment = Environment2.TEAM_TESTING
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(environment)

        return PassportUrlBuilder(
            masterCredentials,
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider,
            configStorage
        )
    }

    /**
     * Layers RetryingRequestUseCase over the BaseOkHttpUseCase from provideBaseOkHttpUseCase. Both
     * are given the same dispatchers.
     */
    fun provideNetworkUseCase(coroutineDispatchers: CoroutineDispatchers, baseOkHttpUseCase: BaseOkHttpUseCase): RetryingRequestUseCase {
        return RetryingRequestUseCase(coroutineDispatchers, baseOkHttpUseCase)
    }

    fun provideCredentialManagerHelper(credentialManagerReporter: IReporterYandex, applicationContext: Context): CredentialManagerInterface {
        // The support check runs on every call of this method. When it returns false, the reporter
        // is not used, because UnsupportedCredentialManager is built with no arguments.
        return if (AndroidUtils.isSupported(applicationContext)) {
            CredentialManagerImpl(credentialManagerReporter)
        } else UnsupportedCredentialManager()
    }

    fun provideWebAuthnHelper(applicationContext: Context, flagRepository: ExperimentFlagResolver): WebAuthnBridge {
        // Uses the same support check as the credential manager. The flag resolver reaches only
        // WebAuthnBridgeImpl, and the fallback handler takes nothing.
        return if (AndroidUtils.isSupported(applicationContext)) {
            WebAuthnBridgeImpl(flagRepository)
        } else UnsupportedWebAuthNHandler()
    }

    /**
     * Each bind method returns its argument unchanged and only widens its type to the interface.
     * Since these methods are open, a subclass can override one to return another implementation.
     * Here EnvironmentBaseUrlProvider is exposed as DeviceCodeFetcher.
     */
    open fun bindCoreApi(impl: EnvironmentBaseUrlProvider): DeviceCodeFetcher = impl

    /**
     * Exposes NetworkReportingAdapter as NetworkRequestHandler.
     */
    open fun bindRequestReporter(impl: NetworkReportingAdapter): NetworkRequestHandler = impl

    /**
     * Exposes TombstoneStore as DeviceAuthApi.
     */
    open fun bindNetworkLoader(impl: TombstoneStore): DeviceAuthApi = impl

    /**
     * Exposes BaseUrlDispatcher as FrontendUrls, the type that every client factory above takes as
     * its baseUrlDispatcher parameter.
     */
    open fun bindBaseUrlDispatcher(impl: BaseUrlDispatcher): FrontendUrls = impl

    /**
     * Exposes AccountEventReporter as TokenCallback.
     */
    open fun bindReporter(impl: AccountEventReporter): TokenCallback = impl

    /**
     * Exposes SessionParamsProvider as SessionParamsSource.
     */
    open fun bindAuthReporter(impl: SessionParamsProvider): SessionParamsSource = impl

    private companion object
}

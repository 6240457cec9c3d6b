package app.di4

import analytics.LayersAnalyticsUseCase
import app.api.HttpClientPlugins
import app.api.StatefulSource
import app.availability.AvailabilityRepository
import app.availability.CalendarRequests
import app.availability.IntervalsClient
import app.calendar.data.CalendarDatabaseCache
import app.calendar.data.CalendarRepositoryImpl
import app.calendar.data.EventDatabase
import app.calendar.features.ApiClientImpl
import app.calendar.features.SettingsApiClient
import app.calendar.features.SyncStorage
import app.calendar.importer2.ImportCalendarLayerNetworkProvider
import app.calendar.importer2.LayerApi
import app.calendar.importer2.LayersRepositoryImpl
import app.calendar.importer2.RemoteEventApi
import app.calendar.importer2.SyncRepository
import app.calendar4.CalendarEventData
import app.calendar4.NetworkListener
import app.contacts.ApiServiceImpl
import api.ContactsApi
import app.database2.DatabaseProvider
import app.data.repository.OfficesSyncController
import app.events3.EventRepository
import app.events3.EventRepositoryImpl
import app.events3.EventsClient
import app.holidays2.HolidayLoader
import app.holidays3.SearchApi
import app.holidays3.SearchRepository
import app.holidays3.UsersHolidaysClient
import app.localization.MonthSymbols
import app.mapping.NetworkProvider
import app.mapping.RemoteApi
import app.mapping.ReservationApi
import app.marks.sync.MarksSyncController
import app.marks2.MarksClient
import app.marks2.MarksNetworkSource
import app.merge.CalendarSyncDataService
import app.layers.LayersSyncController
import app.pipeline.PipelineClient
import app.pipeline.Resolver
import app.remote2.AttendeesClient
import app.remote2.ItemSource
import app.remote2.ItemSourceImpl
import app.reply.network.ReplyApiClient
import app.reply.network.ReplyRepository
import app.reply.network.ReplyRepositoryImpl
import app.repetition.RepetitionDataSource
import app.repetition.RepetitionDescriptionApi
import app.repetition.RepetitionRepository
import api.ApiService
import app.session.SessionSource
import app.sync2.Starter
import app.veltevan.moderators.ModeratorAdditionGuard
import app.usersync.ConnectivityRefresher
import app.usersync.SettingsSyncViewModel
import api.query.AccountEnv
import calendar.eventsync.EventSessionUpdatesService
import connectivity.NetworkConnectivityMonitor
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

object AppModule {
    /**
     * Reading this before initialize has run throws UninitializedPropertyAccessException, because
     * lateinit has no default value.
     */
    lateinit var koin: dk.a_2

    /**
     * The lambda builds a new SettingsApiClient for the token and environment it is given. This is
     * the only client in this module whose setup depends on an access token.
     */
    private fun provideClientFactory(scope: pk.a_2, params: lk.a_2): SyncStorage {
        return ApiClientImpl(
            clientFactory = { token, environment ->
                createAuthenticatedClient(scope, token, environment)
            },
            json = scope.b<zj.c_2>(zj.c_2::class, null, null),
        )
    }

    private fun createAuthenticatedClient(
        scope: pk.a_2,
        accessToken: String?,
        environment: AccountEnv?,
    ): SettingsApiClient {
        // This string must match, character for character, the one used where the builder is
        // registered. The same literal is repeated in every client below, so renaming it means
        // changing all of them.
        val builderQualifier = mk.b_2.d("HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH")
        // With a null token the shared builder is used unchanged, and no token-specific installer
        // is requested.
        val builder = scope.b<HttpClientPlugins.ConfigInstaller>(HttpClientPlugins.ConfigInstaller::class, builderQualifier, null)
            .let { base ->
                // Falls back to the shared builder when no token-specific one is returned
                if (accessToken != null) HttpClientPlugins.authTokenInstaller(base, accessToken) ?: base else base
            }
        // The base URL is read on every call, not once when the provider is registered. A client
        // created later therefore picks up whatever SdkStatus reports at that moment.
        return SettingsApiClient(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = builder::build,
            mutex = scope.b<StatefulSource>(StatefulSource::class, null, null),
        )
    }

    /**
     * Same pattern as the other providers: the repository gets a lambda, so each client is only
     * built when that lambda is invoked.
     */
    private fun provideRequestFactory(scope: pk.a_2, params: lk.a_2): RepetitionDataSource {
        return RepetitionRepository(
            clientFactory = {
                createRequestClient(scope)
            },
            json = scope.b(zj.c_2::class, null, null),
        )
    }

    private fun createRequestClient(scope: pk.a_2): RepetitionDescriptionApi {
        // The bound reference captures the installer resolved during this call. The client keeps
        // using that instance even if a later lookup would return another one.
        return RepetitionDescriptionApi(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    private fun provideUploadFactory(scope: pk.a_2, params: lk.a_2): ItemSource {
        return ItemSourceImpl(
            clientFactory = {
                createUploadClient(scope)
            },
            json = scope.b(zj.c_2::class, null, null),
        )
    }

    private fun createUploadClient(scope: pk.a_2): AttendeesClient {
        return AttendeesClient(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    private fun provideDownloadFactory(scope: pk.a_2, params: lk.a_2): SyncRepository {
        return LayersRepositoryImpl(
            clientFactory = {
                createDownloadClient(scope)
            },
            json = scope.b<zj.c_2>(zj.c_2::class, null, null),
            analyticsUseCase = scope.b<LayersAnalyticsUseCase>(LayersAnalyticsUseCase::class, null, null),
        )
    }

    private fun createDownloadClient(scope: pk.a_2): LayerApi {
        return LayerApi(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    private fun provideImportFactory(scope: pk.a_2, params: lk.a_2): RemoteEventApi {
        return ImportCalendarLayerNetworkProvider(
            clientFactory = {
                createImportClient(scope)
            },
            json = scope.b<zj.c_2>(zj.c_2::class, null, null),
        )
    }

    /**
     * Unlike the other clients, this base URL comes from getApiUrl for the session's environment
     * rather than from baseUrl().
     */
    private fun createImportClient(scope: pk.a_2): LayerApi {
        val sdk = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null)
        // Read when the client is built, not when the provider is registered. It is null when
        // there is no user state or no passport, and that null is passed on to getApiUrl.
        val env = scope.b<SessionSource>(SessionSource::class, null, null).userStateOf.value?.passport?.env
        // The import path is appended as-is to whatever getApiUrl returns. A trailing slash in
        // that value would produce a double slash before "api".
        return LayerApi(
            baseUrl = "${sdk.getApiUrl(env)}/api/import",
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    private fun provideSyncFactory(scope: pk.a_2, params: lk.a_2): EventRepository {
        return EventRepositoryImpl(
            clientFactory = {
                createSyncClient(scope)
            },
            json = scope.b<zj.c_2>(zj.c_2::class, null, null),
        )
    }

    private fun createSyncClient(scope: pk.a_2): EventsClient {
        return EventsClient(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    private fun provideNetworkProvider(scope: pk.a_2, params: lk.a_2): NetworkProvider {
        return RemoteApi(
            clientFactory = {
                createCacheClient(scope)
            },
            json = scope.b(zj.c_2::class, null, null),
        )
    }

    private fun createCacheClient(scope: pk.a_2): ReservationApi {
        return ReservationApi(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    /**
     * This repository takes two client factories. The feed factory builds a separate EventsClient
     * on each call and shares no instance with the EventRepository client.
     */
    private fun provideHistoryFactory(scope: pk.a_2, params: lk.a_2): CalendarRequests {
        return AvailabilityRepository(
            clientFactory = {
                createHistoryClient(scope)
            },
            feedClientFactory = { createRetrySyncClient(scope) },
            json = scope.b<zj.c_2>(zj.c_2::class, null, null),
        )
    }

    private fun createHistoryClient(scope: pk.a_2): IntervalsClient {
        return IntervalsClient(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    /**
     * Built the same way as createSyncClient, but called from its own lambda, so the two
     * repositories never share a client object.
     */
    private fun createRetrySyncClient(scope: pk.a_2): EventsClient {
        return EventsClient(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    private fun provideSearchFactory(scope: pk.a_2, params: lk.a_2): Resolver {
        return app.pipeline.RemoteRepository(
            clientFactory = {
                createSearchClient(scope)
            },
            json = scope.b(zj.c_2::class, null, null),
        )
    }

    private fun createSearchClient(scope: pk.a_2): PipelineClient {
        return PipelineClient(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    private fun provideLogFactory(scope: pk.a_2, params: lk.a_2): MarksNetworkSource {
        return app.marks2.RemoteRepository(
            clientFactory = {
                createLogClient(scope)
            },
            json = scope.b(zj.c_2::class, null, null),
        )
    }

    private fun createLogClient(scope: pk.a_2): MarksClient {
        return MarksClient(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    /**
     * The database cache is created once per provider call and owned by the repository returned
     * here.
     */
    private fun provideSettingsService(scope: pk.a_2, params: lk.a_2): EventDatabase {
        return CalendarRepositoryImpl(
            provider = CalendarDatabaseCache(
                databaseProvider = scope.b<DatabaseProvider>(DatabaseProvider::class, null, null),
                logEnabled = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).isForeground,
            ),
            json = scope.b<zj.c_2>(zj.c_2::class, null, null),
        )
    }

    /**
     * The time zone is requested by the raw StateFlow class. Its qualifier is the only thing that
     * distinguishes it from any other StateFlow binding.
     */
    private fun provideStateStore(scope: pk.a_2, params: lk.a_2): CalendarEventData {
        return CalendarEventData(
            timeZone = scope.b(StateFlow::class, mk.b_2.d(SdkDependencies.SdkTimeZone.qualifierSource), null),
            scope = scope.b<CoroutineScope>(CoroutineScope::class, mk.b_2.d(SdkDependencies.CoroutineScopeIO.qualifierSource), null),
        )
    }

    /**
     * Called for every resolution of ModeratorAdditionGuard (see its registration below). Each
     * instance reads networkState from SdkStatus at that moment.
     */
    private fun createViewModel(scope: pk.a_2): ModeratorAdditionGuard {
        return ModeratorAdditionGuard(
            networkState = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).networkState,
            networkListener = scope.b(NetworkListener::class, null, null),
            monthSymbols = scope.b(MonthSymbols::class, null, null),
        )
    }

    private fun provideNotificationFactory(scope: pk.a_2, params: lk.a_2): ApiService {
        return ApiServiceImpl(
            clientFactory = {
                createNotificationClient(scope)
            },
            json = scope.b(zj.c_2::class, null, null),
        )
    }

    private fun createNotificationClient(scope: pk.a_2): ContactsApi {
        return ContactsApi(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    private fun provideSessionFactory(scope: pk.a_2, params: lk.a_2): SearchApi {
        return SearchRepository(
            clientFactory = { createSessionClient(scope) },
            json = scope.b<zj.c_2>(zj.c_2::class, null, null),
        )
    }

    private fun createSessionClient(scope: pk.a_2): UsersHolidaysClient {
        return UsersHolidaysClient(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    private fun provideApiService(scope: pk.a_2, params: lk.a_2): ReplyRepository {
        return ReplyRepositoryImpl(
            clientFactory = {
                createApiClient(scope)
            },
            json = scope.b<zj.c_2>(zj.c_2::class, null, null),
        )
    }

    private fun createApiClient(scope: pk.a_2): ReplyApiClient {
        return ReplyApiClient(
            baseUrl = scope.b<SdkStatus>(SdkStatus::class, mk.b_2.d(SdkDependencies.Config.qualifierSource), null).baseUrl(),
            engine = scope.b<HttpClientEngine>(HttpClientEngine::class, null, null),
            configure = scope.b<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                mk.b_2.d(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::build,
            mutex = scope.b(StatefulSource::class, null, null),
        )
    }

    /**
     * Every block below follows the same order: build the definition, add it, optionally run the
     * eager step, then pass it to fk.e_2. The type written in fk.b_2 is the type callers must ask
     * for, not the implementation class.
     */
    fun registerDefinitions(module: kk.a_2) {
        // Each singleton is indexed by its primary type and, when the module creates eagerly, prepared at start
        val singleton = fk.d_2.Singleton

        // Resolving EventRepository runs provideSyncFactory with the resolving scope as the
        // receiver. That receiver is the scope every client lookup inside it uses.
        val eventRepositoryFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), EventRepository::class, null, { params -> provideSyncFactory(this, params) }, singleton, emptyList()),
        )
        module.f(eventRepositoryFactory)
        if (module.e()) {
            module.g(eventRepositoryFactory)
        }
        fk.e_2(module, eventRepositoryFactory)

        // Asking for ApiService yields ApiServiceImpl backed by ContactsApi.
        val apiServiceFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), ApiService::class, null, { params -> provideNotificationFactory(this, params) }, singleton, emptyList()),
        )
        module.f(apiServiceFactory)
        if (module.e()) {
            module.g(apiServiceFactory)
        }
        fk.e_2(module, apiServiceFactory)

        // Asking for SearchApi yields SearchRepository backed by UsersHolidaysClient.
        val searchApiFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), SearchApi::class, null, { params -> provideSessionFactory(this, params) }, singleton, emptyList()),
        )
        module.f(searchApiFactory)
        if (module.e()) {
            module.g(searchApiFactory)
        }
        fk.e_2(module, searchApiFactory)

        // Asking for ReplyRepository yields ReplyRepositoryImpl.
        val replyRepositoryFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), ReplyRepository::class, null, { params -> provideApiService(this, params) }, singleton, emptyList()),
        )
        module.f(replyRepositoryFactory)
        if (module.e()) {
            module.g(replyRepositoryFactory)
        }
        fk.e_2(module, replyRepositoryFactory)

        // SyncStorage is the only binding here whose client factory takes a token and an
        // environment.
        val syncStorageFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), SyncStorage::class, null, { params -> provideClientFactory(this, params) }, singleton, emptyList()),
        )
        module.f(syncStorageFactory)
        if (module.e()) {
            module.g(syncStorageFactory)
        }
        fk.e_2(module, syncStorageFactory)

        val repetitionDataSourceFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), RepetitionDataSource::class, null, { params -> provideRequestFactory(this, params) }, singleton, emptyList()),
        )
        module.f(repetitionDataSourceFactory)
        if (module.e()) {
            module.g(repetitionDataSourceFactory)
        }
        fk.e_2(module, repetitionDataSourceFactory)

        val itemSourceFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), ItemSource::class, null, { params -> provideUploadFactory(this, params) }, singleton, emptyList()),
        )
        module.f(itemSourceFactory)
        if (module.e()) {
            module.g(itemSourceFactory)
        }
        fk.e_2(module, itemSourceFactory)

        // SyncRepository also needs LayersAnalyticsUseCase, so that type must be resolvable
        // whenever this singleton is first created.
        val syncRepositoryFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), SyncRepository::class, null, { params -> provideDownloadFactory(this, params) }, singleton, emptyList()),
        )
        module.f(syncRepositoryFactory)
        if (module.e()) {
            module.g(syncRepositoryFactory)
        }
        fk.e_2(module, syncRepositoryFactory)

        // Asking for RemoteEventApi yields a LayerApi-backed provider pointed at the import path,
        // not at baseUrl().
        val remoteEventApiFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), RemoteEventApi::class, null, { params -> provideImportFactory(this, params) }, singleton, emptyList()),
        )
        module.f(remoteEventApiFactory)
        if (module.e()) {
            module.g(remoteEventApiFactory)
        }
        fk.e_2(module, remoteEventApiFactory)

        val networkProviderFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), NetworkProvider::class, null, { params -> provideNetworkProvider(this, params) }, singleton, emptyList()),
        )
        module.f(networkProviderFactory)
        if (module.e()) {
            module.g(networkProviderFactory)
        }
        fk.e_2(module, networkProviderFactory)

        // CalendarRequests is wired with both an IntervalsClient factory and an EventsClient
        // factory.
        val calendarRequestsFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), CalendarRequests::class, null, { params -> provideHistoryFactory(this, params) }, singleton, emptyList()),
        )
        module.f(calendarRequestsFactory)
        if (module.e()) {
            module.g(calendarRequestsFactory)
        }
        fk.e_2(module, calendarRequestsFactory)

        // Resolver and MarksNetworkSource are both implemented by classes named RemoteRepository,
        // taken from different packages. They are written fully qualified in their providers so
        // the two cannot be confused.
        val resolverFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), Resolver::class, null, { params -> provideSearchFactory(this, params) }, singleton, emptyList()),
        )
        module.f(resolverFactory)
        if (module.e()) {
            module.g(resolverFactory)
        }
        fk.e_2(module, resolverFactory)

        val marksNetworkSourceFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), MarksNetworkSource::class, null, { params -> provideLogFactory(this, params) }, singleton, emptyList()),
        )
        module.f(marksNetworkSourceFactory)
        if (module.e()) {
            module.g(marksNetworkSourceFactory)
        }
        fk.e_2(module, marksNetworkSourceFactory)

        // EventDatabase is the only binding in this module that needs DatabaseProvider.
        val eventDatabaseFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), EventDatabase::class, null, { params -> provideSettingsService(this, params) }, singleton, emptyList()),
        )
        module.f(eventDatabaseFactory)
        if (module.e()) {
            module.g(eventDatabaseFactory)
        }
        fk.e_2(module, eventDatabaseFactory)

        // CalendarEventData depends on the IO coroutine scope qualifier, which must already be
        // registered when it is first resolved.
        val calendarEventDataFactory = ik.f_2(
            fk.b_2(nk.d_2.a(), CalendarEventData::class, null, { params -> provideStateStore(this, params) }, singleton, emptyList()),
        )
        module.f(calendarEventDataFactory)
        if (module.e()) {
            module.g(calendarEventDataFactory)
        }
        fk.e_2(module, calendarEventDataFactory)

        // Unlike the entries above, this one uses ik.a_2 and fk.d_2.Factory and skips the eager
        // step.
        val moderatorAdditionGuardFactory = ik.a_2(
            fk.b_2(nk.d_2.a(), ModeratorAdditionGuard::class, null, { createViewModel(this) }, fk.d_2.Factory, emptyList()),
        )
        module.f(moderatorAdditionGuardFactory)
        fk.e_2(module, moderatorAdditionGuardFactory)

        // These two modules add their definitions only after every definition in this one has been
        // added.
        AppModule2.registerDefinitions(module)
        ServiceModule.register(module)
    }

    /**
     * Starters run in the fixed order below. Each is resolved and started before the next one is
     * resolved, so anything a starter needs during its start call must already be resolvable at
     * that point.
     */
    fun initialize(koinApplication: dk.b_2) {
        // koin is assigned before any starter runs, so code triggered by a starter can read
        // AppModule.koin without hitting the lateinit failure.
        koin = koinApplication.b()
        val container = koinApplication.b()
        // This is the first starter to run. Any singletons it depends on are created here, before
        // the remaining starters are resolved.
        container.f().b().b<CalendarSyncDataService>(CalendarSyncDataService::class, null, null).startObserving()
        container.f().b().b<LayersSyncController>(LayersSyncController::class, null, null).start()
        container.f().b().b<HolidayLoader>(HolidayLoader::class, null, null).observeHolidays()
        container.f().b().b<OfficesSyncController>(OfficesSyncController::class, null, null).observeConnectivity()
        container.f().b().b<SettingsSyncViewModel>(SettingsSyncViewModel::class, null, null).startCollecting()
        container.f().b().b<ConnectivityRefresher>(ConnectivityRefresher::class, null, null).observe()
        container.f().b().b<EventSessionUpdatesService>(EventSessionUpdatesService::class, null, null).start()
        container.f().b().b<NetworkConnectivityMonitor>(NetworkConnectivityMonitor::class, null, null).observeConnectivity()
        container.f().b().b<MarksSyncController>(MarksSyncController::class, null, null).startSyncing()
        // Starter runs last, after every other observer and controller above has been started.
        container.f().b().b<Starter>(Starter::class, null, null).start()
    }
}

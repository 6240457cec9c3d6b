/*
 * Sets up the app's Koin container. Private builders pair each repository-style class with a
 * lambda that creates its HTTP client, and registerDefinitions turns those builders into
 * root-scope definitions. Once the container exists, initialize starts the long-running services.
 * Most network clients here are built from the same four lookups: the base URL from the SdkStatus
 * registered under the Config name, the shared HttpClientEngine, the install function of the
 * ConfigInstaller named HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH, and the StatefulSource.
 * registerDefinitions must fill the module before the application is built, and initialize needs a
 * KoinApplication whose modules already hold these definitions.
 */
package app.di4

import app.eventtime.registerEventScreen
import app.meetingroom.registerPlaceSheets
import app.participants.registerParticipantsSheets
import app.analytics.LayersAnalyticsUseCase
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
import app.calendar4.CalendarViewModel as CalendarEventData
import app.calendar4.NetworkListener
import api.ModelRepository as ApiServiceImpl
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
import app.remote2.RemoteItemSource as ItemSourceImpl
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
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import kotlinx.serialization.json.Json

/**
 * The only state is koin. Every builder reads its dependencies from the Scope that Koin passes in,
 * so nothing is cached in this object between resolutions.
 */
object AppModule {
    /**
     * Assigned at the start of initialize. Reading it before then throws
     * UninitializedPropertyAccessException, so any caller must run after initialize has begun.
     */
    lateinit var koin: Koin

    /**
     * Builds the SyncStorage singleton. The api lambda is stored, not called, so each time
     * ApiClientImpl invokes it with a token and environment, createAuthenticatedClient builds a
     * fresh SettingsApiClient at that moment. Json is resolved right away, when the singleton is
     * created. params is not read.
     */
    private fun provideClientFactory(scope: Scope, params: ParametersHolder): SyncStorage {
        return ApiClientImpl(
            api = { token, environment ->
                createAuthenticatedClient(scope, token, environment)
            },
            json = scope.get<Json>(Json::class, null, null),
        )
    }

    /**
     * Unlike the other client builders, this one can replace the shared auth installer with one
     * bound to accessToken. A null token keeps the shared installer. With token "t", the result is
     * createTokenInstaller(base, "t") if that call returns non-null, otherwise base.
     */
    private fun createAuthenticatedClient(
        scope: Scope,
        accessToken: String?,
        environment: AccountEnv?,
    ): SettingsApiClient {
        // Every network client in this object looks up the installer under this same name. If no
        // ConfigInstaller is registered under it, get throws and no client is built.
        val builderQualifier = named("HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH")
        val builder = scope.get<HttpClientPlugins.ConfigInstaller>(HttpClientPlugins.ConfigInstaller::class, builderQualifier, null)
            .let { base ->
                // Falls back to the shared builder when no token-specific one is returned
                if (accessToken != null) HttpClientPlugins.createTokenInstaller(base, accessToken) ?: base else base
            }
        // Arguments are positional: base URL, engine, installer function, StatefulSource. Every
        // client constructor here takes this order. baseUrl() is read when this client is built,
        // not when SyncStorage was created.
        return SettingsApiClient(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            builder::install,
            scope.get<StatefulSource>(StatefulSource::class, null, null),
        )
    }

    /**
     * Builds the RepetitionDataSource singleton. createRequestClient runs only when
     * RepetitionRepository invokes api, so the base URL, engine and installer are looked up at
     * that time. Json is resolved immediately.
     */
    private fun provideRequestFactory(scope: Scope, params: ParametersHolder): RepetitionDataSource {
        return RepetitionRepository(
            api = {
                createRequestClient(scope)
            },
            json = scope.get(Json::class, null, null),
        )
    }

    /**
     * Uses the standard four lookups. Each call returns a new RepetitionDescriptionApi, so
     * repeated invocations of the api lambda never share a client instance.
     */
    private fun createRequestClient(scope: Scope): RepetitionDescriptionApi {
        return RepetitionDescriptionApi(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * Builds the ItemSource singleton around ItemSourceImpl. The AttendeesClient is created only
     * when the api lambda is invoked.
     */
    private fun provideUploadFactory(scope: Scope, params: ParametersHolder): ItemSource {
        return ItemSourceImpl(
            api = {
                createUploadClient(scope)
            },
            json = scope.get(Json::class, null, null),
        )
    }

    /**
     * Same lookups and argument order as the other standard clients. It produces a new
     * AttendeesClient on each call.
     */
    private fun createUploadClient(scope: Scope): AttendeesClient {
        return AttendeesClient(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * Builds the SyncRepository singleton. Json and LayersAnalyticsUseCase are resolved when the
     * singleton is created, so a missing analytics definition fails here. A missing client
     * dependency surfaces only when api is first invoked.
     */
    private fun provideDownloadFactory(scope: Scope, params: ParametersHolder): SyncRepository {
        return LayersRepositoryImpl(
            api = {
                createDownloadClient(scope)
            },
            json = scope.get<Json>(Json::class, null, null),
            getLayersAnalyticsUseCase = scope.get<LayersAnalyticsUseCase>(LayersAnalyticsUseCase::class, null, null),
        )
    }

    /**
     * LayerApi is also built by createImportClient. This builder gives it the plain base URL, so
     * the two LayerApi instances point at different addresses.
     */
    private fun createDownloadClient(scope: Scope): LayerApi {
        return LayerApi(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * Builds the RemoteEventApi singleton on ImportCalendarLayerNetworkProvider. Its client comes
     * from createImportClient, the one builder whose URL depends on the signed-in user's session.
     */
    private fun provideImportFactory(scope: Scope, params: ParametersHolder): RemoteEventApi {
        return ImportCalendarLayerNetworkProvider(
            api = {
                createImportClient(scope)
            },
            json = scope.get<Json>(Json::class, null, null),
        )
    }

    /**
     * Each invocation re-reads the session, so a change of account or environment between calls is
     * reflected in the next client built.
     */
    private fun createImportClient(scope: Scope): LayerApi {
        // The SdkStatus is fetched once and used only for getApiUrl. baseUrl() is not called here.
        val sdk = scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null)
        // Reads the current value of userStateOf at the moment the client is built. The safe calls
        // give a null env when there is no user state or no passport, and that null is passed to
        // getApiUrl unchanged.
        val env = scope.get<SessionSource>(SessionSource::class, null, null).userStateOf.value?.passport?.env
        // The path is appended to whatever getApiUrl returns. If it returns U, the client's base
        // becomes U/api/import. The engine, installer and StatefulSource are the same lookups as
        // everywhere else.
        return LayerApi(
            "${sdk.getApiUrl(env)}/api/import",
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * Builds the EventRepository singleton. createSyncClient runs only when EventRepositoryImpl
     * invokes api.
     */
    private fun provideSyncFactory(scope: Scope, params: ParametersHolder): EventRepository {
        return EventRepositoryImpl(
            api = {
                createSyncClient(scope)
            },
            json = scope.get<Json>(Json::class, null, null),
        )
    }

    /**
     * Its body matches createRetrySyncClient, but each call makes its own EventsClient. The client
     * used by the EventRepository is therefore never the instance used by the CalendarRequests
     * singleton.
     */
    private fun createSyncClient(scope: Scope): EventsClient {
        return EventsClient(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * Builds the NetworkProvider singleton around RemoteApi. The ReservationApi is created on each
     * invocation of the lambda.
     */
    private fun provideNetworkProvider(scope: Scope, params: ParametersHolder): NetworkProvider {
        return RemoteApi(
            api = {
                createCacheClient(scope)
            },
            json = scope.get(Json::class, null, null),
        )
    }

    /**
     * Standard four lookups. It returns a new ReservationApi per call.
     */
    private fun createCacheClient(scope: Scope): ReservationApi {
        return ReservationApi(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * CalendarRequests gets two separate lambdas. Each builds its own client only when
     * AvailabilityRepository calls it, so using one endpoint never constructs the other's client.
     */
    private fun provideHistoryFactory(scope: Scope, params: ParametersHolder): CalendarRequests {
        return AvailabilityRepository(
            availabilityIntervalsApi = {
                createHistoryClient(scope)
            },
            calendarEventsApi = { createRetrySyncClient(scope) },
            json = scope.get<Json>(Json::class, null, null),
        )
    }

    /**
     * Standard four lookups. It produces the IntervalsClient behind availabilityIntervalsApi.
     */
    private fun createHistoryClient(scope: Scope): IntervalsClient {
        return IntervalsClient(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * Identical construction to createSyncClient. It backs calendarEventsApi and yields a new
     * EventsClient each time it is invoked.
     */
    private fun createRetrySyncClient(scope: Scope): EventsClient {
        return EventsClient(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * The package prefix is required because this file uses two classes named RemoteRepository,
     * one in app.pipeline and one in app.marks2.
     */
    private fun provideSearchFactory(scope: Scope, params: ParametersHolder): Resolver {
        return app.pipeline.RemoteRepository(
            api = {
                createSearchClient(scope)
            },
            json = scope.get(Json::class, null, null),
        )
    }

    /**
     * Standard four lookups. It returns a new PipelineClient per call.
     */
    private fun createSearchClient(scope: Scope): PipelineClient {
        return PipelineClient(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * The app.marks2 RemoteRepository, as opposed to the pipeline one above. It receives its
     * MarksClient lazily through api.
     */
    private fun provideLogFactory(scope: Scope, params: ParametersHolder): MarksNetworkSource {
        return app.marks2.RemoteRepository(
            api = {
                createLogClient(scope)
            },
            json = scope.get(Json::class, null, null),
        )
    }

    /**
     * Standard four lookups. It returns a new MarksClient per call.
     */
    private fun createLogClient(scope: Scope): MarksClient {
        return MarksClient(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * Builds the EventDatabase singleton with no HTTP client. CalendarDatabaseCache is created
     * immediately with the DatabaseProvider. It also receives whatever SdkStatus.isForeground
     * holds when this singleton is created, passed as logEvents.
     */
    private fun provideSettingsService(scope: Scope, params: ParametersHolder): EventDatabase {
        return CalendarRepositoryImpl(
            dataBaseSource = CalendarDatabaseCache(
                provider = scope.get<DatabaseProvider>(DatabaseProvider::class, null, null),
                logEvents = scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).isForeground,
            ),
            json = scope.get<Json>(Json::class, null, null),
        )
    }

    /**
     * The time zone is looked up by the raw StateFlow class, so the SdkTimeZone name is the only
     * thing separating it from any other StateFlow definition. The CoroutineScope is the one
     * registered under the IO name.
     */
    private fun provideStateStore(scope: Scope, params: ParametersHolder): CalendarEventData {
        return CalendarEventData(
            timeZone = scope.get(StateFlow::class, named(SdkDependencies.SdkTimeZone.name), null),
            scope = scope.get<CoroutineScope>(CoroutineScope::class, named(SdkDependencies.CoroutineScopeIO.name), null),
        )
    }

    /**
     * Registered as a Factory below, so this runs on every get. Each guard gets its own lookup of
     * networkState, the NetworkListener passed as toastService and the MonthSymbols passed as
     * translationsUseCase.
     */
    private fun createViewModel(scope: Scope): ModeratorAdditionGuard {
        return ModeratorAdditionGuard(
            networkState = scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).networkState,
            toastService = scope.get(NetworkListener::class, null, null),
            translationsUseCase = scope.get(MonthSymbols::class, null, null),
        )
    }

    /**
     * Builds the ApiService singleton from ApiServiceImpl, the imported alias of ModelRepository.
     * Its ContactsApi is created only when the lambda is invoked.
     */
    private fun provideNotificationFactory(scope: Scope, params: ParametersHolder): ApiService {
        return ApiServiceImpl(
            api = {
                createNotificationClient(scope)
            },
            json = scope.get(Json::class, null, null),
        )
    }

    /**
     * Standard four lookups. It returns a new ContactsApi per call.
     */
    private fun createNotificationClient(scope: Scope): ContactsApi {
        return ContactsApi(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * Builds the SearchApi singleton on SearchRepository. Its UsersHolidaysClient is created
     * lazily through api.
     */
    private fun provideSessionFactory(scope: Scope, params: ParametersHolder): SearchApi {
        return SearchRepository(
            api = { createSessionClient(scope) },
            json = scope.get<Json>(Json::class, null, null),
        )
    }

    /**
     * Standard four lookups. It returns a new UsersHolidaysClient per call.
     */
    private fun createSessionClient(scope: Scope): UsersHolidaysClient {
        return UsersHolidaysClient(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * Builds the ReplyRepository singleton. ReplyApiClient is created only when
     * ReplyRepositoryImpl invokes api.
     */
    private fun provideApiService(scope: Scope, params: ParametersHolder): ReplyRepository {
        return ReplyRepositoryImpl(
            api = {
                createApiClient(scope)
            },
            json = scope.get<Json>(Json::class, null, null),
        )
    }

    /**
     * Standard four lookups. It returns a new ReplyApiClient per call.
     */
    private fun createApiClient(scope: Scope): ReplyApiClient {
        return ReplyApiClient(
            scope.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).baseUrl(),
            scope.get<HttpClientEngine>(HttpClientEngine::class, null, null),
            scope.get<HttpClientPlugins.ConfigInstaller>(
                HttpClientPlugins.ConfigInstaller::class,
                named(
                    "HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"
                ),
                null,
            )::install,
            scope.get(StatefulSource::class, null, null),
        )
    }

    /**
     * Every block below follows the same order: build the definition, add it, optionally run the
     * eager step, then pass it to KoinDefinition. The type written in BeanDefinition is the type callers must ask
     * for, not the implementation class.
     */
    @OptIn(KoinInternalApi::class)
    fun registerDefinitions(module: Module) {
        // Each singleton is indexed by its primary type and, when the module creates eagerly, prepared at start
        val singleton = Kind.Singleton

        // BeanDefinition arguments are: scope qualifier, primary type, a null qualifier, a builder
        // whose receiver is the resolving Scope (passed on as this), kind, and an empty
        // secondary-type list. SingleInstanceFactory creates the instance on first resolution and
        // returns that same instance afterwards.
        val eventRepositoryFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), EventRepository::class, null, { params -> provideSyncFactory(this, params) }, singleton, emptyList()),
        )
        // Indexing under the primary type with a null qualifier is what lets a plain get of
        // EventRepository find this factory. Without it, the definition exists but no lookup
        // reaches it.
        module.indexPrimaryType(eventRepositoryFactory)
        // In an eager module, the singleton is built when Koin starts. That moves the Json lookup
        // in provideSyncFactory to start-up, though the client lambda still waits until it is
        // invoked.
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(eventRepositoryFactory)
        }
        // The returned KoinDefinition is not kept, so no extra bindings or options are attached to
        // this definition.
        KoinDefinition(module, eventRepositoryFactory)

        // ApiService is served by provideNotificationFactory, despite the differing names.
        val apiServiceFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), ApiService::class, null, { params -> provideNotificationFactory(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(apiServiceFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(apiServiceFactory)
        }
        KoinDefinition(module, apiServiceFactory)

        // SearchApi is served by provideSessionFactory.
        val searchApiFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), SearchApi::class, null, { params -> provideSessionFactory(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(searchApiFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(searchApiFactory)
        }
        KoinDefinition(module, searchApiFactory)

        // ReplyRepository is served by provideApiService.
        val replyRepositoryFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), ReplyRepository::class, null, { params -> provideApiService(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(replyRepositoryFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(replyRepositoryFactory)
        }
        KoinDefinition(module, replyRepositoryFactory)

        // SyncStorage is served by provideClientFactory, the only builder whose client lambda
        // takes a token and environment.
        val syncStorageFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), SyncStorage::class, null, { params -> provideClientFactory(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(syncStorageFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(syncStorageFactory)
        }
        KoinDefinition(module, syncStorageFactory)

        // RepetitionDataSource is served by provideRequestFactory.
        val repetitionDataSourceFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), RepetitionDataSource::class, null, { params -> provideRequestFactory(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(repetitionDataSourceFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(repetitionDataSourceFactory)
        }
        KoinDefinition(module, repetitionDataSourceFactory)

        // ItemSource is served by provideUploadFactory.
        val itemSourceFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), ItemSource::class, null, { params -> provideUploadFactory(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(itemSourceFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(itemSourceFactory)
        }
        KoinDefinition(module, itemSourceFactory)

        // SyncRepository is served by provideDownloadFactory. In an eager module, its
        // LayersAnalyticsUseCase lookup also happens at start.
        val syncRepositoryFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), SyncRepository::class, null, { params -> provideDownloadFactory(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(syncRepositoryFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(syncRepositoryFactory)
        }
        KoinDefinition(module, syncRepositoryFactory)

        // RemoteEventApi is served by provideImportFactory. Even when created eagerly, it reads
        // the session only once the api lambda runs.
        val remoteEventApiFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), RemoteEventApi::class, null, { params -> provideImportFactory(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(remoteEventApiFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(remoteEventApiFactory)
        }
        KoinDefinition(module, remoteEventApiFactory)

        // NetworkProvider is served by provideNetworkProvider.
        val networkProviderFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), NetworkProvider::class, null, { params -> provideNetworkProvider(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(networkProviderFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(networkProviderFactory)
        }
        KoinDefinition(module, networkProviderFactory)

        // CalendarRequests is served by provideHistoryFactory, which wires two client lambdas.
        val calendarRequestsFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), CalendarRequests::class, null, { params -> provideHistoryFactory(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(calendarRequestsFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(calendarRequestsFactory)
        }
        KoinDefinition(module, calendarRequestsFactory)

        // Resolver is served by provideSearchFactory.
        val resolverFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), Resolver::class, null, { params -> provideSearchFactory(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(resolverFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(resolverFactory)
        }
        KoinDefinition(module, resolverFactory)

        // MarksNetworkSource is served by provideLogFactory.
        val marksNetworkSourceFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), MarksNetworkSource::class, null, { params -> provideLogFactory(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(marksNetworkSourceFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(marksNetworkSourceFactory)
        }
        KoinDefinition(module, marksNetworkSourceFactory)

        // EventDatabase is served by provideSettingsService. When created eagerly, isForeground is
        // captured at start instead of at first use.
        val eventDatabaseFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), EventDatabase::class, null, { params -> provideSettingsService(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(eventDatabaseFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(eventDatabaseFactory)
        }
        KoinDefinition(module, eventDatabaseFactory)

        // CalendarEventData is the imported alias of CalendarViewModel. It is kept as a singleton,
        // so every caller shares one instance and its IO coroutine scope.
        val calendarEventDataFactory = SingleInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), CalendarEventData::class, null, { params -> provideStateStore(this, params) }, singleton, emptyList()),
        )
        module.indexPrimaryType(calendarEventDataFactory)
        if (KoinDsl.createdAtStart(module)) {
            module.prepareForCreationAtStart(calendarEventDataFactory)
        }
        KoinDefinition(module, calendarEventDataFactory)

        // Unlike those above, this one uses FactoryInstanceFactory and Kind.Factory and skips the eager
        // step.
        val moderatorAdditionGuardFactory = FactoryInstanceFactory(
            BeanDefinition(KoinDsl.rootScopeQualifier(), ModeratorAdditionGuard::class, null, { createViewModel(this) }, Kind.Factory, emptyList()),
        )
        // There is no createdAtStart check here, so this definition is never built eagerly, even
        // in an eager module.
        module.indexPrimaryType(moderatorAdditionGuardFactory)
        KoinDefinition(module, moderatorAdditionGuardFactory)

        // The other registrars run after this module's own definitions and add to the same module.
        // A definition there with a type already indexed here and no qualifier maps to the same
        // key.
        AppModule2.registerDefinitions(module)
        ServiceModule.register(module)
        module.registerEventScreen()
        module.registerPlaceSheets()
        module.registerParticipantsSheets()
    }

    /**
     * The KoinApplication must already contain every definition resolved below. In Koin, get
     * throws for a type with no definition, and any later start calls are then skipped.
     */
    @OptIn(KoinInternalApi::class)
    fun initialize(koinApplication: KoinApplication) {
        // Set before any start call, so code reached from those calls that reads AppModule.koin
        // finds it assigned.
        koin = koinApplication.koin
        val container = koinApplication.koin
        // Each line resolves one service from the root scope and immediately calls its start
        // method, in the order written. A get or start that throws stops the lines after it.
        container.scopeRegistry.rootScope.get<CalendarSyncDataService>(CalendarSyncDataService::class, null, null).startObserving()
        container.scopeRegistry.rootScope.get<LayersSyncController>(LayersSyncController::class, null, null).start()
        container.scopeRegistry.rootScope.get<HolidayLoader>(HolidayLoader::class, null, null).observeHolidays()
        container.scopeRegistry.rootScope.get<OfficesSyncController>(OfficesSyncController::class, null, null).observeConnectivity()
        container.scopeRegistry.rootScope.get<SettingsSyncViewModel>(SettingsSyncViewModel::class, null, null).startCollecting()
        container.scopeRegistry.rootScope.get<ConnectivityRefresher>(ConnectivityRefresher::class, null, null).observe()
        container.scopeRegistry.rootScope.get<EventSessionUpdatesService>(EventSessionUpdatesService::class, null, null).start()
        container.scopeRegistry.rootScope.get<NetworkConnectivityMonitor>(NetworkConnectivityMonitor::class, null, null).observeConnectivity()
        container.scopeRegistry.rootScope.get<MarksSyncController>(MarksSyncController::class, null, null).startSyncing()
        // Starter is resolved and started last, after every observer and sync controller above has
        // been started.
        container.scopeRegistry.rootScope.get<Starter>(Starter::class, null, null).start()
    }
}

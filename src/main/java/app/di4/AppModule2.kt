/*
 * Binds calendar, sync, search, layer, office, time-zone and avatar interfaces to concrete classes
 * in a Koin module. registerDefinitions declares each binding as a lambda that hands the resolving
 * Scope to a private builder, and the builder fetches its constructor arguments from that Scope
 * with get. Nothing is built at registration: a builder runs on the first request for a single, or
 * on every request for a factory. Lookups therefore nest, as when EventPatcher pulls
 * PatchEventUseCase and EventUpdateUseCase, which pulls EventGetInfoUseCase. Shared inputs such as
 * EventDatabase, SessionSource, NetworkProvider and the qualified SdkStatus must be defined in the
 * same container, or Koin fails when the dependent type is requested.
 */
package app.di4

import api.ApiService
import app.cache2.DataStoreCache
import app.calendar.data.EventDatabase
import app.calendar.domain.AccountHostResolver
import app.calendar.domain.HostResolver
import app.calendar.eventsync.EventsFlowSource
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.events.EventApiRepository
import app.calendar.events.NetworkEventRepository
import app.calendar.importer2.SyncRepository
import app.data.repository.ItemRepository
import app.email.EmailRecipientFilter
import app.email.GetUsersInfoUseCase
import app.events.EventHandler
import app.events.EventSyncerImpl
import app.events.EventSource as EventsFlowProvider
import app.events.EventsFlowProviderImpl
import app.events.remote.EventDataSource
import app.events.remote.EventNetworkRepository
import app.events3.EventRepository
import app.exec.NetworkSearchSource
import app.exec.Runner
import app.holidays.GetHolidaysUseCase
import app.holidays.HolidaysFlow
import app.holidays2.ConferenceDataSource
import app.layers.LayersRepository
import app.layers2.FetchLayersUseCase
import app.layers2.RemoveLayerUseCase
import app.localization.MonthSymbols
import app.mapping.NetworkProvider
import app.links.DefaultEventUrlBuilder
import app.links.EventUrlSource
import app.merge.CalendarSyncDataService
import app.network.EventSource
import app.network.NetworkSyncSource
import app.network.sync.NetworkSyncAdapter
import app.network.sync.TimedAction
import app.office.ObserveOfficesUseCase
import app.office.ObserveOfficesUseCaseImpl as OfficesFlowProvider
import app.offices.FetchOfficesUseCase as OfficesRepository
import offices.OfficesRepositoryAdapter
import app.pipeline.Resolver
import app.remote.DataSource
import app.remote.RemoteDataSource
import app.remote2.ItemSource
import app.repetition.RepetitionDataSource
import app.search.EventSearchRepository as NetworkSearchRepository
import app.search.EventSearchSource as SearchRepository
import app.session.SessionSource
import app.sync.network.ItemFetcher
import app.sync.network.NonEmptyFetcher
import app.sync3.NetworkSyncer
import app.sync3.Scheduler
import app.sync4.SyncStatusFlowProvider
import app.sync4.SyncStatusProvider
import app.sync5.NetworkSyncAction
import app.sync5.SyncAction
import app.reply.network.ReplyRepository
import app.timezone.TimeZoneRepository
import app.timezone.data.RemoteTimezoneDataSource
import app.timezone.data.TimezoneDataSource
import app.timezone2.ObserveTimeZonesListUseCase
import app.timezone2.TimeZoneEventUseCase
import app.user.NetworkUserRepository
import app.user.UserRepository
import app.userevent.EventFactory
import app.userevent.UserEventRepository
import app.dalnotro.DalnoTroImpl
import app.dalnotro.DalnoTroRepository
import app.event.update.CalendarEventUpdaterImpl
import app.event.update.EventUpdateUseCase
import app.event.patch.EventPatchHandler
import app.event.patch.EventPatcher
import network.data.NetworkEventSource
import network.data.PatchEventUseCase
import event.search.EventSearchRepository
import event.search.EventSearchRepositoryImpl
import avatar.SocialAvatarsRepository
import calendar.event.loader.CalendarEventLoader
import calendar.event.loader.EventLoader
import calendar.events.create.EventCreatorImpl as EventCreator
import calendar.events.create.EventCreatorApi
import data.network.AnalyticsTracker
import data.network.NetworkSourceAdapter
import data.repository.EventGetInfoUseCase
import data.repository.ItemRepositoryImpl
import social.avatars2.AvatarLoader
import availability.AvailabilityProvider
import availability.NetworkAvailabilityProvider
import eventinfo.DefaultEventInfoFetcher
import eventinfo.ResultHandler
import events.sync.EventSync
import events.sync.EventSyncRepository
import layers.flow.LayersFlowProvider
import layers.flow.ObserveLayersUseCase
import repeat.data.DeleteLayerUseCase
import repeat.data.NetworkRepeatSource
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import settings.SettingsRepository
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Holds no state; all work happens inside registerDefinitions and the builders it points to.
 */
object AppModule2 {
    /**
     * Declares forty bindings: seven singles (EventFactory, GetEventsUseCase, EventHandler,
     * ResultHandler, UserRepository, EventApiRepository, SyncAction) and thirty-three factories.
     * It returns the AvatarLoader definition so the caller can attach options to it. Declaration
     * order has no effect on resolution, because each lambda runs only when its type is requested.
     */
    fun registerDefinitions(module: Module): KoinDefinition<AvatarLoader> {
        // As a single, the UserEventRepository is created on first request and reused, keeping the
        // sessionStateOf value that was read at that moment.
        module.single<EventFactory> { parameters -> createWalletSource(this, parameters) }

        module.factory<EventGetInfoUseCase> { parameters -> createPaymentGateway(this, parameters) }

        // Shared instance: each EventsFlowProvider produced by the factory below wraps this same
        // EventsFlowSource.
        module.single<GetEventsUseCase> { parameters -> createAuthClient(this, parameters) }

        module.single<EventHandler> { parameters -> createTimeService(this, parameters) }

        // EventsFlowProvider is an alias for app.events.EventSource, a different type from the
        // app.network.EventSource bound further down.
        module.factory<EventsFlowProvider> { parameters -> createPaymentSession(this, parameters) }

        module.factory<EventUpdateUseCase> { parameters -> createAccountStore(this, parameters) }

        module.factory<PatchEventUseCase> { parameters -> createUserProfile(this, parameters) }

        module.factory<EventPatcher> { parameters -> createStateHolder(this, parameters) }

        // A single built on the EventGetInfoUseCase factory, so the one DefaultEventInfoFetcher
        // keeps the first ItemRepositoryImpl it received, while other consumers get fresh ones.
        module.single<ResultHandler> { parameters -> createRepository(this, parameters) }

        // Same inputs as ResultHandler, but as a factory each request builds a new
        // CalendarEventLoader and a new ItemRepositoryImpl beneath it.
        module.factory<EventLoader> { parameters -> createSessionStore(this, parameters) }

        module.factory<SyncStatusProvider> { parameters -> createSyncStatusProvider(this, parameters) }

        module.single<UserRepository> { parameters -> createLocaleProvider(this, parameters) }

        module.single<EventApiRepository> { parameters -> createNetworkFactory(this, parameters) }

        module.factory<AnalyticsTracker> { parameters -> createBillingClient(this, parameters) }

        module.single<SyncAction> { parameters -> createFeatureFlags(this, parameters) }

        module.factory<GetHolidaysUseCase> { parameters -> createCartStore(this, parameters) }

        module.factory<ObserveLayersUseCase> { parameters -> createOrderRepository(this, parameters) }

        module.factory<ObserveOfficesUseCase> { parameters -> createSyncWorker(this, parameters) }

        module.factory<ObserveTimeZonesListUseCase> { parameters -> createAnalyticsTracker(this, parameters) }

        module.factory<FetchLayersUseCase> { parameters -> createProfileSource(this, parameters) }

        module.factory<OfficesRepository> { parameters -> createPreferenceStore(this, parameters) }

        module.factory<EventSync> { parameters -> createSubscriptionManager(this, parameters) }

        module.factory<DalnoTroRepository> { parameters -> createCheckoutFlow(this, parameters) }

        module.factory<EventCreatorApi> { parameters -> createPushTokenSource(this, parameters) }

        module.factory<EventDataSource> { parameters -> createCrashReporter(this, parameters) }

        module.factory<DeleteLayerUseCase> { parameters -> createLogSink(this, parameters) }

        module.factory<TimedAction> { parameters -> createDeepLinkResolver(this, parameters) }

        module.factory<SearchRepository> { parameters -> createFileStore(this, parameters) }

        module.factory<TimezoneDataSource> { parameters -> createUploadQueue(this, parameters) }

        // Bound to the app.network.EventSource interface, not to the EventsFlowProvider alias
        // above.
        module.factory<EventSource> { parameters -> createSearchIndex(this, parameters) }

        module.factory<Runner> { parameters -> createMediaLoader(this, parameters) }

        module.factory<GetUsersInfoUseCase> { parameters -> createImageCache(this, parameters) }

        module.factory<ItemFetcher> { parameters -> createDownloadScheduler(this, parameters) }

        module.factory<Scheduler> { parameters -> createSettingsStore(this, parameters) }

        module.factory<DataSource> { parameters -> createRetryPolicy(this, parameters) }

        module.factory<AvailabilityProvider> { parameters -> createNotificationSource(this, parameters) }

        module.factory<HostResolver> { parameters -> createTokenProvider(this, parameters) }

        module.factory<EventUrlSource> { parameters -> createEventBus(this, parameters) }

        module.factory<EventSearchRepository> { parameters -> createSessionTracker(this, parameters) }

        // The KoinDefinition created here becomes the method's return value.
        return module.factory<AvatarLoader> { parameters -> createHttpFactory(this, parameters) }
    }


    /**
     * Pairs the two event use cases with networkState from the SdkStatus registered under the
     * SdkDependencies.Config name. Both use cases are factories, so each EventPatchHandler gets
     * its own NetworkEventSource and CalendarEventUpdaterImpl, plus a fresh ItemRepositoryImpl
     * inside the updater.
     */
    private fun createStateHolder(scope: Scope, parameters: ParametersHolder): EventPatcher = EventPatchHandler(
        scope.get<PatchEventUseCase>(),
        scope.get<EventUpdateUseCase>(),
        scope.get<SdkStatus>(qualifier = named(SdkDependencies.Config.name)).networkState,
    )

    /**
     * Reads sessionStateOf once from SessionSource and passes that value, not the SessionSource
     * itself, into DefaultEventInfoFetcher.
     */
    private fun createRepository(scope: Scope, parameters: ParametersHolder): ResultHandler = DefaultEventInfoFetcher(
        scope.get<EventDatabase>(),
        scope.get<SessionSource>().sessionStateOf,
        scope.get<EventGetInfoUseCase>(),
    )

    /**
     * The argument list matches the ResultHandler builder exactly; only the constructed class and
     * the binding's lifetime differ.
     */
    private fun createSessionStore(scope: Scope, parameters: ParametersHolder): EventLoader = CalendarEventLoader(
        scope.get<EventDatabase>(),
        scope.get<SessionSource>().sessionStateOf,
        scope.get<EventGetInfoUseCase>(),
    )

    /**
     * Needs only the database and the session value, unlike ItemRepositoryImpl, which also takes
     * EventRepository.
     */
    private fun createWalletSource(scope: Scope, parameters: ParametersHolder): EventFactory = UserEventRepository(
        scope.get<EventDatabase>(),
        scope.get<SessionSource>().sessionStateOf,
    )

    /**
     * Supplies the EventGetInfoUseCase that the ResultHandler, EventLoader and EventUpdateUseCase
     * builders each resolve; as a factory it yields a new ItemRepositoryImpl per lookup.
     */
    private fun createPaymentGateway(scope: Scope, parameters: ParametersHolder): EventGetInfoUseCase = ItemRepositoryImpl(
        scope.get<EventDatabase>(),
        scope.get<EventRepository>(),
        scope.get<SessionSource>().sessionStateOf,
    )

    /**
     * The argument order here puts sessionStateOf before EventDatabase, unlike most builders, and
     * it follows SyncStatusFlowProvider's constructor positionally. networkState comes from the
     * SdkStatus qualified by the Config name.
     */
    private fun createSyncStatusProvider(scope: Scope, parameters: ParametersHolder): SyncStatusProvider = SyncStatusFlowProvider(
        scope.get<SessionSource>().sessionStateOf,
        scope.get<EventDatabase>(),
        scope.get<SdkStatus>(qualifier = named(SdkDependencies.Config.name)).networkState,
        scope.get<CalendarSyncDataService>(),
    )

    /**
     * Both this single and the EventApiRepository one wrap ApiService, so each keeps whichever
     * ApiService instance the container returns on first request.
     */
    private fun createLocaleProvider(scope: Scope, parameters: ParametersHolder): UserRepository = NetworkUserRepository(
        scope.get<ApiService>(),
    )

    private fun createNetworkFactory(scope: Scope, parameters: ParametersHolder): EventApiRepository = NetworkEventRepository(
        scope.get<ApiService>(),
    )

    /**
     * Adapts RepetitionDataSource to the AnalyticsTracker interface; as a factory each lookup
     * yields a new adapter.
     */
    private fun createBillingClient(scope: Scope, parameters: ParametersHolder): AnalyticsTracker = NetworkSourceAdapter(
        scope.get<RepetitionDataSource>(),
    )

    /**
     * Single, so the one `ReplyRepository` it resolves is fixed for the container's life.
     */
    private fun createFeatureFlags(scope: Scope, parameters: ParametersHolder): SyncAction = NetworkSyncAction(
        scope.get<ReplyRepository>(),
    )

    /**
     * Combines ConferenceDataSource with the session value read when this factory runs.
     */
    private fun createCartStore(scope: Scope, parameters: ParametersHolder): GetHolidaysUseCase = HolidaysFlow(
        scope.get<ConferenceDataSource>(),
        scope.get<SessionSource>().sessionStateOf,
    )

    /**
     * Each request creates a new LayersFlowProvider over the same LayersRepository binding, with
     * sessionStateOf read at that time.
     */
    private fun createOrderRepository(scope: Scope, parameters: ParametersHolder): ObserveLayersUseCase = LayersFlowProvider(
        scope.get<LayersRepository>(),
        scope.get<SessionSource>().sessionStateOf,
    )

    /**
     * OfficesFlowProvider is an alias for ObserveOfficesUseCaseImpl, built over ItemRepository.
     */
    private fun createSyncWorker(scope: Scope, parameters: ParametersHolder): ObserveOfficesUseCase = OfficesFlowProvider(
        scope.get<ItemRepository>(),
        scope.get<SessionSource>().sessionStateOf,
    )

    /**
     * Wraps TimeZoneRepository; it takes no session value.
     */
    private fun createAnalyticsTracker(scope: Scope, parameters: ParametersHolder): ObserveTimeZonesListUseCase = TimeZoneEventUseCase(
        scope.get<TimeZoneRepository>(),
    )

    /**
     * Binds FetchLayersUseCase to RemoveLayerUseCase over LayersRepository, the same repository
     * the layer flow provider and DalnoTroImpl resolve.
     */
    private fun createProfileSource(scope: Scope, parameters: ParametersHolder): FetchLayersUseCase = RemoveLayerUseCase(
        scope.get<LayersRepository>(),
    )

    /**
     * Runs once for the GetEventsUseCase single, so the captured sessionStateOf value stays fixed
     * for that instance.
     */
    private fun createAuthClient(scope: Scope, parameters: ParametersHolder): GetEventsUseCase = EventsFlowSource(
        scope.get<EventDatabase>(),
        scope.get<SessionSource>().sessionStateOf,
    )

    /**
     * OfficesRepository here is the alias for app.offices.FetchOfficesUseCase, satisfied by
     * adapting ItemRepository.
     */
    private fun createPreferenceStore(scope: Scope, parameters: ParametersHolder): OfficesRepository = OfficesRepositoryAdapter(
        scope.get<ItemRepository>(),
    )

    /**
     * EventSyncRepository is the one builder that takes SettingsRepository; DalnoTroImpl resolves
     * this binding as well.
     */
    private fun createSubscriptionManager(scope: Scope, parameters: ParametersHolder): EventSync = EventSyncRepository(
        scope.get<EventDatabase>(),
        scope.get<EventRepository>(),
        scope.get<SettingsRepository>(),
    )

    /**
     * Uses `userStateOf`, not `sessionStateOf`. It also resolves the factory-scoped `EventSync`,
     * so each `DalnoTroImpl` gets a fresh `EventSyncRepository`.
     */
    private fun createCheckoutFlow(scope: Scope, parameters: ParametersHolder): DalnoTroRepository = DalnoTroImpl(
        scope.get<SessionSource>().userStateOf,
        scope.get<EventDatabase>(),
        scope.get<EventRepository>(),
        scope.get<DataStoreCache>(),
        scope.get<EventSync>(),
        scope.get<LayersRepository>(),
    )

    /**
     * EventCreator is the alias for EventCreatorImpl and needs MonthSymbols next to
     * LayersRepository.
     */
    private fun createPushTokenSource(scope: Scope, parameters: ParametersHolder): EventCreatorApi = EventCreator(
        scope.get<LayersRepository>(),
        scope.get<MonthSymbols>(),
    )

    /**
     * This builder and the two that follow each wrap SyncRepository in a different adapter, all as
     * factories.
     */
    private fun createCrashReporter(scope: Scope, parameters: ParametersHolder): EventDataSource = EventNetworkRepository(
        scope.get<SyncRepository>(),
    )

    private fun createLogSink(scope: Scope, parameters: ParametersHolder): DeleteLayerUseCase = NetworkRepeatSource(
        scope.get<SyncRepository>(),
    )

    private fun createDeepLinkResolver(scope: Scope, parameters: ParametersHolder): TimedAction = NetworkSyncAdapter(
        scope.get<SyncRepository>(),
    )

    /**
     * Both names here are aliases: SearchRepository is app.search.EventSearchSource and
     * NetworkSearchRepository is app.search.EventSearchRepository, which is distinct from the
     * event.search.EventSearchRepository bound at the end.
     */
    private fun createFileStore(scope: Scope, parameters: ParametersHolder): SearchRepository = NetworkSearchRepository(
        scope.get<NetworkProvider>(),
    )

    /**
     * Like the next five builders, it builds a single-argument class over NetworkProvider.
     */
    private fun createUploadQueue(scope: Scope, parameters: ParametersHolder): TimezoneDataSource = RemoteTimezoneDataSource(
        scope.get<NetworkProvider>(),
    )

    private fun createSearchIndex(scope: Scope, parameters: ParametersHolder): EventSource = NetworkSyncSource(
        scope.get<NetworkProvider>(),
    )

    /**
     * Backs the EventHandler single; CalendarSyncDataService and the session value are fixed at
     * its first creation.
     */
    private fun createTimeService(scope: Scope, parameters: ParametersHolder): EventHandler = EventSyncerImpl(
        scope.get<EventDatabase>(),
        scope.get<CalendarSyncDataService>(),
        scope.get<SessionSource>().sessionStateOf,
    )

    private fun createMediaLoader(scope: Scope, parameters: ParametersHolder): Runner = NetworkSearchSource(
        scope.get<NetworkProvider>(),
    )

    private fun createImageCache(scope: Scope, parameters: ParametersHolder): GetUsersInfoUseCase = EmailRecipientFilter(
        scope.get<NetworkProvider>(),
    )

    private fun createDownloadScheduler(scope: Scope, parameters: ParametersHolder): ItemFetcher = NonEmptyFetcher(
        scope.get<NetworkProvider>(),
    )

    private fun createSettingsStore(scope: Scope, parameters: ParametersHolder): Scheduler = NetworkSyncer(
        scope.get<NetworkProvider>(),
    )

    /**
     * The only builder that consumes Resolver.
     */
    private fun createRetryPolicy(scope: Scope, parameters: ParametersHolder): DataSource = RemoteDataSource(
        scope.get<Resolver>(),
    )

    /**
     * Feeds ItemSource to the availability provider; no session or network-state input is used.
     */
    private fun createNotificationSource(scope: Scope, parameters: ParametersHolder): AvailabilityProvider = NetworkAvailabilityProvider(
        scope.get<ItemSource>(),
    )

    /**
     * Uses userStateOf, as DalnoTroImpl does, rather than sessionStateOf.
     */
    private fun createTokenProvider(scope: Scope, parameters: ParametersHolder): HostResolver = AccountHostResolver(
        scope.get<SessionSource>().userStateOf,
    )

    /**
     * Has no dependencies, yet as a factory every lookup still constructs a new
     * DefaultEventUrlBuilder.
     */
    private fun createEventBus(scope: Scope, parameters: ParametersHolder): EventUrlSource = DefaultEventUrlBuilder()

    /**
     * Builds event.search.EventSearchRepository from four inputs, including the Config-qualified
     * network state, in the order EventSearchRepositoryImpl's constructor expects.
     */
    private fun createSessionTracker(scope: Scope, parameters: ParametersHolder): EventSearchRepository = EventSearchRepositoryImpl(
        scope.get<EventRepository>(),
        scope.get<SdkStatus>(qualifier = named(SdkDependencies.Config.name)).networkState,
        scope.get<SessionSource>().sessionStateOf,
        scope.get<EventDatabase>(),
    )

    /**
     * AvatarLoader is both the bound type and the constructed class.
     */
    private fun createHttpFactory(scope: Scope, parameters: ParametersHolder): AvatarLoader = AvatarLoader(
        scope.get<SocialAvatarsRepository>(),
    )

    // The StateFlow type is inferred from the constructor parameter.
    private fun createPaymentSession(scope: Scope, parameters: ParametersHolder): EventsFlowProvider = EventsFlowProviderImpl(
        scope.get<GetEventsUseCase>(),
        scope.get(named(SdkDependencies.SdkTimeZone.name)),
    )

    /**
     * Receives the EventGetInfoUseCase factory output, so each CalendarEventUpdaterImpl gets its
     * own ItemRepositoryImpl; EventPatchHandler resolves this binding.
     */
    private fun createAccountStore(scope: Scope, parameters: ParametersHolder): EventUpdateUseCase = CalendarEventUpdaterImpl(
        scope.get<EventDatabase>(),
        scope.get<SessionSource>().sessionStateOf,
        scope.get<EventGetInfoUseCase>(),
        scope.get<CalendarSyncDataService>(),
    )

    /**
     * Supplies the PatchEventUseCase that EventPatchHandler resolves, built over EventRepository
     * alone.
     */
    private fun createUserProfile(scope: Scope, parameters: ParametersHolder): PatchEventUseCase = NetworkEventSource(
        scope.get<EventRepository>(),
    )
}

/*
 * Builds the Koin module that wires the app's calendar, settings, translation, device-id,
 * month-view, import-storage and file-upload objects. Most providers fetch the shared
 * CachedDataStoreRegistry, ask it for a data store by a string name and wrap that store in a typed
 * class. The others pull coroutine scopes, HTTP client installers and AppState values through
 * string qualifiers. getModule runs createAppModule inside the module DSL, and each register
 * function there adds its definitions. Objects are built only when first requested, except
 * ResourceRepository, which is flagged to be created at start.
 */
package app.di7

import app.api.HttpClientPlugins
import app.cache2.DataStoreCache
import app.calendar.PreferenceStore
import app.calendar.features.SyncStorage
import app.datastore.CachedDataStoreRegistry
import app.config.DeviceConfigRepository
import app.calendar2.CalendarPreferences
import importer.ImportDataSource
import importer.ImportLayersRepository
import kotlinx.serialization.json.Json
import app.network2.AppState
import app.notifications.settings.NotificationSettingsRepository
import app.prefs.PreferencesRepository
import app.repository.EditUserSettingsRepository
import app.repository.SettingsStore
import app.session.SessionSource
import app.storage.FolderPaths
import app.templates.TemplatesDataStore
import app.timezone3.TimeZoneCacheStore
import app.upload.CollectionConsumer
import app.upload.UploadFileAdapter
import app.upload2.FileUploadPort
import app.upload2.UploadFileGateway
import app.upload3.FileUploadProcessor
import app.upload3.UploadFilesTransformer
import app.localization.MonthSymbols
import app.translations.TranslationsService
import app.timezone3.TimeZoneListCacheRepository
import app.timezone3.TimeZoneRepository
import app.translations2.ResourceRepository
import app.translations2.TranslationRepository
import app.translations3.MobileTranslationsApi
import app.userconfig.UserConfigStore
import app.usersync.SettingsSyncViewModel
import attachment.upload.AttachmentUploader
import attachment.upload.UploadFileService
import data.device.DeviceIdRepository
import data.device.DeviceIdStateHolder
import data.network2.HolidayResponseDecoder
import data.network2.ResponseSource
import display.mode.DisplayModeRepository
import display.model.DensityStore
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import settings.SettingsRepository
import stateholder.FileManager
import stateholder.ItemStateRepository
import upload.UploadApi

object AppModule {

    /**
     * Each call returns a new Module holding only declarations. Nothing is constructed until Koin
     * loads the module and a type is requested.
     */
    fun getModule(): Module {
        return module {
            createAppModule(this)
        }
    }

    /**
     * The order of these calls does not decide what gets built first, because Koin resolves
     * dependencies at get time. No two calls register the same type and qualifier, so none
     * overrides another.
     */
    private fun createAppModule(module: Module) {
        registerCalendar(module)

        registerDeviceId(module)
        registerTranslations(module)

        registerSettings(module)

        registerHttpClients(module)

        registerMonthView(module)

        registerStorage(module)

    }

    private fun registerStorage(module: Module) {
        // The parameters handed to this lambda, and to every other provider here, are passed along
        // but never read.
        module.single<ImportDataSource> { params ->
            createStorage(
                this, params
            )
        }
    }

    private fun createStorage(
        scope: Scope,
        params: ParametersHolder
    ): ImportDataSource {
        // The single constructor argument is resolved from the container by
        // ImportLayersRepository's parameter type.
        return ImportLayersRepository(scope.get())
    }

    private fun registerMonthView(module: Module) {
        module.single<DensityStore> { params ->
            createMonthViewSettings(this, params)
        }
    }

    private fun createMonthViewSettings(
        scope: Scope,
        params: ParametersHolder
    ): DensityStore {
        // The store name is a literal key. The providers in this module each pass a different
        // name, so no two of the wrapped stores share one.
        return DisplayModeRepository(scope.get<CachedDataStoreRegistry>().getDataStore(name = "MonthViewSettings"))
    }

    private fun registerSettings(module: Module) {
        module.single<SettingsStore> { params ->
            createUserSettings(this, params)
        }
        module.single<NotificationSettingsRepository> { params ->
            createNotificationSettings(this, params)
        }
        module.single<UserConfigStore> { params ->
            createUserConfig(this, params)
        }
        module.single<SettingsRepository> { params ->
            createDebugSettings(this, params)
        }
        module.single<PreferenceStore> { params ->
            createLastScheduleType(this, params)
        }
        module.single<CalendarPreferences> { params ->
            createFullGrid(this, params)
        }
    }

    private fun createUserSettings(
        scope: Scope,
        params: ParametersHolder
    ): SettingsStore {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        // AppState's timeZoneFlow is passed as is, so the settings store reads the same flow
        // object AppState exposes.
        val serverTimeZone = scope.get<AppState>().timeZoneFlow
        val json: Json = scope.get()
        val dataStore = dataStoreRegistry.getDataStore(name = "UserSettings")
        // The arguments are positional, so their order must match SettingsStore's constructor:
        // data store, time zone flow, Json.
        return SettingsStore(dataStore, serverTimeZone, json)
    }

    private fun createNotificationSettings(
        scope: Scope,
        params: ParametersHolder
    ): NotificationSettingsRepository {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        val dataStore =
            dataStoreRegistry.getDataStore(name = "NOTIFICATION_SETTINGS")
        // Names are passed exactly as written. "NOTIFICATION_SETTINGS" and "Notification_Settings"
        // would be two different keys.
        return NotificationSettingsRepository (dataStore)
    }

    private fun createUserConfig(
        scope: Scope,
        params: ParametersHolder
    ): UserConfigStore {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        val dataStore = dataStoreRegistry.getDataStore(name = "UserConfig")
        val json: Json = scope.get()
        return UserConfigStore(dataStore, json)
    }

    private fun createDebugSettings(
        scope: Scope,
        params: ParametersHolder
    ): SettingsRepository {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        val dataStore =
            dataStoreRegistry.getDataStore(name = "Debug")
        return SettingsRepository(dataStore)
    }

    private fun createLastScheduleType(
        scope: Scope,
        params: ParametersHolder
    ): PreferenceStore {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        val dataStore = dataStoreRegistry.getDataStore(name = "LAST_SCHEDULE_TYPE")
        return PreferenceStore(dataStore)
    }

    private fun createFullGrid(
        scope: Scope,
        params: ParametersHolder
    ): CalendarPreferences {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        val dataStore = dataStoreRegistry.getDataStore(name = "FULL_GRID")
        return CalendarPreferences(dataStore)
    }

    private fun registerCalendar(module: Module) {
        module.single<SettingsSyncViewModel> { params ->
            createCalendarState(this, params)
        }

        module.single<TimeZoneCacheStore> { params ->
            createTimeZonesListCache(this, params)
        }

        module.single<DataStoreCache> { params ->
            createSyncEventsSettings(this, params)
        }

        module.single<TimeZoneRepository> { params ->
            createTimeZones(this, params)
        }
    }

    private fun createCalendarState(
        scope: Scope,
        params: ParametersHolder
    ): SettingsSyncViewModel {
        // The SdkStatus is looked up under the string name of SdkDependencies.Config, and only its
        // networkState is kept.
        val networkState = scope.get<SdkStatus>(named(SdkDependencies.Config.name)).networkState
        val editUser = scope.get<EditUserSettingsRepository>()
        // sessionStateOf is read once here, when this singleton is first created.
        val sessionCache = scope.get<SessionSource>().sessionStateOf

        val deviceConfig: DeviceConfigRepository = scope.get()
        val syncStorage: SyncStorage = scope.get()

        // The IO coroutine scope is found by the enum entry's name. The upload providers below use
        // the literal "Sdk_CoroutineScope_Global_IO" instead.
        val coroutineScope = scope.get<CoroutineScope>(named(SdkDependencies.CoroutineScopeIO.name))
        val serverTimeZone = scope.get<AppState>().timeZoneFlow
        // All seven arguments are positional, so reordering them here or in the constructor
        // silently swaps same-typed values or fails to compile.
        return SettingsSyncViewModel(
            networkState,
            editUser,
            sessionCache,
            deviceConfig,
            syncStorage,
            coroutineScope,
            serverTimeZone
        )
    }

    private fun createTimeZonesListCache(
        scope: Scope,
        params: ParametersHolder
    ): TimeZoneCacheStore {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        val dataStore =
            dataStoreRegistry.getDataStore(name = "TimeZonesListCache")
        return TimeZoneCacheStore(dataStore)
    }

    private fun createSyncEventsSettings(
        scope: Scope,
        params: ParametersHolder
    ): DataStoreCache {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        val dataStore =
            dataStoreRegistry.getDataStore(name = "SyncEventsSettings")
        return DataStoreCache(dataStore)
    }

    private fun createTimeZones(scope: Scope, params: ParametersHolder): TimeZoneRepository {
        // Both arguments are resolved by the types of TimeZoneListCacheRepository's constructor
        // parameters.
        return TimeZoneListCacheRepository(scope.get(), scope.get())
    }

    private fun registerTranslations(module: Module) {
        module.single<PreferencesRepository> { params ->
            createTranslationsService(this, params)
        }

        // This single is resolved lazily. Its api argument is a lambda, so no translations client
        // exists until the decoder calls it.
        module.single<ResponseSource> { params ->
            createResponseSource(this, params)
        }

        // Created eagerly when the module is loaded
        module.single<ResourceRepository>(createdAtStart = true) { params ->
            createTranslationsManager(this, params)
        }

        // The month names and other strings, in the language the SDK's LanguageProvider gives.
        module.single<MonthSymbols> { TranslationsService(get(), get()) }
    }

    private fun registerHttpClients(module: Module) {
        // As a factory, every request under this qualifier builds a new UploadApi around a new
        // HttpClient. FileManager and UploadFileService therefore each get their own client.
        module.factory<UploadApi> (named("HttpClient_for_file_manager")) { params ->
            createAttachmentsHttpClient(this, params)
        }

        // createFileSyncService declares ItemStateRepository, which has to be a FileManager for
        // this single to compile.
        module.single<FileManager> { params ->
            createFileSyncService(this, params)
        }

        module.single<UploadFileService> { params ->
            createFileManager(this, params)
        }
        // These three factories each wrap one dependency resolved by type, and a new wrapper is
        // made on every request.
        module.factory<CollectionConsumer> { UploadFileAdapter(get()) }
        module.factory<FileUploadPort> { UploadFileGateway(get()) }
        module.factory<FileUploadProcessor> { UploadFilesTransformer(get()) }
    }

    private fun createTranslationsService(
        scope: Scope,
        params: ParametersHolder
    ): PreferencesRepository {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        val dataStore =
            dataStoreRegistry.getDataStore(name = "TranslationsService")
        return PreferencesRepository(dataStore)
    }

    private fun registerDeviceId(module: Module) {
        module.single<DeviceIdRepository> { params ->
            createDeviceIdService(this, params)
        }

        module.single<DeviceIdStateHolder> { params ->
            createDeviceIdProvider(this, params)
        }

        // No type is given, so Koin takes TemplatesDataStore from createTemplates' return type. It
        // can be requested only under that type.
        module.single { params ->
            createTemplates(this, params)
        }
    }

    private fun createResponseSource(
        scope: Scope,
        params: ParametersHolder
    ): ResponseSource {
        // The api lambda calls createRequestClient each time it is invoked. That means a new
        // MobileTranslationsApi is built, and defaultModelsUrl is read again, on every call.
        return HolidayResponseDecoder(
            api = { createRequestClient(scope) },
            scope.get()
        )
    }

    private fun createDeviceIdService(
        scope: Scope,
        params: ParametersHolder
    ): DeviceIdRepository {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        val dataStore =
            dataStoreRegistry.getDataStore(name = "DeviceIdService")
        return DeviceIdRepository(dataStore)
    }

    private fun createTemplates(
        scope: Scope,
        params: ParametersHolder
    ): TemplatesDataStore {
        val dataStoreRegistry: CachedDataStoreRegistry = scope.get()
        val dataStore =
            dataStoreRegistry.getDataStore(name = "Templates")
        return TemplatesDataStore(dataStore)
    }

    private fun createDeviceIdProvider(scope: Scope, params: ParametersHolder):
            DeviceIdStateHolder {
        // The second argument's type comes from DeviceIdStateHolder's constructor and is looked up
        // under the "Sdk_CoroutineScope_Global_Default" qualifier.
        return DeviceIdStateHolder(scope.get<DeviceIdRepository>(),
            scope.get(named("Sdk_CoroutineScope_Global_Default")))
    }

    private fun createTranslationsManager(
        scope: Scope,
        params: ParametersHolder
    ): ResourceRepository {
        // This runs when the module loads, because the definition is created at start. Any missing
        // dependency among these four therefore fails at startup rather than on first use. Only
        // the third argument is qualified.
        return TranslationRepository(scope.get(), scope.get(), scope.get(named("Sdk_CoroutineScope_Global_IO")), scope.get())
    }

    private fun createRequestClient(scope: Scope): MobileTranslationsApi {

        // The builder-without-host ConfigInstaller is resolved here, and its install method is
        // passed as a bound reference, so that instance is the one used as errorHandler.
        return MobileTranslationsApi(
            baseUrl = scope.get<AppState>().network.defaultModelsUrl,
            httpClientEngine = scope.get(),
            errorHandler = scope.get<HttpClientPlugins.ConfigInstaller>
                        (named("HttpClientEngineConfigBuilder_BUILDER_WITHOUT_HOST"))::install,
            checkVPNService = scope.get()
        )
    }

    private fun createAttachmentsHttpClient(
        scope: Scope,
        params: ParametersHolder
    ): UploadApi {
        // The engine comes from the container, and the installer's install is passed as Ktor's
        // configuration block, so it runs against this new client's config.
        return UploadApi(
            HttpClient(scope.get(), scope.get<HttpClientPlugins.ConfigInstaller>
            (named("ATTACHMENTS_HTTP_CLIENT_BUILDER"))::install),
        )
    }

    private fun createFileManager(scope: Scope, params: ParametersHolder):
            UploadFileService {
        // The scope, the qualified UploadApi factory and the URL are resolved once, because this
        // is a single. A later change to AppState's network is not seen here.
        return AttachmentUploader(
            scope.get(named("Sdk_CoroutineScope_Global_IO")),
            scope.get(named("HttpClient_for_file_manager")),
            scope.get<AppState>().network.uploadAttachmentsUrl
        )
    }

    private fun createFileSyncService(
        scope: Scope,
        params: ParametersHolder
    ): ItemStateRepository {
        // The named arguments pin each value to its parameter. The UploadApi factory gives this
        // repository a client separate from the one AttachmentUploader holds.
        return ItemStateRepository(
            scope = scope.get(named("Sdk_CoroutineScope_Global_IO")),
            api = scope.get(named("HttpClient_for_file_manager")),
            pathResolver = FolderPaths(
                scope.get<AppState>().platform,
                scope.get<AppState>().deviceId
            )
        )
    }

}

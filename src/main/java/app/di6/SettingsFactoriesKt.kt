/*
 * Builds the settings-area view models from the SDK's Koin, fetched through SdkInitializer at each
 * call, so the SDK must be set up first. Lookups use Koin's explicit get(KClass, qualifier,
 * parameters) form. With a null qualifier and null parameters that is the plain lookup by type,
 * and only the IO scope and the SDK time zone pass a name. Several imports are aliased
 * (AboutAppTracker, UserAgreementTracker, TemplateTracker, SettingsScreen) so the class lookups
 * read like the parameters they fill. Each call returns a new view model, and nothing is cached
 * here.
 */
package app.di6

import app.di5.SdkInitializer
import app.language.LanguageProvider
import app.links.UrlHandler
import app.localization.MonthSymbols
import app.localization.StringTransform
import app.network2.AppState
import app.notifications.settings.NotificationSettingsRepository
import app.repository.EditUserSettingsRepository
import app.session.SessionSource
import app.templates.TemplatesDataStore
import app.timezone.ui.TimezoneSelectionViewModel
import app.timezone2.ObserveTimeZonesListUseCase
import app.timezone5.TimeZoneSettingsViewModel
import app.layer.LayerSettingsViewModel
import app.layer.LayerViewModel
import app.calendar.layer.CalendarLayer
import app.events.remote.EventDataSource
import app.eventtime.createDependencyFactory
import app.userconfig.UserConfigUseCase
import app.tracking.AboutAppTracker as OpenAboutAppUseCase
import app.tracking.UserAgreementTracker as OpenUserAgreementUseCase
import analytics.TemplateTracker as TemplatesReportUseCase
import breaks.BreaksSettings
import breaks.BreaksViewModel
import breaks.SdkSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import layers.flow.ObserveLayersUseCase
import org.koin.core.qualifier.named
import screens.SettingsScreen as OpenSettingsUseCase
import screens.TimeZoneSettingsScreen
import sdk.dependencies.SdkDependencies
import settings.SettingsRepository
import settings.SettingsViewModel
import todo.TodoViewModel
import ui.about.AboutAppViewModel
import app.chat3.ChatSession
import app.analytics.calendar.LayerListEvents
import app.layers2.FetchLayersUseCase
import app.layers3.LayersViewModel
import app.network.sync.TimedAction
import app.time.period.ZoneId
import kotlinx.coroutines.flow.StateFlow
import screens.HelpScreen

/* The settings screens' view models, built from the dependency container (moved here from ServiceFactoriesKt, which waits on other screens' view models). */

fun AboutAppViewModel.Companion.create(): AboutAppViewModel {
    // AppState is resolved separately for appVersion and for legalUrl. Both lookups hit the same
    // unqualified binding, so they return one instance if it is a single.
    val container = SdkInitializer.getInstance().koin
    return AboutAppViewModel(
        appVersion = container.get<AppState>(AppState::class, null, null).appVersion,
        openUserAgreementUseCase = container.get(OpenUserAgreementUseCase::class, null, null),
        userAgreementUrl = container.get<AppState>(AppState::class, null, null).legalUrl,
        openDeepLinkUseCase = container.get(UrlHandler::class, null, null),
        openAboutAppUseCase = container.get(OpenAboutAppUseCase::class, null, null),
    )
}
/**
 * The StringTransform here is the time-zone name lookup, which StorageModule binds as
 * TimezoneLookup. SessionSource goes in whole as sdkProfile.
 */
fun TimezoneSelectionViewModel.Companion.createNotesPresenter(): TimezoneSelectionViewModel {
    val container = SdkInitializer.getInstance().koin
    return TimezoneSelectionViewModel(
        timezoneTranslationsUseCase = container.get(StringTransform::class, null, null),
        observeTimeZonesListUseCase = container.get(ObserveTimeZonesListUseCase::class, null, null),
        editUserSettingsRepository = container.get(EditUserSettingsRepository::class, null, null),
        sdkProfile = container.get(SessionSource::class, null, null),
    )
}
/**
 * breaksSettings only seeds the view model. The IO scope needs the CoroutineScopeIO name, because
 * an unqualified CoroutineScope lookup would not match the named definition.
 */
fun BreaksViewModel.Companion.createBreaksPresenter(breaksSettings: BreaksSettings): BreaksViewModel {
    val container = SdkInitializer.getInstance().koin
    return BreaksViewModel(
        initialBreaksSettings = breaksSettings,
        editUserSettingsRepository = container.get(EditUserSettingsRepository::class, null, null),
        sdkProfile = container.get(SessionSource::class, null, null),
        ioScope = container.get(CoroutineScope::class, named(SdkDependencies.CoroutineScopeIO.name), null),
    )
}
/**
 * openSettingsUseCase and templatesReportUseCase are the SettingsScreen and TemplateTracker
 * bindings, which StorageModule supplies as SettingsScreenOpener and TemplatesAnalytics.
 */
fun SdkSettingsViewModel.Companion.createSdkSettingsViewModel(): SdkSettingsViewModel {
    val container = SdkInitializer.getInstance().koin
    return SdkSettingsViewModel(
        editRepository = container.get(EditUserSettingsRepository::class, null, null),
        sdkProfile = container.get(SessionSource::class, null, null),
        openSettingsUseCase = container.get(OpenSettingsUseCase::class, null, null),
        templatesDataSource = container.get(TemplatesDataStore::class, null, null),
        userConfigUseCase = container.get(UserConfigUseCase::class, null, null),
        templatesReportUseCase = container.get(TemplatesReportUseCase::class, null, null),
    )
}
/**
 * translationsUseCase is filled with MonthSymbols, and dataStore with the notification settings
 * repository, not the general SettingsRepository.
 */
fun LayerSettingsViewModel.Companion.createLayerListPresenter(): LayerSettingsViewModel {
    val container = SdkInitializer.getInstance().koin
    return LayerSettingsViewModel(
        observeLayersUseCase = container.get(ObserveLayersUseCase::class, null, null),
        translationsUseCase = container.get(MonthSymbols::class, null, null),
        dataStore = container.get(NotificationSettingsRepository::class, null, null),
        sdkProfile = container.get(SessionSource::class, null, null),
    )
}
/**
 * appTimeZone is AppState's timeZoneFlow, the same device-zone flow the schedule view model gets,
 * not the SDK's SdkTimeZone flow.
 */
fun TimeZoneSettingsViewModel.Companion.createTimerPresenter(): TimeZoneSettingsViewModel {
    val container = SdkInitializer.getInstance().koin
    return TimeZoneSettingsViewModel(
        timezoneTranslationUseCase = container.get(StringTransform::class, null, null),
        editUserSettingsRepository = container.get(EditUserSettingsRepository::class, null, null),
        appTimeZone = container.get<AppState>(AppState::class, null, null).timeZoneFlow,
        sdkProfile = container.get(SessionSource::class, null, null),
        openTimeZoneSettingsUseCase = container.get(TimeZoneSettingsScreen::class, null, null),
    )
}
/**
 * Needs only the SettingsRepository binding.
 */
fun SettingsViewModel.Companion.createSettingsStore(): SettingsViewModel {
    val container = SdkInitializer.getInstance().koin
    return SettingsViewModel(
        dataStore = container.get(SettingsRepository::class, null, null),
    )
}

/**
 * Both to-do links come from AppState, which is resolved once for each link.
 */
fun TodoViewModel.Companion.createCalendarPresenter(): TodoViewModel {
    val container = SdkInitializer.getInstance().koin
    return TodoViewModel(
        sdkProfile = container.get(SessionSource::class, null, null),
        languageProvider = container.get(LanguageProvider::class, null, null),
        todoUrl = container.get<AppState>(AppState::class, null, null).todoUrl,
        teamTodoUrl = container.get<AppState>(AppState::class, null, null).teamTodoUrl,
    )
}
/**
 * Takes more bindings than any other factory here. StorageModule supplies four of them:
 * LayerListEvents as LayerListAnalytics, HelpScreen as HelpScreenOpener, UrlHandler as
 * OpenUrlHandler and StringTransform as TimezoneLookup.
 */
fun LayersViewModel.Companion.createLayersViewModel(): LayersViewModel {
    val container = SdkInitializer.getInstance().koin
    // A class lookup cannot carry StateFlow's type argument, so the SdkTimeZone flow comes back as
    // a raw StateFlow and is cast to StateFlow<ZoneId>. The suppression covers that unchecked
    // cast, which the runtime cannot check.
    @Suppress("UNCHECKED_CAST")
    return LayersViewModel(
        observeLayersUseCase = container.get(ObserveLayersUseCase::class, null, null),
        translationsUseCase = container.get(MonthSymbols::class, null, null),
        notificationSettingsDataSource = container.get(NotificationSettingsRepository::class, null, null),
        editUserSettingsRepository = container.get(EditUserSettingsRepository::class, null, null),
        sdkProfile = container.get(SessionSource::class, null, null),
        languageProvider = container.get(LanguageProvider::class, null, null),
        timeZone = container.get(StateFlow::class, named(SdkDependencies.SdkTimeZone.name), null) as StateFlow<ZoneId>,
        toggleLayerUseCase = container.get(TimedAction::class, null, null),
        fetchLayersUseCase = container.get(FetchLayersUseCase::class, null, null),
        layersBottomSheetReportUseCase = container.get(LayerListEvents::class, null, null),
        helpUrl = container.get<AppState>(AppState::class, null, null).supportUrl,
        openHelpUseCase = container.get(HelpScreen::class, null, null),
        openDeepLinkUseCase = container.get(UrlHandler::class, null, null),
        timezoneTranslationsUseCase = container.get(StringTransform::class, null, null),
        userConfigUseCase = container.get(UserConfigUseCase::class, null, null),
    )
}
/**
 * chatParams is AppState's supportCalendar, and currentAccount is the session's userStateOf flow.
 */
fun ChatSession.Companion.createCalendarSummaryState(): ChatSession {
    val container = SdkInitializer.getInstance().koin
    return ChatSession(
        chatParams = container.get<AppState>(AppState::class, null, null).supportCalendar,
        currentAccount = container.get<SessionSource>(SessionSource::class, null, null).userStateOf,
    )
}
/**
 * Edits the given layer. layerUpdateUseCase is the EventDataSource binding, and remindersBuilder
 * comes from createDependencyFactory on the container rather than from a get.
 */
fun LayerViewModel.Companion.createLayerPresenter(layer: CalendarLayer): LayerViewModel {
    val container = SdkInitializer.getInstance().koin
    return LayerViewModel(
        initialLayer = layer,
        layerUpdateUseCase = container.get(EventDataSource::class, null, null),
        fetchLayersUseCase = container.get(FetchLayersUseCase::class, null, null),
        translationsUseCase = container.get(MonthSymbols::class, null, null),
        remindersBuilder = container.createDependencyFactory(),
        sdkProfile = container.get(SessionSource::class, null, null),
    )
}

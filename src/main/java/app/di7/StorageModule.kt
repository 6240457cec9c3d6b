package app.di7

import analytics.Analytics
import app.analytics.LayersAnalyticsUseCase
import app.analytics.background.BackgroundAnalyticsReporter
import app.analytics.background.BackgroundAnalyticsSink
import app.analytics.uid.UidEventLogger
import app.analytics3.GetLayersAnalyticsUseCase
import app.analytics5.AboutAnalytics
import app.analytics5.UserAgreementAnalytics
import app.bridge.OpenUrlHandler
import app.links.UrlHandler
import app.network2.AppState
import app.tracking.AboutAppTracker
import app.tracking.UserAgreementTracker
import app.analytics.month.MonthSmAnalytics
import app.mapcall.MapSink
import app.analytics3.EventSink
import analytics.RepetitionSheetTracker
import analytics.TimeZoneSheetTracker
import analytics.participants.MoreParticipantsAnalytics
import analytics3.ProfileScreenOpener
import analyticsapi.MoreParticipantsAnalyticsApi
import app.analytics3.Observer
import app.analytics3.ParamsConsumer
import attach.AddFileOpenObserver
import attach.CameraOpenObserver
import attach.GalleryOpenObserver
import attach.analytics.AddFileOpenTracker
import attach.analytics.CameraOpenTracker
import attach.analytics.GalleryOpenTracker
import calendar.analytics.MonthScreenAnalytics
import calendar.analytics.YearScreenAnalytics
import screens.ProfileScreen
import tracking.RepetitionSheetLogger
import tracking.TimeZoneSheetLogger
import calendar.analytics.ScheduleAnalyticsTracker
import app.refresh.SwipeRefreshTracker
import app.swiperefresh.RefreshListener
import app.session.SessionSource
import org.koin.core.module.Module
import layers.analytics.LayersAnalyticsReporter
import layers.api.LayersReporter
import org.koin.dsl.module
import analytics.TemplateTracker
import analytics3.HelpScreenOpener
import analytics3.SettingsScreenOpener
import app.analytics.calendar.LayerListAnalytics
import app.analytics.calendar.LayerListEvents
import screens.HelpScreen
import screens.SupportScreen
import analytics3.SupportScreenOpener
import analytics3.TimeZoneSettingsScreenOpener
import app.localization.StringTransform
import screens.SettingsScreen
import screens.TimeZoneSettingsScreen
import templates.TemplatesAnalytics
import timezone.TimezoneLookup

/**
 * The SDK container's bindings that no other app module holds: the event sink over the SDK's
 * [Analytics] (each event carries the current uid) and the background sync's analytics, which the
 * sync starter and the host's container ask the SDK for; the layers sync's reports (an empty
 * layer list, a failed load), which the layer repository and sync controller take as use cases;
 * the about screen's reports and link opener; the settings screens' time-zone names and reports (help, support, layers list); the
 * opening reports of the month and year views, the profile, the custom repetition, time-zone and
 * all-participants sheets and the attachment pickers; the
 * calendar tab's pull-to-refresh report.
 */
object StorageModule {
    fun getModule(): Module = module {
        single<MapSink> { UidEventLogger(get<Analytics>(), get<SessionSource>().sessionStateOf) }
        // The month screen's reports (its view models take them from here).
        single { MonthSmAnalytics(get()) }
        single<EventSink> { ScheduleAnalyticsTracker(get()) }
        single<BackgroundAnalyticsSink> { BackgroundAnalyticsReporter(get()) }
        single<LayersReporter> { LayersAnalyticsReporter(get<Analytics>(), get<SessionSource>().sessionStateOf) }
        single<LayersAnalyticsUseCase> { LayersAnalyticsUseCase(get<LayersReporter>()::reportLayersEmpty) }
        single<GetLayersAnalyticsUseCase> { GetLayersAnalyticsUseCase(get<LayersReporter>()::reportLayersError) }
        // The about screen's reports and its link opener (links go to the host as OpenLink events).
        single<AboutAppTracker> { AboutAnalytics(get()) }
        single<UserAgreementTracker> { UserAgreementAnalytics(get()) }
        single<UrlHandler> { OpenUrlHandler(get<AppState>()::emitEvent) }
        // The settings screens' time-zone names, their opening reports and the templates' reports.
        single<StringTransform> { TimezoneLookup(get(), get()) }
        single<TimeZoneSettingsScreen> { TimeZoneSettingsScreenOpener(get()) }
        single<SettingsScreen> { SettingsScreenOpener(get()) }
        single<TemplateTracker> { TemplatesAnalytics(get()) }
        single<HelpScreen> { HelpScreenOpener(get()) }
        single<SupportScreen> { SupportScreenOpener(get()) }
        // The opening reports of the screens, sheets and pickers that call them as they open.
        single<Observer> { MonthScreenAnalytics(get()) }
        single<ParamsConsumer> { YearScreenAnalytics(get()) }
        single<ProfileScreen> { ProfileScreenOpener(get()) }
        single<RepetitionSheetLogger> { RepetitionSheetTracker(get()) }
        single<TimeZoneSheetLogger> { TimeZoneSheetTracker(get()) }
        single<MoreParticipantsAnalyticsApi> { MoreParticipantsAnalytics(get()) }
        single<CameraOpenObserver> { CameraOpenTracker(get()) }
        single<GalleryOpenObserver> { GalleryOpenTracker(get()) }
        single<AddFileOpenObserver> { AddFileOpenTracker(get()) }
        single<LayerListEvents> { LayerListAnalytics(get()) }
        // The calendar tab's pull-to-refresh report.
        single<RefreshListener> { SwipeRefreshTracker(get()) }
    }
}

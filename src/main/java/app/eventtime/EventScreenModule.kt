/*
 * Registers in a Koin module the bindings the event sheet needs. These include its delete, detach
 * and resync use cases, the host's link, URI, e-mail and tap handlers, the attachments' download
 * status, the sheets' analytics and two view-model factories. Every binding except the last two is
 * a factory, so each injection builds a fresh instance. The two view-model factories are singles
 * built from the Koin instance itself.
 */
package app.eventtime

import app.analytics.sheets.AvailabilityIntervalsAnalytics
import app.analytics.sheets.AvailabilityListener
import app.analytics.sheets.AvailabilityStatusSheetAnalytics
import app.analytics.sheets.DecisionCommentaryAnalytics
import app.analytics.sheets.EventDescriptionAnalytics
import app.analytics.sheets.EventSheetAnalytics
import app.analytics.sheets.EventTimeAnalytics
import app.analytics.sheets.EventTitleAnalytics
import app.analytics.sheets.EventViewingAnalytics
import app.analytics.sheets.FilesSectionAnalytics
import app.analytics.sheets.MeetingRoomsAnalytics
import app.analytics.sheets.NotificationSettingsAnalytics
import app.analytics.sheets.ParticipantsAnalytics
import app.analytics.sheets.RepeatOptionsAnalytics
import app.analytics.sheets.VisibilityStatusAnalytics
import app.bridge.MeetingRoomTapHandler
import app.bridge.OpenLinkHandler
import app.bridge.OpenUriHandler
import app.bridge.SendEmailHandler
import app.bridge.UserTapHandler
import app.email2.EmailSender
import app.event.delete.EventDeleteUseCase
import app.event.delete.EventDeleteUseCaseImpl
import app.event.detach.EventDetachUseCase
import app.event.detach.EventDetachUseCaseImpl
import app.event.resync.EventResyncUseCase
import app.event.resync.EventResyncUseCaseImpl
import app.links.LinkHandler
import app.marks.EventStateFactory
import app.marks.createEditViewModelFactory
import event.marks.AnalyticsEventMarkTracker
import event.marks.EventMarkTracker
import app.links.UriHandler
import app.meetingroom.MeetingRoomTapListener
import app.session.SessionSource
import app.signature.DownloadFileStatusUseCase
import app.signature.SignatureFilter
import app.users.UserTapListener
import app.veltevan.VeltevanEventViewModelFactory
import app.veltevan.moderators.createViewModelFactory
import org.koin.core.module.Module
import report.NotificationsReportUseCase

/**
 * What the event sheet's view model and its sections take that the graph had no definition of:
 * its delete, detach and resync use cases, the attachments' download status, the host's
 * handlers and the sheets' analytics.
 */
internal fun Module.registerEventScreen() {
    // Each of the three use cases takes one dependency resolved by type. It also takes the
    // sessionStateOf of whatever SessionSource the graph holds when the factory runs, so the
    // session is read at injection time, not at registration.
    factory<EventDeleteUseCase> { EventDeleteUseCaseImpl(get(), get<SessionSource>().sessionStateOf) }
    factory<EventDetachUseCase> { EventDetachUseCaseImpl(get(), get<SessionSource>().sessionStateOf) }
    factory<EventResyncUseCase> { EventResyncUseCaseImpl(get(), get<SessionSource>().sessionStateOf) }
    // The handlers are registered under the interfaces the sheet asks for. Asking for
    // OpenLinkHandler or another concrete class does not match these bindings.
    factory<LinkHandler> { OpenLinkHandler(get()) }
    factory<UriHandler> { OpenUriHandler(get()) }
    factory<EmailSender> { SendEmailHandler(get(), get()) }
    // SignatureFilter is what the sheet gets whenever it asks for DownloadFileStatusUseCase.
    factory<DownloadFileStatusUseCase> { SignatureFilter(get()) }
    factory<UserTapListener> { UserTapHandler(get()) }
    factory<MeetingRoomTapListener> { MeetingRoomTapHandler(get()) }
    // From here down to RepeatOptionsAnalytics the analytics are bound by their own class, so
    // callers must ask for exactly that class. Each request gets a new instance.
    factory { EventSheetAnalytics(get()) }
    factory { EventViewingAnalytics(get()) }
    factory { AvailabilityStatusSheetAnalytics(get()) }
    factory { DecisionCommentaryAnalytics(get()) }
    factory { VisibilityStatusAnalytics(get()) }
    factory { EventTitleAnalytics(get()) }
    factory { EventDescriptionAnalytics(get()) }
    factory { EventTimeAnalytics(get()) }
    factory { ParticipantsAnalytics(get()) }
    factory { MeetingRoomsAnalytics(get()) }
    factory { FilesSectionAnalytics(get()) }
    factory { RepeatOptionsAnalytics(get()) }
    // These three are bound to interfaces instead, so they are reached only through
    // AvailabilityListener, NotificationsReportUseCase and EventMarkTracker.
    factory<AvailabilityListener> { AvailabilityIntervalsAnalytics(get()) }
    factory<NotificationsReportUseCase> { NotificationSettingsAnalytics(get()) }
    factory<EventMarkTracker> { AnalyticsEventMarkTracker(get()) }
    // Koin builds each single once, on first request, and keeps it for the container's life. Both
    // receive the Koin instance itself rather than resolved dependencies.
    single<EventStateFactory> { createEditViewModelFactory(getKoin()) }
    single<VeltevanEventViewModelFactory> { getKoin().createViewModelFactory() }
}

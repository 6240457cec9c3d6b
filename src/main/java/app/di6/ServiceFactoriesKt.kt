/*
 * Builds three view models by pulling their collaborators out of the Koin container held by the
 * SDK initializer and pairing them with arguments supplied by the caller. Each factory is an
 * extension on the view model's companion object, so callers write, for example,
 * MeetingRoomViewModel.create(...). The container is fetched fresh inside every call, so the SDK
 * must already be initialized before any factory runs. A type with no definition in the container
 * makes Koin's get throw rather than return null. No state is kept between calls.
 */
package app.di6

import app.analytics.calendar.LayerListEvents
import app.analytics.sheets.AddLocationAnalytics
import app.analytics.sheets.MeetingRoomsAnalytics as BaseMeetingRoomsAnalytics
import app.analytics.sheets.ParticipantsAnalytics
import app.events.remote.EventDataSource
import app.calendar.events.EventApiRepository as EventRepository
import app.calendar.layer.CalendarLayer
import app.calendar4.NetworkListener
import app.di5.SdkInitializer
import app.email.GetUsersInfoUseCase
import app.eventtime.TimeRange
import app.eventtime.createDependencyFactory
import app.exec.Runner
import app.language.LanguageProvider
import app.layer.LayerSettingsViewModel
import app.layer.LayerViewModel
import app.layers2.FetchLayersUseCase
import app.layers3.LayersViewModel
import app.links.UrlHandler
import app.localization.MonthSymbols
import app.localization.StringTransform
import app.participants.GuestsState.User as BlockedUser
import app.meetingroom.AddressBottomSheetViewModel
import app.meetingroom.MeetingRoomInfo as MeetingRoom
import app.meetingroom.MeetingRoomViewModel
import analyticsapi.OptionalParticipantsAnalyticsApi as ToastService
import analyticsapi.MainParticipantsAnalyticsApi as TranslationsUseCase
import app.tracking.AboutAppTracker as OpenAboutAppUseCase
import app.tracking.UserAgreementTracker as OpenUserAgreementUseCase
import app.network.EventSource
import app.mapping.NetworkProvider
import app.network.sync.TimedAction
import app.network2.AppState
import app.notifications.settings.NotificationSettingsRepository
import app.office.ObserveOfficesUseCase
import app.participants.ParticipantsViewModel
import app.repository.EditUserSettingsRepository
import app.search.EventSearchSource as GetLocationsUseCase
import app.session.SessionSource
import screens.HelpScreen as OpenHelpUseCase
import app.sync.network.ItemFetcher
import app.sync3.Scheduler
import app.templates.TemplatesDataStore
import app.timezone.ui.TimezoneSelectionViewModel
import app.timezone2.ObserveTimeZonesListUseCase
import app.timezone5.TimeZoneSettingsViewModel
import analytics.AddressAnalytics
import analytics.MeetingRoomsAnalytics
import app.participants.GuestsState.User
import app.user.UserRepository
import app.userconfig.UserConfigUseCase
import app.util3.EditingLevel
import avatar.SocialAvatarsRepository
import breaks.BreaksSettings
import breaks.BreaksViewModel
import breaks.SdkSettingsViewModel
import analytics.TemplateTracker as TemplatesReportUseCase
import screens.SettingsScreen as OpenSettingsUseCase
import screens.TimeZoneSettingsScreen
import calendar.event.CalendarEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import layers.flow.ObserveLayersUseCase
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import settings.SettingsRepository
import settings.SettingsViewModel
import social.avatars2.AvatarLoader
import ui.about.AboutAppViewModel

/* Factories on the companion objects that build view models from the dependency container. */

internal fun AddressBottomSheetViewModel.Companion.create(initialEmail: String?): AddressBottomSheetViewModel {
    // The container is looked up on each call, and nothing here holds on to it after the view
    // model is built.
    val container = SdkInitializer.getInstance().koin
    // The caller's email is handed on unchanged, null included. The two analytics types are
    // resolved with no qualifier or parameters, so the default definition of each type is used.
    return AddressBottomSheetViewModel(
        openAddressBottomSheetUseCase = container.get(AddressAnalytics::class, null, null),
        getLocationsUseCase = container.get(GetLocationsUseCase::class, null, null),
        email = initialEmail,
        reportUseCase = container.get(AddLocationAnalytics::class, null, null),
    )
}
/**
 * Some caller arguments are renamed on the way in: calendarLayerId becomes reservationId,
 * rawEventId becomes bookingId and repetition becomes office. Each is passed through as given, and
 * null is allowed for rawEventId and repetition.
 */
fun MeetingRoomViewModel.Companion.create(timeSettings: TimeRange, calendarLayerId: Long, rawEventId: Long?, initialMeetingRooms: List<MeetingRoom>, repetition: CalendarEvent.Repetition?): MeetingRoomViewModel {
    val container = SdkInitializer.getInstance().koin
    // NetworkProvider is requested in four separate calls to fill four use-case slots. Whether
    // these slots get one shared object or four depends on how NetworkProvider is registered in
    // the container.
    return MeetingRoomViewModel(
        reservationId = calendarLayerId,
        bookingId = rawEventId,
        timeSettings = timeSettings,
        initialMeetingRooms = initialMeetingRooms,
        office = repetition,
        getAvailableMeetingRoomUseCase = container.get(NetworkProvider::class, null, null),
        getMeetingRoomsInfoUseCase = container.get(NetworkProvider::class, null, null),
        observeOfficesUseCase = container.get(ObserveOfficesUseCase::class, null, null),
        reserveMeetingRoomsUseCase = container.get(NetworkProvider::class, null, null),
        cancelReserveMeetingRoomsUseCase = container.get(NetworkProvider::class, null, null),
        openMeetingRoomUseCase = container.get(MeetingRoomsAnalytics::class, null, null),
        reportUseCase = container.get(BaseMeetingRoomsAnalytics::class, null, null),
    )
}
/**
 * Screen state comes from the caller: the role, time range, editing level, initial and blocked
 * users, and optional event id. Every service comes from the container.
 */
fun ParticipantsViewModel.Companion.createUsersPresenter(role: CalendarEvent.AttendeeRole, timeState: TimeRange, editMode: EditingLevel, users: List<User>, blockedUsers: Set<BlockedUser>, rawEventId: Long?): ParticipantsViewModel {
    // All lookups below use the default definition except SdkStatus, which is fetched under the
    // qualifier named after SdkDependencies.Config. Only its networkState is passed on, and it is
    // read once when the view model is built.
    val container = SdkInitializer.getInstance().koin
    // Arguments are written in the order the dependencies are resolved; the avatar loader comes last.
    return ParticipantsViewModel(
        role = role,
        timeState = timeState,
        editMode = editMode,
        initialUsers = users,
        blockedUsers = blockedUsers,
        userListUseCase = container.get(UserRepository::class, null, null),
        socialAvatarsRepository = container.get(SocialAvatarsRepository::class, null, null),
        userStatusUseCase = container.get(EventRepository::class, null, null),
        getUsersInfoUseCase = container.get(GetUsersInfoUseCase::class, null, null),
        translationsUseCase = container.get(MonthSymbols::class, null, null),
        toastService = container.get(NetworkListener::class, null, null),
        openChangeMainParticipantsUseCase = container.get(TranslationsUseCase::class, null, null),
        openChangeOptionalParticipantsUseCase = container.get(ToastService::class, null, null),
        networkState = container.get<SdkStatus>(SdkStatus::class, named(SdkDependencies.Config.name), null).networkState,
        reportUseCase = container.get(ParticipantsAnalytics::class, null, null),
        fetchAvatarsUseCase = container.get(AvatarLoader::class, null, null),
        eventId = rawEventId,
    )
}

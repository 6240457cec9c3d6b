package app.di6

import app.analytics.calendar.LayerListEvents
import app.analytics.sheets.AddLocationAnalytics
import app.analytics.sheets.BaseMeetingRoomsAnalytics
import app.analytics.sheets.ParticipantsAnalytics
import app.events.remote.EventDataSource
import app.calendar.events.EventRepository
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
import app.meetingbot.BlockedUser
import app.meetingroom.AddressBottomSheetViewModel
import app.meetingroom.MeetingRoom
import app.meetingroom.MeetingRoomViewModel
import app.messages.ToastService
import app.messages.TranslationsUseCase
import app.tracking.AboutAppTracker as OpenAboutAppUseCase
import app.tracking.UserAgreementTracker as OpenUserAgreementUseCase
import app.network.EventSource
import app.network.sync.TimedAction
import app.network2.AppState
import app.notifications.settings.NotificationSettingsRepository
import app.office.ObserveOfficesUseCase
import app.participants.ParticipantsViewModel
import app.repository.EditUserSettingsRepository
import app.search.EventSearchSource as GetLocationsUseCase
import app.session.SessionSource
import app.support.OpenHelpUseCase
import app.sync.network.ItemFetcher
import app.sync3.Scheduler
import app.templates.TemplatesDataStore
import app.timezone.ui.TimezoneSelectionViewModel
import app.timezone2.ObserveTimeZonesListUseCase
import app.timezone5.TimeZoneSettingsViewModel
import app.tracking.AddressAnalytics
import app.tracking.MeetingRoomsAnalytics
import app.user.User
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
import app.value.d
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import settings.SettingsRepository
import settings.SettingsViewModel
import social.avatars2.AvatarLoader
import ui.about.AboutAppViewModel

/* Factories on the companion objects that build view models from the dependency container. */

/**
 * initialEmail may be null and is passed through unchanged. Every other argument comes from the
 * container.
 */
fun AddressBottomSheetViewModel.Companion.createRoomPresenter(initialEmail: String?): AddressBottomSheetViewModel {
    val container = SdkInitializer.application().b()
    return AddressBottomSheetViewModel(
        analytics = container.f().b().b(AddressAnalytics::class, null, null),
        getLocationsUseCase = container.f().b().b(GetLocationsUseCase::class, null, null),
        initialEmail = initialEmail,
        addLocationAnalytics = container.f().b().b(AddLocationAnalytics::class, null, null),
    )
}
/**
 * calendarLayerId is always required, while rawEventId and repetition may be null and are
 * forwarded unchanged. The caller supplies the time range and starting room list.
 */
fun MeetingRoomViewModel.Companion.createMeetingRoomsState(timeSettings: TimeRange, calendarLayerId: Long, rawEventId: Long?, initialMeetingRooms: List<MeetingRoom>, repetition: CalendarEvent.Repetition?): MeetingRoomViewModel {
    val container = SdkInitializer.application().b()
    return MeetingRoomViewModel(
        calendarLayerId = calendarLayerId,
        rawEventId = rawEventId,
        timeSettings = timeSettings,
        initialMeetingRooms = initialMeetingRooms,
        repetition = repetition,
        eventSource = container.f().b().b(EventSource::class, null, null),
        runner = container.f().b().b(Runner::class, null, null),
        observeOffices = container.f().b().b(ObserveOfficesUseCase::class, null, null),
        officeDataSource = container.f().b().b(ItemFetcher::class, null, null),
        scheduler = container.f().b().b(Scheduler::class, null, null),
        analytics = container.f().b().b(MeetingRoomsAnalytics::class, null, null),
        baseMeetingRoomsAnalytics = container.f().b().b(BaseMeetingRoomsAnalytics::class, null, null),
    )
}
/**
 * Kotlin evaluates named arguments in the order they are written, so moving a line here changes
 * the order of the lookups, not the constructor's parameter order. networkState is read from the
 * SdkStatus bound under the Config qualifier, and rawEventId may be null.
 */
fun ParticipantsViewModel.Companion.createUsersPresenter(role: CalendarEvent.AttendeeRole, timeState: TimeRange, editMode: EditingLevel, users: List<User>, blockedUsers: Set<BlockedUser>, rawEventId: Long?): ParticipantsViewModel {
    val container = SdkInitializer.application().b()
    // Arguments are written in the order the dependencies are resolved; the avatar loader comes last.
    return ParticipantsViewModel(
        initialRole = role,
        timeState = timeState,
        editMode = editMode,
        initusers = users,
        blockedSettings = blockedUsers,
        userRepository = container.f().b().b(UserRepository::class, null, null),
        avatarsRepo = container.f().b().b(SocialAvatarsRepository::class, null, null),
        eventRepository = container.f().b().b(EventRepository::class, null, null),
        getUsersInfoUseCase = container.f().b().b(GetUsersInfoUseCase::class, null, null),
        monthSymbols = container.f().b().b(MonthSymbols::class, null, null),
        networkListener = container.f().b().b(NetworkListener::class, null, null),
        translationsUseCase = container.f().b().b(TranslationsUseCase::class, null, null),
        toastService = container.f().b().b(ToastService::class, null, null),
        networkState = container.f().b().b<SdkStatus>(SdkStatus::class, d(SdkDependencies.Config.qualifierName()), null).networkState,
        analytics = container.f().b().b(ParticipantsAnalytics::class, null, null),
        avatarLoader = container.f().b().b(AvatarLoader::class, null, null),
        rawEventId = rawEventId,
    )
}

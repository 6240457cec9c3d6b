package app.attendees2

import androidx.lifecycle.viewModelScope
import app.analytics.sheets.ParticipantsAnalytics
import app.attendees.AttendeesListController
import app.attendees.AttendeesListIncomeState
import app.calendar.events.EventRepository
import app.calendar4.NetworkListener
import app.email.GetUsersInfoUseCase
import app.eventtime.EventEditViewModel
import app.eventtime.EventUiState
import app.localization.MonthSymbols
import app.session.SessionSource
import app.veltevan.moderators.ModeratorAdditionGuard
import app.util3.EditingLevel
import app.value.QualifierFactory
import availability.AvailabilityProvider
import avatar.SocialAvatarsRepository
import calendar.event.CalendarEvent
import data.repository.EventGetInfoUseCase
import dk.ServiceContainer
import java.time.ZoneId
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import social.avatars2.AvatarLoader

/**
 * Each call builds a separate ParticipantsViewModel for the given EventEditViewModel. Every flow
 * and controller below is bound to that view model's viewModelScope, so they stop when it is
 * cleared.
 */
fun ServiceContainer.viewModelFactory(): Resolver {
    return Resolver { viewModel -> createParticipantsViewModel(this, viewModel) }
}

private fun createParticipantsViewModel(container: ServiceContainer, viewModel: EventEditViewModel): ParticipantsViewModel {
    val monthSymbols = container.graph().rootScope().get(MonthSymbols::class, null, null) as MonthSymbols
    val sessionSource = container.graph().rootScope().get(SessionSource::class, null, null) as SessionSource
    val networkState = (container.graph().rootScope().get(SdkStatus::class, QualifierFactory.named(SdkDependencies.Config.key), null) as SdkStatus).networkState
    val availabilityProvider = container.graph().rootScope().get(AvailabilityProvider::class, null, null) as AvailabilityProvider
    val eventGetInfoUseCase = container.graph().rootScope().get(EventGetInfoUseCase::class, null, null) as EventGetInfoUseCase
    val avatarRepository = container.graph().rootScope().get(SocialAvatarsRepository::class, null, null) as SocialAvatarsRepository
    val eventRepository = container.graph().rootScope().get(EventRepository::class, null, null) as EventRepository
    val usersInfoUseCase = container.graph().rootScope().get(GetUsersInfoUseCase::class, null, null) as GetUsersInfoUseCase
    val networkListener = container.graph().rootScope().get(NetworkListener::class, null, null) as NetworkListener
    val timeZoneFlow = container.graph().rootScope().get(StateFlow::class, QualifierFactory.named(SdkDependencies.SdkTimeZone.key), null) as StateFlow<ZoneId>
    // Eagerly starts collecting at once, so .value is current whenever it is read later. Until the
    // session emits, and for sessions without an account, this is null.
    val currentAccount = sessionSource.currentAccountFlow
        .map { it?.account }
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, null)
    val currentUserEmail = currentAccount
        .map { it?.email }
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, null)
    // eventId stays null until uiState is Ready with an original event. An event still being
    // created has no id.
    val eventId = viewModel.uiState
        .map { state -> state.readyOrNull()?.originalEvent?.id }
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, null)

    // This is null while uiState is not Ready. distinctUntilChanged drops built states equal to
    // the previous one, so uiState changes that do not affect this list do not reach its
    // controller.
    val creatorState = viewModel.uiState
        .map { state -> state.readyOrNull()?.let(::buildBlankState) }
        .distinctUntilChanged()
    val creatorScope = viewModel.viewModelScope
    // Each list gets its own loader tagged with its participant role, plus its own analytics and
    // avatar loader, all resolved from the root scope.
    val creatorLoader = AttendeesAvailabilityLoader(viewModel.currentCalendar, CalendarEvent.ParticipantRole.CREATOR, viewModel.viewModelScope, networkState, availabilityProvider, eventGetInfoUseCase)
    val creatorAnalytics = container.graph().rootScope().get(ParticipantsAnalytics::class, null, null) as ParticipantsAnalytics
    val creatorAvatarLoader = container.graph().rootScope().get(AvatarLoader::class, null, null) as AvatarLoader
    val creatorList = AttendeesListController(
        creatorState, eventId, creatorScope, monthSymbols, eventRepository, usersInfoUseCase, currentUserEmail,
        creatorLoader, networkState, networkListener, avatarRepository, creatorAvatarLoader, timeZoneFlow, creatorAnalytics,
    )

    val organizerState = viewModel.uiState
        .map { state -> state.readyOrNull()?.let(::buildOrganizerState) }
        .distinctUntilChanged()
    val organizerScope = viewModel.viewModelScope
    val organizerLoader = AttendeesAvailabilityLoader(viewModel.currentCalendar, CalendarEvent.ParticipantRole.ORGANIZER, viewModel.viewModelScope, networkState, availabilityProvider, eventGetInfoUseCase)
    val organizerAnalytics = container.graph().rootScope().get(ParticipantsAnalytics::class, null, null) as ParticipantsAnalytics
    val organizerAvatarLoader = container.graph().rootScope().get(AvatarLoader::class, null, null) as AvatarLoader
    val organizerList = AttendeesListController(
        organizerState, eventId, organizerScope, monthSymbols, eventRepository, usersInfoUseCase, currentUserEmail,
        organizerLoader, networkState, networkListener, avatarRepository, organizerAvatarLoader, timeZoneFlow, organizerAnalytics,
    )

    val requiredState = viewModel.uiState
        .map { state -> state.readyOrNull()?.let(::buildFullState) }
        .distinctUntilChanged()
    val requiredScope = viewModel.viewModelScope
    val requiredLoader = AttendeesAvailabilityLoader(viewModel.currentCalendar, CalendarEvent.ParticipantRole.REQUIRED, viewModel.viewModelScope, networkState, availabilityProvider, eventGetInfoUseCase)
    val requiredAnalytics = container.graph().rootScope().get(ParticipantsAnalytics::class, null, null) as ParticipantsAnalytics
    val requiredAvatarLoader = container.graph().rootScope().get(AvatarLoader::class, null, null) as AvatarLoader
    val requiredList = AttendeesListController(
        requiredState, eventId, requiredScope, monthSymbols, eventRepository, usersInfoUseCase, currentUserEmail,
        requiredLoader, networkState, networkListener, avatarRepository, requiredAvatarLoader, timeZoneFlow, requiredAnalytics,
    )

    val optionalState = viewModel.uiState
        .map { state -> state.readyOrNull()?.let(::buildPersonalState) }
        .distinctUntilChanged()
    val optionalScope = viewModel.viewModelScope
    val optionalLoader = AttendeesAvailabilityLoader(viewModel.currentCalendar, CalendarEvent.ParticipantRole.OPTIONAL, viewModel.viewModelScope, networkState, availabilityProvider, eventGetInfoUseCase)
    val optionalAnalytics = container.graph().rootScope().get(ParticipantsAnalytics::class, null, null) as ParticipantsAnalytics
    val optionalAvatarLoader = container.graph().rootScope().get(AvatarLoader::class, null, null) as AvatarLoader
    val optionalList = AttendeesListController(
        optionalState, eventId, optionalScope, monthSymbols, eventRepository, usersInfoUseCase, currentUserEmail,
        optionalLoader, networkState, networkListener, avatarRepository, optionalAvatarLoader, timeZoneFlow, optionalAnalytics,
    )

    // Moderator editing depends on whether the current user is the organizer
    val moderatorState = viewModel.uiState
        .map { state -> state.readyOrNull()?.let { buildSelectedState(it, currentUserEmail.value) } }
        .distinctUntilChanged()
    val moderatorScope = viewModel.viewModelScope
    val moderatorLoader = AttendeesAvailabilityLoader(viewModel.currentCalendar, CalendarEvent.ParticipantRole.MODERATOR, viewModel.viewModelScope, networkState, availabilityProvider, eventGetInfoUseCase)
    val moderatorAnalytics = container.graph().rootScope().get(ParticipantsAnalytics::class, null, null) as ParticipantsAnalytics
    val moderatorAvatarLoader = container.graph().rootScope().get(AvatarLoader::class, null, null) as AvatarLoader
    val moderatorAdditionGuard = container.graph().rootScope().get(ModeratorAdditionGuard::class, null, null) as ModeratorAdditionGuard
    val moderatorList = AttendeesListController(
        moderatorState, eventId, moderatorScope, monthSymbols, eventRepository, usersInfoUseCase, currentUserEmail,
        moderatorLoader, networkState, networkListener, avatarRepository, moderatorAvatarLoader, timeZoneFlow, moderatorAnalytics,
        moderatorAdditionGuard,
    )

    val participantsScope = viewModel.viewModelScope
    val participantsUsersInfoUseCase = container.graph().rootScope().get(GetUsersInfoUseCase::class, null, null) as GetUsersInfoUseCase
    return ParticipantsViewModel(
        creatorList, organizerList, requiredList, optionalList, moderatorList,
        participantsUsersInfoUseCase, participantsScope, currentAccount,
    )
}
/**
 * This feeds the required list. The server total is taken only for events whose sync status is
 * outside the synced set; otherwise it is null. With no original event the list is empty, but
 * editability still follows edit permissions.
 */
private fun buildFullState(ready: EventUiState.Ready): AttendeesListIncomeState {
    val currentEvent = ready.originalEvent
    return AttendeesListIncomeState(
        timeSettings = ready.timeSettings,
        attendees = currentEvent?.attendees ?: emptyList(),
        isEditable = ready.editPermissions.canEditFields(),
        canInvite = ready.editPermissions.canInvite(),
        totalCountFromServer = currentEvent?.takeIf { it.isRemote() }?.totalAttendeesCountOrNull(),
        isRemoteEvent = currentEvent?.isRemote() ?: false,
        exceptEventId = currentEvent?.id,
    )
}
/**
 * This feeds the creator list: at most one entry, the creator, and it is always read-only with no
 * server total.
 */
private fun buildBlankState(ready: EventUiState.Ready): AttendeesListIncomeState {
    return AttendeesListIncomeState(
        timeSettings = ready.timeSettings,
        attendees = listOfNotNull(ready.originalEvent?.creator),
        isEditable = false,
        canInvite = false,
        totalCountFromServer = null,
        isRemoteEvent = ready.originalEvent?.isRemote() ?: false,
        exceptEventId = ready.originalEvent?.id,
    )
}
/**
 * This builds the moderator list. currentUserEmail arrives as a plain value read when uiState
 * emits, so the result is recomputed only on a new uiState emission, not when the account alone
 * changes.
 */
private fun buildSelectedState(
    ready: EventUiState.Ready,
    currentUserEmail: String?,
): AttendeesListIncomeState {
    // This is true only when the event has an organizer email that differs from the current
    // user's. A missing organizer, organizer email or user email never counts as another
    // organizer. The !! cannot throw because the left side has already shown originalEvent is
    // non-null.
    val isOtherOrganizer = ready.originalEvent?.organizer?.email != null &&
        ready.originalEvent!!.organizer?.email != currentUserEmail
    return AttendeesListIncomeState(
        timeSettings = ready.timeSettings,
        attendees = ready.originalEvent?.moderators ?: emptyList(),
        isEditable = ready.editPermissions.let {
            // Under FULL_EDITING the moderator list is editable only for a repeated event that is
            // not organized by someone else. For example, FULL_EDITING on a repeated event
            // organized by the current user gives true; the same event not repeated gives false.
            // CREATING always allows it, and every other level never does.
            it.canEdit(ready.isEventRepeated && !isOtherOrganizer)
        },
        canInvite = ready.editPermissions.let {
            it.canEdit(ready.isEventRepeated && !isOtherOrganizer)
        },
        totalCountFromServer = null,
        isRemoteEvent = ready.originalEvent?.isRemote() ?: false,
        exceptEventId = ready.originalEvent?.id,
    )
}
/**
 * This feeds the optional list. The server total follows the same sync-status rule as the required
 * list.
 */
private fun buildPersonalState(ready: EventUiState.Ready): AttendeesListIncomeState {
    return AttendeesListIncomeState(
        timeSettings = ready.timeSettings,
        attendees = ready.originalEvent?.optionalAttendees ?: emptyList(),
        isEditable = ready.editPermissions.canEditFields(),
        canInvite = ready.editPermissions.canInvite(),
        totalCountFromServer = ready.originalEvent?.takeIf { it.isRemote() }?.totalOptionalAttendeesCountOrNull(),
        isRemoteEvent = ready.originalEvent?.isRemote() ?: false,
        exceptEventId = ready.originalEvent?.id,
    )
}
/**
 * This feeds the organizer list: at most one entry, the organizer, and it is always read-only.
 */
private fun buildOrganizerState(
    ready: EventUiState.Ready,
): AttendeesListIncomeState {
    return AttendeesListIncomeState(
        timeSettings = ready.timeSettings,
        attendees = listOfNotNull(ready.originalEvent?.organizer),
        isEditable = false,
        canInvite = false,
        totalCountFromServer = null,
        isRemoteEvent = ready.originalEvent?.isRemote() ?: false,
        exceptEventId = ready.originalEvent?.id,
    )
}
/**
 * This is true only for FULL_EDITING and CREATING. The when has no else, so adding an EditingLevel
 * value fails to compile here until it is mapped.
 */
private fun EditingLevel.canEditFields(): Boolean {
    return when (this) {
        EditingLevel.NOT_EDITING -> false
        EditingLevel.PERSONAL_DATA -> false
        EditingLevel.PUBLIC_ADDING -> false
        EditingLevel.INVITES_AND_PERSONAL_DATA -> false
        EditingLevel.FULL_EDITING -> true
        EditingLevel.CREATING -> true
    }
}
/**
 * This matches canEditFields but also allows INVITES_AND_PERSONAL_DATA, so invites can be possible
 * while field editing is not.
 */
private fun EditingLevel.canInvite(): Boolean {
    return when (this) {
        EditingLevel.NOT_EDITING -> false
        EditingLevel.PERSONAL_DATA -> false
        EditingLevel.PUBLIC_ADDING -> false
        EditingLevel.INVITES_AND_PERSONAL_DATA -> true
        EditingLevel.FULL_EDITING -> true
        EditingLevel.CREATING -> true
    }
}
/**
 * CREATING ignores the condition and always allows editing. FULL_EDITING returns the condition as
 * given.
 */
private fun EditingLevel.canEdit(condition: Boolean): Boolean {
    return when (this) {
        EditingLevel.NOT_EDITING -> false
        EditingLevel.PERSONAL_DATA -> false
        EditingLevel.PUBLIC_ADDING -> false
        EditingLevel.INVITES_AND_PERSONAL_DATA -> false
        EditingLevel.FULL_EDITING -> condition
        EditingLevel.CREATING -> true
    }
}
/**
 * This is true whenever syncStatus is not one of syncedStatuses(). It decides both isRemoteEvent
 * and whether server attendee totals are used.
 */
private fun CalendarEvent.isRemote(): Boolean {
    return syncStatus !in CalendarEvent.SyncStatus.syncedStatuses()
}

/*
 * Builds a ParticipantsViewModel for one EventEditViewModel by resolving dependencies from a Koin
 * container and creating five AttendeesViewModel lists: creator, organizer, required, optional and
 * moderator. Each list reads the editor's screenStateFlow through its own builder function, which
 * turns a ready screen state into an AttendeesListIncomeState. Each list also gets an
 * AttendeesListLoader tied to one attendee role. The lists share the network state, repositories
 * and the currentUserEmail and eventId StateFlows, and every flow runs in the editor's
 * viewModelScope, so all of it is cancelled together with the editor. The private EditingLevel
 * extensions decide whether each list allows adding and deleting.
 */
package app.attendees2

import androidx.lifecycle.viewModelScope
import app.analytics.sheets.ParticipantsAnalytics
import app.attendees.AttendeesViewModel
import app.attendees.AttendeesListIncomeState
import app.calendar.events.EventApiRepository as EventRepository
import app.calendar4.NetworkListener
import app.email.GetUsersInfoUseCase
import app.eventtime.EventEditViewModel
import app.eventtime.EventUiState
import app.localization.MonthSymbols
import app.session.SessionSource
import app.veltevan.moderators.ModeratorAdditionGuard
import app.util3.EditingLevel
import org.koin.core.qualifier.named
import availability.AvailabilityProvider
import avatar.SocialAvatarsRepository
import calendar.event.CalendarEvent
import data.repository.EventGetInfoUseCase
import org.koin.core.Koin
import app.time.period.ZoneId
import calendar.event.hasRecurrence
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import social.avatars2.AvatarLoader

/**
 * The Resolver captures this container, so dependency lookups and list construction happen on
 * every resolve call, each giving a new set of lists for the given editor.
 */
fun Koin.viewModelFactory(): Resolver {
    return Resolver { viewModel -> createParticipantsViewModel(this, viewModel) }
}

private fun createParticipantsViewModel(container: Koin, viewModel: EventEditViewModel): ParticipantsViewModel {
    // Lookups are untyped and then cast, so a binding of another type fails here with
    // ClassCastException when the factory runs, not at compile time.
    val monthSymbols = container.get<Any>(MonthSymbols::class, null, null) as MonthSymbols
    val sessionSource = container.get<Any>(SessionSource::class, null, null) as SessionSource
    // The SdkStatus binding is found by its Config qualifier, and only its networkState is kept
    // and shared by all five lists.
    val networkState = (container.get<Any>(SdkStatus::class, named(SdkDependencies.Config.name), null) as SdkStatus).networkState
    val availabilityProvider = container.get<Any>(AvailabilityProvider::class, null, null) as AvailabilityProvider
    val eventGetInfoUseCase = container.get<Any>(EventGetInfoUseCase::class, null, null) as EventGetInfoUseCase
    val avatarRepository = container.get<Any>(SocialAvatarsRepository::class, null, null) as SocialAvatarsRepository
    val eventRepository = container.get<Any>(EventRepository::class, null, null) as EventRepository
    val usersInfoUseCase = container.get<Any>(GetUsersInfoUseCase::class, null, null) as GetUsersInfoUseCase
    val networkListener = container.get<Any>(NetworkListener::class, null, null) as NetworkListener
    // The element type of this cast is unchecked at runtime, so a StateFlow of another value type
    // would fail only when a ZoneId is read.
    val timeZoneFlow = container.get<Any>(StateFlow::class, named(SdkDependencies.SdkTimeZone.name), null) as StateFlow<ZoneId>
    // Eagerly started, so .value is current even with no collectors. The moderator builder relies
    // on this when it reads currentUserEmail.value. It stays null until a session emits, and also
    // while there is no user state.
    val currentAccount = sessionSource.userStateOf
        .map { it?.passport }
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, null)
    val currentUserEmail = currentAccount
        .map { it?.email }
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, null)
    // Stays null until the screen state is ready with an event; the attendees lists receive it
    // alongside their state.
    val eventId = viewModel.screenStateFlow
        .map { state -> state.ready?.event?.id }
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, null)

    // Screen states that are not ready map to null. distinctUntilChanged drops repeated equal
    // states, so edits that leave this list's inputs unchanged do not push a new state.
    val creatorState = viewModel.screenStateFlow
        .map { state -> state.ready?.let(::buildBlankState) }
        .distinctUntilChanged()
    val creatorScope = viewModel.viewModelScope
    // resolveEventId() is evaluated once here, and the loader's attendee role is fixed at
    // construction.
    val creatorLoader = AttendeesListLoader(viewModel.resolveEventId(), CalendarEvent.AttendeeRole.CREATOR, viewModel.viewModelScope, networkState, availabilityProvider, eventGetInfoUseCase)
    // The analytics and avatar loader are looked up separately for each list; the same pattern
    // repeats for the other four lists.
    val creatorAnalytics = container.get<Any>(ParticipantsAnalytics::class, null, null) as ParticipantsAnalytics
    val creatorAvatarLoader = container.get<Any>(AvatarLoader::class, null, null) as AvatarLoader
    val creatorList = AttendeesViewModel(
        creatorState, eventId, creatorScope, monthSymbols, eventRepository, usersInfoUseCase, currentUserEmail,
        creatorLoader, networkState, networkListener, avatarRepository, creatorAvatarLoader, timeZoneFlow, creatorAnalytics,
    )

    val organizerState = viewModel.screenStateFlow
        .map { state -> state.ready?.let(::buildOrganizerState) }
        .distinctUntilChanged()
    val organizerScope = viewModel.viewModelScope
    val organizerLoader = AttendeesListLoader(viewModel.resolveEventId(), CalendarEvent.AttendeeRole.ORGANIZER, viewModel.viewModelScope, networkState, availabilityProvider, eventGetInfoUseCase)
    val organizerAnalytics = container.get<Any>(ParticipantsAnalytics::class, null, null) as ParticipantsAnalytics
    val organizerAvatarLoader = container.get<Any>(AvatarLoader::class, null, null) as AvatarLoader
    val organizerList = AttendeesViewModel(
        organizerState, eventId, organizerScope, monthSymbols, eventRepository, usersInfoUseCase, currentUserEmail,
        organizerLoader, networkState, networkListener, avatarRepository, organizerAvatarLoader, timeZoneFlow, organizerAnalytics,
    )

    val requiredState = viewModel.screenStateFlow
        .map { state -> state.ready?.let(::buildFullState) }
        .distinctUntilChanged()
    val requiredScope = viewModel.viewModelScope
    val requiredLoader = AttendeesListLoader(viewModel.resolveEventId(), CalendarEvent.AttendeeRole.REQUIRED, viewModel.viewModelScope, networkState, availabilityProvider, eventGetInfoUseCase)
    val requiredAnalytics = container.get<Any>(ParticipantsAnalytics::class, null, null) as ParticipantsAnalytics
    val requiredAvatarLoader = container.get<Any>(AvatarLoader::class, null, null) as AvatarLoader
    val requiredList = AttendeesViewModel(
        requiredState, eventId, requiredScope, monthSymbols, eventRepository, usersInfoUseCase, currentUserEmail,
        requiredLoader, networkState, networkListener, avatarRepository, requiredAvatarLoader, timeZoneFlow, requiredAnalytics,
    )

    val optionalState = viewModel.screenStateFlow
        .map { state -> state.ready?.let(::buildPersonalState) }
        .distinctUntilChanged()
    val optionalScope = viewModel.viewModelScope
    val optionalLoader = AttendeesListLoader(viewModel.resolveEventId(), CalendarEvent.AttendeeRole.OPTIONAL, viewModel.viewModelScope, networkState, availabilityProvider, eventGetInfoUseCase)
    val optionalAnalytics = container.get<Any>(ParticipantsAnalytics::class, null, null) as ParticipantsAnalytics
    val optionalAvatarLoader = container.get<Any>(AvatarLoader::class, null, null) as AvatarLoader
    val optionalList = AttendeesViewModel(
        optionalState, eventId, optionalScope, monthSymbols, eventRepository, usersInfoUseCase, currentUserEmail,
        optionalLoader, networkState, networkListener, avatarRepository, optionalAvatarLoader, timeZoneFlow, optionalAnalytics,
    )

    // Moderator editing depends on whether the current user is the organizer
    val moderatorState = viewModel.screenStateFlow
        .map { state -> state.ready?.let { buildSelectedState(it, currentUserEmail.value) } }
        .distinctUntilChanged()
    // The moderator flow above reads currentUserEmail.value only when a screen state arrives, so a
    // change of user email alone does not recompute canAdd or canDelete until the next screen
    // state.
    val moderatorScope = viewModel.viewModelScope
    val moderatorLoader = AttendeesListLoader(viewModel.resolveEventId(), CalendarEvent.AttendeeRole.MODERATOR, viewModel.viewModelScope, networkState, availabilityProvider, eventGetInfoUseCase)
    val moderatorAnalytics = container.get<Any>(ParticipantsAnalytics::class, null, null) as ParticipantsAnalytics
    val moderatorAvatarLoader = container.get<Any>(AvatarLoader::class, null, null) as AvatarLoader
    // Only the moderator list receives this guard as an extra constructor argument.
    val moderatorAdditionGuard = container.get<Any>(ModeratorAdditionGuard::class, null, null) as ModeratorAdditionGuard
    val moderatorList = AttendeesViewModel(
        moderatorState, eventId, moderatorScope, monthSymbols, eventRepository, usersInfoUseCase, currentUserEmail,
        moderatorLoader, networkState, networkListener, avatarRepository, moderatorAvatarLoader, timeZoneFlow, moderatorAnalytics,
        moderatorAdditionGuard,
    )

    // GetUsersInfoUseCase is resolved a second time for the parent view model, which also receives
    // currentAccount rather than just the email.
    val participantsScope = viewModel.viewModelScope
    val participantsUsersInfoUseCase = container.get<Any>(GetUsersInfoUseCase::class, null, null) as GetUsersInfoUseCase
    return ParticipantsViewModel(
        creatorList, organizerList, requiredList, optionalList, moderatorList,
        participantsUsersInfoUseCase, participantsScope, currentAccount,
    )
}
/**
 * Source for the required list. Delete needs FULL_EDITING or CREATING, while add is also allowed
 * in INVITES_AND_PERSONAL_DATA. The server total is passed only for remote events, so a pending
 * local event gives null. With no event, the list is empty and isRemote is false.
 */
private fun buildFullState(ready: EventUiState.Ready): AttendeesListIncomeState {
    val currentEvent = ready.event
    return AttendeesListIncomeState(
        timeState = ready.timeRange,
        attendees = currentEvent?.attendees ?: emptyList(),
        canDelete = ready.editMode.canEditFields(),
        canAdd = ready.editMode.canInvite(),
        totalAttendeesCount = currentEvent?.takeIf { it.isRemote() }?.totalAttendeesCount,
        isRemote = currentEvent?.isRemote() ?: false,
        exceptEventId = currentEvent?.id,
    )
}
/**
 * Source for the creator list, which is always read-only. listOfNotNull yields an empty list when
 * there is no event or no creator.
 */
private fun buildBlankState(ready: EventUiState.Ready): AttendeesListIncomeState {
    return AttendeesListIncomeState(
        timeState = ready.timeRange,
        attendees = listOfNotNull(ready.event?.creator),
        canDelete = false,
        canAdd = false,
        totalAttendeesCount = null,
        isRemote = ready.event?.isRemote() ?: false,
        exceptEventId = ready.event?.id,
    )
}
/**
 * Source for the moderator list. Example: FULL_EDITING on a recurring event with organizer email
 * a. If the user is a, isOtherOrganizer is false, so canEdit(true) gives true. If the user is b,
 * it gives false. If currentUserEmail is null while the organizer has an email, isOtherOrganizer
 * is true.
 */
private fun buildSelectedState(
    ready: EventUiState.Ready,
    currentUserEmail: String?,
): AttendeesListIncomeState {
    // This is true only when the event has an organizer email that differs from the current
    // user's. A missing organizer, organizer email or user email never counts as another
    // organizer. The !! cannot throw because the left side has already shown event is
    // non-null.
    val isOtherOrganizer = ready.event?.organizer?.email != null &&
        ready.event!!.organizer?.email != currentUserEmail
    return AttendeesListIncomeState(
        timeState = ready.timeRange,
        attendees = ready.event?.moderators ?: emptyList(),
        canDelete = ready.editMode.let {
            // canDelete and canAdd use the same expression, so they always match. A non-recurring
            // event under FULL_EDITING gives false, and CREATING gives true regardless.
            it.canEdit(ready.event?.hasRecurrence == true && !isOtherOrganizer)
        },
        canAdd = ready.editMode.let {
            it.canEdit(ready.event?.hasRecurrence == true && !isOtherOrganizer)
        },
        totalAttendeesCount = null,
        isRemote = ready.event?.isRemote() ?: false,
        exceptEventId = ready.event?.id,
    )
}
/**
 * Source for the optional list, with the same permissions as the required list. The remote total
 * comes from totalOptionalAttendeesCount.
 */
private fun buildPersonalState(ready: EventUiState.Ready): AttendeesListIncomeState {
    return AttendeesListIncomeState(
        timeState = ready.timeRange,
        attendees = ready.event?.optionalAttendees ?: emptyList(),
        canDelete = ready.editMode.canEditFields(),
        canAdd = ready.editMode.canInvite(),
        totalAttendeesCount = ready.event?.takeIf { it.isRemote() }?.totalOptionalAttendeesCount,
        isRemote = ready.event?.isRemote() ?: false,
        exceptEventId = ready.event?.id,
    )
}
/**
 * Source for the organizer list, which is read-only. It is empty when the event or its organizer
 * is null.
 */
private fun buildOrganizerState(
    ready: EventUiState.Ready,
): AttendeesListIncomeState {
    return AttendeesListIncomeState(
        timeState = ready.timeRange,
        attendees = listOfNotNull(ready.event?.organizer),
        canDelete = false,
        canAdd = false,
        totalAttendeesCount = null,
        isRemote = ready.event?.isRemote() ?: false,
        exceptEventId = ready.event?.id,
    )
}
/**
 * True only for FULL_EDITING and CREATING. The when has no else branch, so a new EditingLevel
 * value must be handled here and in the two functions below before this compiles.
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
 * Same as canEditFields, except that INVITES_AND_PERSONAL_DATA may also invite.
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
 * FULL_EDITING defers to the caller's condition, while CREATING allows editing even when the
 * condition is false.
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
 * An event counts as remote unless its sync status is in pendingStates. This choice gates the
 * server attendee totals in the required and optional lists.
 */
private fun CalendarEvent.isRemote(): Boolean {
    return syncStatus !in CalendarEvent.SyncStatus.pendingStates
}

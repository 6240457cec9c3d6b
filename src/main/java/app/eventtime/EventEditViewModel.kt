/*
 * Drives the bottom sheet for creating, viewing and editing one calendar event, and keeps the
 * whole form in a single EventUiState flow that the UI observes. User actions go through
 * updateState, which merges only the fields passed and ignores edits while the state is Saving,
 * Closing or Deleted. Loading, saving, deleting, detaching and answering an invitation run as
 * coroutines that move the state through Loading, Saving, Error, LoadFailed, Closing and Deleted.
 * Lazily built helpers for attachments, time zones, repetition, attendees, availability, veltevan,
 * place, marks and reminders are fed flows derived from that state. Their change flags are merged
 * into hasUnsavedChanges, which enables saving and decides whether leaving asks for confirmation.
 * One-shot errors and save results go out through effects.
 */
package app.eventtime

import androidx.lifecycle.viewModelScope
import api.query.CurrentAccount
import app.analytics.sheets.AvailabilityListener
import app.analytics.sheets.AvailabilityStatusSheetAnalytics
import app.analytics.sheets.DecisionCommentaryAnalytics
import app.analytics.sheets.EventDescriptionAnalytics
import app.analytics.sheets.EventSheetAnalytics
import app.analytics.sheets.EventTimeAnalytics
import app.analytics.sheets.EventTitleAnalytics
import app.analytics.sheets.EventViewingAnalytics
import app.analytics.sheets.ParticipantsAnalytics
import app.analytics.sheets.VisibilityStatusAnalytics
import app.attachments2.AttachmentsHolderFactory as AttachmentHelperBuilder
import app.attachments2.AttachmentsHolder
import flow.combine.AvailabilityIntervalsViewModel
import flow.combine.FlowCombiner
import app.calendar4.NetworkType
import app.calendar4.ToastContent
import app.calendar4.NetworkListener as ToastService
import app.calendar4.toDangerToast
import app.calendar4.toSuccessToast
import app.userconfig.UserConfigUseCase
import settings.SettingsRepository
import decision.DecisionUiParams
import app.events2.ChangeUserDecisionParams
import app.util3.AccessLevel
import app.util3.AvailabilityStatus
import app.util3.DecisionStatus
import app.util3.EditingLevel
import app.util3.CalendarUtils
import app.editing.resolveEditMode
import app.util3.toApiStatus as toApiAvailability
import app.util3.toModelVisibility as toApiConferenceType
import app.util3.toApiAnswer as toApiDecision
import app.util3.fromApiAnswer
import app.email2.EmailParams
import app.email2.EmailSender
import app.sync5.SyncAction as UserDecisionUseCase
import app.event.delete.EventDeleteUseCase
import app.event.detach.EventDetachUseCase
import data.repository.EventGetInfoUseCase
import app.event.resync.EventResyncUseCase
import app.event.update.EventUpdateUseCase
import app.calendar.domain.HostResolver
import events.model.EventInitialModel
import layers.flow.ObserveLayersUseCase
import app.layers.ui.LayerUi
import app.layers.ui.toLayerUi
import app.links.LinkHandler as ClipboardHandler
import app.links.UriHandler
import app.links.UrlHandler
import app.localization.LocalizedString as CommonStrings
import app.localization.MonthSymbols as TranslationsUseCase
import app.logging.Logger
import app.marks.MarkUi
import app.marks.EventStateFactory as MarksBuilder
import app.marks.EventEditViewModel as MarksHolder
import app.meetingroom.MeetingRoomParams
import app.meetingroom.MeetingRoomTapListener
import app.availability2.AvailabilityIntervalsParams
import app.attendees2.ParticipantsViewModel
import app.attendees2.Resolver
import app.attendees2.addAttendee
import app.attendees2.setOrganizerDecision
import app.attendees.UsersChange as ListLoadState
import app.meetingroom2.MeetingRoomViewModel
import app.meetingroom2.MeetingRoomViewModelFactory
import app.meetingroom.LocationsResult
import app.meetingroom.Availability as RoomsCheckResult
import app.meetingroom.toRequestModel as toAttendee
import app.meetingroom.toRoomModel as toMeetingRoom
import app.reminders.util.remindersFor
import app.lordania.RepeatState
import app.lordania.RepeatFlowFactory
import app.lordania.RepeatViewModel
import calendar.event.CalendarEvent.Repetition
import app.repository.UserSettingsRepository
import app.flowsource.FlowSource
import app.links.EventUrlSource
import app.strings.AvailabilityIntervalsText
import app.strings.CalendarText
import app.strings.ParticipantsStrings
import app.strings.RepeatStrings
import app.strings.UserDecisionStrings
import app.veltevan.moderators.VeltevanEventUiParams
import app.veltevan.moderators.VeltevanEventViewModel
import app.veltevan.VeltevanEventViewModelFactory
import app.text.UnicodeBase
import app.timezone.ui.parseZoneOrNull
import app.timezone4.TimeZoneViewModel
import app.ui.factory.ComponentFactory
import app.ui.factory.RemindersHolder
import app.ui.factory.RemindersHolderDependencies
import app.eventtime.toReminderModel as toApiReminder
import app.users.UserTapListener as AttendeeTapListener
import app.users.UserTapParams as AttendeeTapParams
import app.userevent.EventFactory
import app.visibility.EventVisibility
import app.visibility.toParticipantVisibility as toApiVisibility
import calendar.event.CalendarEvent
import calendar.event.EventId
import calendar.event.hasRecurrence
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import app.attendees.AttendeesListUiState
import app.participants.GuestsState

// True when either of the first two flags is set and the third one is not
private fun combineFlags(
    first: Flow<Boolean>,
    second: Flow<Boolean>,
    third: Flow<Boolean>
): Flow<Boolean> =
    combine(first, second, third) { firstSet, secondSet, thirdSet ->
        (secondSet || firstSet) && !thirdSet
    }

// Asks for confirmation when forced; otherwise clears the refresh request before loading
private fun EventEditViewModel.loadDetailsOf(force: Boolean) {
    // Runs in viewModelScope, so the confirmation wait and the reload outlive the caller and stop
    // only when the view model is cleared.
    viewModelScope.launch {
        if (force) {
            // A forced reload first waits for any running save to end, then goes ahead only if no
            // helper or form field reports a change; otherwise the reload is skipped and the
            // user's edits stay.
            val confirmed = awaitConfirmation()
            if (!confirmed) return@launch
        } else {
            // An unforced reload clears the pending refresh request before loading, so the request
            // flag never stays set after the data has been reloaded.
            refreshState.value = false
        }
        // Passing false keeps the current form on screen while the event is fetched again, instead
        // of switching to the Loading state.
        forceLoadDetails(false)
    }
}

/**
 * Emits null while the state carries no ready form; the availability section drops those nulls
 * before using the start time.
 */
private val Flow<EventUiState>.eventDateTime
    get() = map { ui -> ui.ready?.timeRange?.startTime }

/**
 * Emits null while no form is ready; the availability section filters those nulls out, as it does
 * for the start time.
 */
private val Flow<EventUiState>.endDateTime
    get() = map { ui -> ui.ready?.timeRange?.endTime }

// Emits true if the availability-status settings were touched or the event has no moderators
private val Flow<EventUiState>.unwrapReadyWhenLoaded: Flow<Boolean>
    get() = map { value ->
        value.ready?.let { ready ->
            ready.isAvailabilityChanged ||
                ready.event?.moderators?.isEmpty() == true  // reading null as false
        } ?: false
    }

/**
 * An empty guest list yields false, so the availability section sees the event as not busy until
 * at least one guest is marked Busy.
 */
private val Flow<List<GuestsState.User>>.busyFlag: Flow<Boolean>
    get() = map { guests ->
        guests.any { it.availability == GuestsState.Availability.Busy }
    }

// True when there is no first guest or it belongs to the same organization
private val Flow<AttendeesListUiState>.isSameOrganizationFlow: Flow<Boolean>
    get() = map { state ->
        val guest = state.attendees.firstOrNull()
        // An empty attendee list therefore counts as same organization; only the first attendee's
        // membership is checked, whatever the others are.
        guest == null || guest.membership == GuestsState.OrganizationMembership.SameOrganization
    }

/**
 * Any state without a ready form maps to false, so the availability section treats a loading or
 * failed event as not running.
 */
private val Flow<EventUiState>.isRunningFlow: Flow<Boolean>
    get() = map { ui -> ui.ready?.hasEventFromAttendees ?: false }

/**
 * The feature flag is read at the moment the list emits, so switching the flag alone produces no
 * new value until the list changes again. An empty list always yields false.
 */
private fun EventEditViewModel.nonEmptyWhenEnabled(source: Flow<List<*>>): Flow<Boolean> =
    source.map { items -> items.isNotEmpty() && isEnabledState.value }


/**
 * A null eventId means a new event is being created. eventDataId is passed as the instance start
 * to every load, ownerId and requestedDecision drive checkInvitation, initialBusy seeds the series
 * flag, and initialModel prefills a new form. FlowPreview is opted into for debounce on the layer
 * list.
 */
@OptIn(FlowPreview::class)
class EventEditViewModel(
    private val eventId: EventId?,
    private val eventDataId: Long?,
    initialStart: Instant?,
    private val ownerId: Long?,
    private val requestedDecision: CalendarEvent.Decision?,
    private val eventUpdateUseCase: EventUpdateUseCase,
    private val eventCreateUseCase: EventFactory,
    private val eventGetInfoUseCase: EventGetInfoUseCase,
    private val eventDeleteUseCase: EventDeleteUseCase,
    private val eventDetachUseCase: EventDetachUseCase,
    private val eventResyncUseCase: EventResyncUseCase,
    private val userDecisionUseCase: UserDecisionUseCase,
    internal val translationsUseCase: TranslationsUseCase,
    private val timeZone: StateFlow<TimeZone>,
    private val currentAccount: StateFlow<CurrentAccount?>,
    observeLayersUseCase: ObserveLayersUseCase,
    attachmentHelperBuilder: AttachmentHelperBuilder,
    timezonesHelperBuilder: TimezonesHelperBuilder,
    remindersBuilder: ComponentFactory,
    repeatOptionsBuilder: RepeatFlowFactory,
    attendeesEventBuilder: Resolver,
    availabilityIntervalsSectionBuilder: FlowCombiner,
    veltevanEventBuilder: VeltevanEventViewModelFactory,
    marksBuilder: MarksBuilder,
    eventPlaceBlockHolderBuilder: MeetingRoomViewModelFactory,
    private val toastService: ToastService,
    private val eventShareLinkUseCase: EventUrlSource,
    private val appHostUseCase: HostResolver,
    private val copyToClipboardUseCase: ClipboardHandler,
    private val showLocationUseCase: UriHandler,
    private val openDeepLinkUseCase: UrlHandler,
    private val sendEmailUseCase: EmailSender,
    private val tapUserUseCase: AttendeeTapListener,
    private val tapMeetingRoomsUseCase: MeetingRoomTapListener,
    private val reportEventUseCase: EventSheetAnalytics,
    private val reportEventViewingUseCase: EventViewingAnalytics,
    private val reportAvailabilityStatusUseCase: AvailabilityStatusSheetAnalytics,
    private val reportDecisionUseCase: DecisionCommentaryAnalytics,
    private val reportVisibilityStatusUseCase: VisibilityStatusAnalytics,
    private val reportTitleUseCase: EventTitleAnalytics,
    private val reportDescriptionUseCase: EventDescriptionAnalytics,
    private val reportTimeRangeUseCase: EventTimeAnalytics,
    private val reportParticipantsUseCase: ParticipantsAnalytics,
    private val userConfigUseCase: UserConfigUseCase,
    private val userSettingsUseCase: FlowSource,
    private val userSettingsRepository: UserSettingsRepository,
    private val networkState: StateFlow<NetworkType>,
    private val availabilityIntervalsReportUseCase: AvailabilityListener,
    private val debugPanelDataSource: SettingsRepository,
    initialBusy: Boolean?,
    initialModel: EventInitialModel?,
) : BaseViewModel() {

    // Set once the whole recurring series has been loaded for editing
    private var seriesLoaded: Boolean = false

    // Starts from initialBusy. editSeries sets it to true and onEditSingleInstance to false;
    // resolveApplyToSeries returns it as the apply-to-series value, and fetchEvent reloads the
    // whole series when it is true. Null means neither choice has been made.
    private val busyState: MutableStateFlow<Boolean?> = MutableStateFlow(initialBusy)
    private val busyFlow: StateFlow<Boolean?> = busyState.asStateFlow()
    // No replay and two extra slots with DROP_OLDEST, so emit never suspends: effects emitted
    // while nothing collects are lost, and a slow collector sees only the two newest.
    private val eventEffects = MutableSharedFlow<EventEditEffect>(
        replay = 0,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // A new event gets a ready form built at once from initialModel and initialStart; an existing
    // one starts as Loading until fetchEvent replaces it.
    private val screenState: MutableStateFlow<EventUiState> = MutableStateFlow(
        if (eventId == null) {
            EventUiState.create(
                translationsUseCase,
                userConfigUseCase,
                timeZone,
                networkState.value,
                initialStart,
                initialModel
            )
        } else {
            EventUiState.Loading
        }
    )
    val screenStateFlow: StateFlow<EventUiState> = screenState.asStateFlow()

    // Configs whose owner flag is null are filtered out, so the value stays false until a config
    // with a non-null owner flag arrives. Eager sharing starts collection at construction.
    private val isOwnerState: StateFlow<Boolean> = userConfigUseCase.config
        .map { it?.isOwner }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // The initial value is read from the account synchronously, so the first read is correct
    // before the eager collection has produced anything; a null account or null flag gives false.
    val sharedEvents: StateFlow<Boolean> = currentAccount
        .map { it?.passport?.isCorp }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, currentAccount.value?.passport?.isCorp == true)

    // Reads one debug panel setting and holds true only when the stored value is exactly true; any
    // other or missing value gives false.
    private val hasChanges: StateFlow<Boolean> = debugPanelDataSource.observe("Задачи (restart required)")
        .map { it == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Holds the event's own time zone when a ready form has one, otherwise the user's zone as read
    // at that moment. It feeds the availability section and the meeting-time finder.
    private val canEditState: StateFlow<TimeZone> = screenState
        .map { it.ready?.timeRange?.eventTimeZone ?: timeZone.value }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, timeZone.value)

    // Each helper is created on first access and receives this view model. Several are reached
    // during construction through unsavedChanges, so lazy here does not delay them past the
    // constructor.
    val attachmentHelper: AttachmentsHolder by lazy { attachmentHelperBuilder.create(this) }
    val timezonesHelper: TimeZoneViewModel by lazy { timezonesHelperBuilder.create(this) }
    // The repeat helper starts from the repetition rule of initialModel; for an existing event
    // that value is null.
    val repeatOptionsHelper: RepeatViewModel by lazy { repeatOptionsBuilder.create(this, initialModel?.repetitionRule) }
    val attendeesHelper: ParticipantsViewModel by lazy { attendeesEventBuilder.resolve(this) }
    // Built only on first access, since unsavedChanges does not touch it. It gets all attendees, a
    // busy flag, the event zone, the start and end of the ready form, the real event id, whether
    // optional attendees count, the expanded state and whether the event is running.
    val availabilityHelper: AvailabilityIntervalsViewModel by lazy {
        availabilityIntervalsSectionBuilder.create(
            attendeesHelper.allAttendees,
            attendeesHelper.attendees.uiState.map { it.attendees }.busyFlag,
            canEditState,
            timeZone,
            screenState.eventDateTime.filterNotNull(),
            screenState.endDateTime.filterNotNull(),
            viewModelScope,
            eventId?.realId,
            nonEmptyWhenEnabled(attendeesHelper.optionalAttendees.usersState.filterNotNull()),
            attendeesHelper.expandedState,
            screenState.isRunningFlow
        )
    }
    // Fed the link flag, access level, link, moderation flag and same-organization flag, each with
    // repeats removed. A missing initialModel turns both the add-link and broadcast switches off.
    val veltevanHelper: VeltevanEventViewModel by lazy {
        veltevanEventBuilder.create(
            viewModelScope,
            screenStateFlow.map { it.ready?.hasVeltevanLink == true }.distinctUntilChanged(),
            screenStateFlow.map { it.ready?.event?.conferenceSettings?.accessLevel?.value }.distinctUntilChanged(),
            screenStateFlow.map { it.ready?.event?.conferenceSettings?.veltevanLink }.distinctUntilChanged(),
            screenStateFlow.unwrapReadyWhenLoaded.distinctUntilChanged(),
            attendeesHelper.attendees.uiState.isSameOrganizationFlow.distinctUntilChanged(),
            initialModel?.addVeltevanLink ?: false,
            initialModel?.isBroadcast ?: false
        )
    }
    // Receives the repeat helper, so building the place helper also builds the repeat helper if
    // that has not happened yet.
    val placeHelper: MeetingRoomViewModel by lazy { eventPlaceBlockHolderBuilder.create(this, repeatOptionsHelper) }
    val marksHelper: MarksHolder by lazy {
        // Exposes the chosen location's name as a state that starts at the empty location's name,
        // so the marks helper has a value before the place helper emits.
        val placeDetails = placeHelper.uiState
            .map { it.location.name }
            .stateIn(viewModelScope, SharingStarted.Eagerly, LocationsResult.Location.EMPTY.name)
        // The marks helper gets the ready form without nulls or repeats, the series flag, and two
        // callbacks: onMarksChanged loads the series then saves, and save is called directly.
        marksBuilder.createState(
            viewModelScope,
            initialModel?.uiMarkId,
            screenStateFlow.map { it.ready }.filterNotNull().distinctUntilChanged(),
            busyFlow,
            ::onMarksChanged,
            ::save,
            placeDetails
        )
    }

    // Read twice: layerItems keeps it collected, and loadEventData takes only its first emission
    // when fetching an event.
    private val layersFlow: Flow<List<app.calendar.layer.CalendarLayer>?> = observeLayersUseCase.observe()

    // The 50 ms debounce merges bursts of layer updates into one. Example: layers [A default, B]
    // with no layerId or initialLayerId on the form set both to A. If no ready form exists, or a
    // save is running, updateState drops the update.
    private val layerItems: StateFlow<List<LayerUi>> = layersFlow
        .map { layers -> layers?.map { it.toLayerUi(translationsUseCase) } ?: emptyList() }
        .debounce(50L)
        .onEach { layers ->
            val layerId = screenStateFlow.value.ready?.layerId
            // Without a stored initial layer the default one from the list is used
            val initialLayerId = screenStateFlow.value.ready?.initialLayerId
                ?: layers.firstOrNull { it.isDefault == true }?.id
            // Passing layerId while CREATING also makes updateState call applyDefaults, so the
            // defaults of the chosen layer are reapplied.
            updateState(layers = layers, layerId = layerId ?: initialLayerId, initialLayerId = initialLayerId)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val effects: SharedFlow<EventEditEffect> = eventEffects.asSharedFlow()

    private val scopedScreenState = ScopedFlowImpl(viewModelScope, screenStateFlow)
    private val scopedEffects = ScopedFlowImpl(viewModelScope, effects)

    // Reminders are editable whenever editMode is set and not NOT_EDITING. The all-day flag has
    // repeats removed before null is mapped to false, so a missing time range counts as not
    // all-day.
    val remindersHelper: RemindersHolder by lazy {
        remindersBuilder.create(
            RemindersHolderDependencies(
                screenState.map { it.ready?.initialReminders.orEmpty().map { it.toReminderUi() } },
                screenState.map { it.ready?.editMode.let { mode -> mode != null && mode != EditingLevel.NOT_EDITING } },
                screenState.map { it.ready?.timeRange?.isAllDay }.distinctUntilChanged().map { it == true },
                viewModelScope,
                currentAccount.map { it?.passport?.isCorp == true }
            )
        )
    }

    // True when any of the eleven flows is true. combine emits nothing until every flow has
    // emitted once, so the value stays false until then. Reading these helpers here creates them
    // during construction.
    private val unsavedChanges: StateFlow<Boolean> = run {
        val flows = arrayOf<Flow<Boolean>>(
            timezonesHelper.isUserTzDiffers(),
            remindersHelper.hasChanges,
            repeatOptionsHelper.hasChanges,
            attachmentHelper.hasChanges,
            attendeesHelper.attendees.getCanLoadMore(),
            attendeesHelper.optionalAttendees.getCanLoadMore(),
            attendeesHelper.moderators.getCanLoadMore(),
            veltevanHelper.hasPendingChanges,
            marksHelper.hasChanges,
            placeHelper.reserveEnabled,
            screenStateFlow.map { it.ready?.isFormChanged == true }.distinctUntilChanged()
        )
        // Example: if only the reminders helper reports true and the other ten report false, the
        // result is true; it drops back to false only when all eleven are false.
        combine(*flows) { values -> values.any { it } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }
    val hasUnsavedChanges: StateFlow<Boolean> = unsavedChanges

    // A reload of the event asked for while the form is open (see loadDetailsOf).
    internal val refreshState = MutableStateFlow(false)

    // Whether optional participants may be taken into account when looking for a meeting time.
    internal val isEnabledState: StateFlow<Boolean> = userConfigUseCase.config
        .map { it?.featureFlags?.isEnableConsiderOptionalParticipants == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // A forced reload waits for a running save and goes ahead only when no edit would be lost.
    internal suspend fun awaitConfirmation(): Boolean {
        // Suspends until the state leaves Saving and returns at once if no save is running;
        // unsavedChanges is read only afterwards, so the answer reflects the state after the save.
        screenState.first { it !is EventUiState.Saving }
        // Returns true only when nothing is unsaved, which is what allows the forced reload to go
        // ahead.
        return !unsavedChanges.value
    }

    // The id comes from resolveEventId, so an event created in this session reloads under its
    // loaded id. With no id at all this resets the form to new-event defaults instead of loading.
    internal fun forceLoadDetails(showLoading: Boolean) {
        loadEventData(resolveEventId(), eventDataId, showLoading)
    }

    // The order below matters: the open-new report reads the initial Ready state, and the first
    // load must be started before the combine chains begin to observe the helpers.
    init {
        // Only a new event starts in CREATING, because an existing one is still Loading at this
        // point.
        if (screenState.value.ready?.editMode == EditingLevel.CREATING) {
            reportEventUseCase.trackOpenNew(timeZone.value)
        }
        // Only the first load checks the invitation, so a decision requested by a link is applied
        // at most once per view model.
        loadEventData(resolveEventId(), eventDataId, checkInvitation = true)

        // Saving is allowed only when the title is not blank, something has changed, and the
        // attachments state reports no file attachments; repeats are removed so updateState runs
        // only on a real change.
        combine(
            screenStateFlow.map { it.ready?.title?.isNotBlank() == true },
            hasUnsavedChanges,
            attachmentHelper.state.map { it.hasFileAttachments }
        ) { titleValid, changed, uploading -> titleValid && changed && !uploading }
            .distinctUntilChanged()
            .onEach { updateState(canSave = it) }
            .launchIn(viewModelScope)

        // A toast appears when either full attendee list fails to load, unless the whole event is
        // still loading or failed to load, in which case its own error covers it.
        combine(
            attendeesHelper.attendees.fullListLoader.state,
            attendeesHelper.optionalAttendees.fullListLoader.state
        ) { attendeesState, subscribersState ->
            val hasError = attendeesState is ListLoadState.Failed || subscribersState is ListLoadState.Failed
            // Both lazy checks are read only when hasError is true, because && skips the rest once
            // hasError is false.
            val notLoading by lazy { screenState.value !is EventUiState.Loading }
            val notLoadFailed by lazy { screenState.value !is EventUiState.LoadFailed }
            hasError && notLoading && notLoadFailed
        }
            .distinctUntilChanged()
            .filter { it }
            .onEach {
                val toast = translationsUseCase.getSymbol(ParticipantsStrings.FullListLoadError).toDangerToast()
                toastService.onNetworkChanged(toast)
            }
            .launchIn(viewModelScope)

        // The task block is shown only to owners, once the attendees' full list has loaded and
        // there are no optional attendees.
        combine(
            attendeesHelper.attendees.fullListLoader.state.map { it is ListLoadState.Loaded },
            attendeesHelper.optionalAttendees.usersState.map { it.isNullOrEmpty() },
            isOwnerState
        ) { loaded, noSubscribers, enabled -> enabled && loaded && noSubscribers }
            .distinctUntilChanged()
            .onEach { visible ->
                val ready = screenState.value as? EventUiState.Ready ?: return@onEach
                // The copy is built from the snapshot taken above, not from the value passed to
                // update, so it writes back exactly the state read at the check.
                screenState.update { ready.copy(isTaskBlockVisible = visible) }
            }
            .launchIn(viewModelScope)

        // Adds the participants and location from initialModel; the location is set with no
        // meeting rooms and only when one was given.
        viewModelScope.launch {
            attendeesHelper.attendees.addByEmails(initialModel?.participants)
            initialModel?.location?.let { location ->
                placeHelper.updateLocation(LocationsResult.Location(location), emptyList())
            }
        }

        // A network change that arrives while saving or closing is dropped by updateState, so the
        // form's network state catches up only at the next emission.
        networkState
            .onEach { updateState(networkState = it) }
            .launchIn(viewModelScope)
    }

    // A stored event is updated either as a whole series, when editSeries loaded it, or as a
    // single occurrence; without any id a new event is created. Every exception goes to
    // onSaveFailed.
    private suspend fun saveEvent(ready: EventUiState.Ready, closeAfterSave: Boolean) {
        val result = runCatching {
            val currentId = resolveEventId()
            val veltevan = createEventInfo(veltevanHelper)
            if (currentId != null) {
                if (seriesLoaded) {
                    // A series update prefers the constructor's id, falling back to the current
                    // one only when the view model was opened without an id.
                    updateSeries(eventId ?: currentId, ready, veltevan)
                } else {
                    updateEvent(currentId, ready, veltevan)
                }
            } else {
                createEvent(ready, veltevan)
            }
        }
        val error = result.exceptionOrNull()
        if (error == null) {
            onSaveSucceeded(ready, closeAfterSave)
        } else {
            onSaveFailed(ready, error)
        }
    }

    // Does nothing without an id, a ready form or a loaded event. Unlike save, it never enters
    // Saving, so the form stays editable while the call runs.
    private fun detach(withFollowing: Boolean) {
        val currentId = resolveEventId() ?: return
        val ready = screenStateFlow.value.ready ?: return
        val event = ready.event ?: return
        viewModelScope.launch {
            val result = runCatching {
                eventDetachUseCase.detach(currentId, withFollowing)
                // An event still waiting to sync is also queued for a resync after detaching.
                if (CalendarEvent.SyncStatus.pendingStates.contains(event.syncStatus)) {
                    eventResyncUseCase.request(currentId)
                }
            }
            val error = result.exceptionOrNull()
            if (error == null) {
                reportEventUseCase.trackDetachEvent()
                // Deleted keeps the last form so the sheet can still render it while closing;
                // updateState ignores every later edit.
                screenState.value = EventUiState.Deleted(screenState.value.ready)
            } else {
                // On failure the state is left as it was, and only the error effect reports the
                // problem.
                eventEffects.emit(EventEditEffect.Error(error))
            }
        }
    }

    // A second call while a save is running is ignored, and so is a call made before a form is
    // ready.
    private fun save(closeAfterSave: Boolean) {
        if (screenStateFlow.value is EventUiState.Saving) {
            return
        }
        viewModelScope.launch {
            val ready = screenState.value.ready ?: return@launch
            // Entering Saving before the room check makes updateState drop every edit made while
            // the check and the save run.
            screenState.value = EventUiState.Saving(ready)
            // Available rooms go on to the save. Busy rooms return the form to Ready with the room
            // list replaced and a busy toast. Rooms free only for part of the series return the
            // form with updated rooms and repeat options, and a failed check shows Error with a
            // warning toast.
            when (val check = placeHelper.loadAvailableRooms(ready)) {
                is RoomsCheckResult.Available -> saveEvent(ready, closeAfterSave)
                is RoomsCheckResult.Busy -> {
                    screenState.value = ready
                    placeHelper.setRooms(check.meetingRooms)
                    placeHelper.showBusyToast()
                }
                is RoomsCheckResult.AvailableUntil -> {
                    screenState.value = ready
                    placeHelper.setRooms(check.meetingRooms)
                    placeHelper.setParams(RepeatState.Available(check.meetingRoomRepetitionInfo, check.updatedRepeatOptions))
                }
                is RoomsCheckResult.Error -> {
                    screenState.value = EventUiState.Error(check.throwable, ready)
                    toastService.onNetworkChanged(
                        ToastContent(
                            translationsUseCase.getSymbol(CommonStrings.SOMETHING_WAS_WRONG_TRY_AGAIN),
                            ToastContent.ToastVariant.WARNING
                        )
                    )
                }
            }
        }
    }

    // Error keeps the form, so the user can fix it and save again; the effect lets the UI show the
    // failure.
    private suspend fun onSaveFailed(ready: EventUiState.Ready, error: Throwable) {
        reportEventUseCase.trackSaveFailure()
        Logger.warn("event save failed, $error")
        screenState.value = EventUiState.Error(error, ready)
        eventEffects.emit(EventEditEffect.Error(error))
    }

    // Reports the save with counts of organizer, attendees, optional attendees, moderators and
    // files, treating missing user lists as zero, then tells the UI the start time of the saved
    // event.
    private suspend fun onSaveSucceeded(ready: EventUiState.Ready, closeAfterSave: Boolean) {
        reportEventUseCase.trackSaveEvent(
            ready,
            placeHelper.uiState.value,
            remindersFor(remindersHelper.getLabels(), ready.timeRange.isAllDay).map { it.toApiReminder() },
            attendeesHelper.organizer.getCurrentUsers()?.size ?: 0,
            attendeesHelper.attendees.getCurrentUsers()?.size ?: 0,
            attendeesHelper.optionalAttendees.getCurrentUsers()?.size ?: 0,
            repeatOptionsHelper.getRepeat(),
            attendeesHelper.moderators.getCurrentUsers()?.size ?: 0,
            attachmentHelper.getAttachmentFiles().size,
            userConfigUseCase.config.value?.featureFlags,
            marksHelper.getCurrentEvent(),
            createEventInfo(veltevanHelper)
        )
        eventEffects.emit(EventEditEffect.Saved(ready.timeRange.startTime))
        // Offline toasts: a recurring event takes precedence, and the attendee notice is shown
        // only when the event is not recurring and attendees were added offline.
        val hasOfflineAttendees = !networkState.value.isConnected() && attendeesHelper.attendees.added.isNotEmpty()
        if (!networkState.value.isConnected() && repeatOptionsHelper.getRepeat() != null) {
            toastService.onNetworkChanged(
                ToastContent(translationsUseCase.getSymbol(RepeatStrings.ToastForRepetitionEventsOffline), ToastContent.ToastVariant.INFO)
            )
        } else if (hasOfflineAttendees) {
            toastService.onNetworkChanged(
                ToastContent(translationsUseCase.getSymbol(CalendarText.TOAST_OFFLINE_WHEN_EDIT), ToastContent.ToastVariant.INFO)
            )
        }
        // Closing ends the sheet; otherwise exitEditMode leaves edit mode and reloads the event
        // from storage.
        if (closeAfterSave) {
            screenState.value = EventUiState.Closing(ready)
        } else {
            exitEditMode()
        }
    }

    // Example: with no series choice made, no recurrence id and a repeat rule set, the answer is
    // true. With busyState false on an occurrence the answer is false, and with no choice made and
    // no repeat rule it is null.
    private fun resolveApplyToSeries(event: CalendarEvent?): Boolean? {
        val hasInstance = event?.recurrenceId != null
        val hasRepetition = repeatOptionsHelper.getRepeat() != null
        if (busyFlow.value != true && !hasInstance && hasRepetition) {
            return true
        }
        return busyFlow.value
    }

    // The current account becomes organizer only when it has an email. Reminders and repetition
    // are reset to defaults before any settings arrive.
    private fun initNewEvent() {
        remindersHelper.setDefaultReminders()
        repeatOptionsHelper.reset()
        currentAccount.value?.passport?.let { passport ->
            passport.email?.let { email ->
                attendeesHelper.organizer.addAttendee(passport.uid, email)
            }
        }
        // The settings chain is started with launchIn on viewModelScope and keeps running for the
        // view model's lifetime. Conflate keeps only the newest settings while defaults are being
        // applied, and withDefaults touches only a plain Ready state.
        viewModelScope.launch {
            combine(
                userSettingsRepository.observeUserSettings(),
                userConfigUseCase.config.map { it?.featureFlags },
                currentAccount
            ) { settings, eventSettings, account -> Triple(settings, eventSettings, account) }
                .conflate()
                .onEach { (settings, eventSettings, account) ->
                    screenState.update { state ->
                        (state as? EventUiState.Ready)?.withDefaults(settings, eventSettings, account) ?: state
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    // Needs an id and a ready form. The link is built from the app host, the real id, the series
    // choice, the start time and the layer id as text.
    private fun copyShareLink(forSeries: Boolean) {
        val currentId = resolveEventId() ?: return
        val realId = currentId.realId
        val ready = screenStateFlow.value.ready ?: return
        copyLink(
            eventShareLinkUseCase.buildUrl(
                appHostUseCase.host,
                realId.toString(),
                forSeries,
                ready.timeRange.startTime,
                ready.layerId.toString()
            )
        )
    }

    // Reports with the user's zone, then lets updateState resolve the actual edit level from the
    // levels the event allows.
    private fun startEditing() {
        reportEventUseCase.trackStartEdit(timeZone.value)
        updateState(isEditing = true)
    }

    // A null argument keeps the current value. meetingTimeParams alone defaults to the current
    // value, so passing null explicitly is the only way to clear it.
    private fun updateState(
        isEditing: Boolean? = null,
        title: String? = null,
        description: String? = null,
        start: Instant? = null,
        end: Instant? = null,
        availability: AvailabilityStatus? = null,
        isAvailabilityChanged: Boolean? = null,
        isEditRecurrenceDialogShown: Boolean? = null,
        isDeleteSeriesDialogShown: Boolean? = null,
        isDeleteDialogShown: Boolean? = null,
        isDetachSeriesDialogShown: Boolean? = null,
        isDetachDialogShown: Boolean? = null,
        isDiscardCreationDialogShown: Boolean? = null,
        isDiscardChangesDialogShown: Boolean? = null,
        isShareDialogShown: Boolean? = null,
        isDecisionDialogShown: Boolean? = null,
        allDay: Boolean? = null,
        visibility: EventVisibility? = null,
        isVisibilityChanged: Boolean? = null,
        decision: DecisionStatus? = null,
        accessLevel: AccessLevel? = null,
        isAttendeesEdited: Boolean? = null,
        participantsCanEdit: Boolean? = null,
        participantsCanInvite: Boolean? = null,
        layers: List<LayerUi>? = null,
        layerId: Long? = null,
        initialLayerId: Long? = null,
        timeZoneId: String? = null,
        canSave: Boolean? = null,
        isTimeZonePickerShown: Boolean? = null,
        isRepeatPickerShown: Boolean? = null,
        isRemindersPickerShown: Boolean? = null,
        isLayerPickerShown: Boolean? = null,
        meetingTimeParams: AvailabilityIntervalsParams? = screenState.value.ready?.meetingTimeParams,
        isEditingSeries: Boolean? = null,
        repetition: Repetition? = null,
        recalculateTime: Boolean = false,
        isMarksPickerShown: Boolean? = null,
        networkState: NetworkType? = null,
    ) {
        // Edits are dropped while a save is running or once the sheet is closing or the event
        // deleted. Callers that change state and then set Saving must call this first (see changeDecision).
        if (screenState.value is EventUiState.Saving || screenState.value is EventUiState.Closing || screenState.value is EventUiState.Deleted) {
            return
        }
        // Without a ready form there is nothing to merge into, so the call has no effect.
        val ready = screenState.value.ready ?: return
        val isAllDay = allDay ?: ready.timeRange.isAllDay
        // The requested on or off is mapped to a concrete level through resolveEditMode, using the
        // levels the loaded event allows.
        val editMode = isEditing?.let { resolveEditMode(ready.availableEditMode, it) }
        // The time range is rebuilt only when something it depends on has been passed
        val timeRange = listOf(timeZoneId, editMode, start, end, allDay, timeZoneId, repetition)
            .any { it != null }
            .takeIf { it }
            ?.let { buildTimeRange(ready, editMode, timeZoneId, start, end, isAllDay, timeZoneId, repetition) }
            ?: ready.timeRange
        // The new value is a copy of the snapshot read above, with hasOrganizer and isOrganizer
        // always carried over unchanged.
        screenState.update {
            ready.copy(
                accessInfo = resolveAccess(ready, editMode, canSave) ?: ready.accessInfo,
                title = title ?: ready.title,
                description = description ?: ready.description,
                timeRange = timeRange,
                // A start or end set here is the form's from now on: it is what tells a changed form.
                start = if (recalculateTime || start != null) timeRange.startTime else ready.start,
                end = if (recalculateTime || end != null) timeRange.endTime else ready.end,
                availability = availability ?: ready.availability,
                isAvailabilityChanged = isAvailabilityChanged ?: ready.isAvailabilityChanged,
                decision = decision ?: ready.decision,
                editMode = editMode ?: ready.editMode,
                isEditRecurrenceDialogShown = isEditRecurrenceDialogShown ?: ready.isEditRecurrenceDialogShown,
                isDeleteSeriesDialogShown = isDeleteSeriesDialogShown ?: ready.isDeleteSeriesDialogShown,
                isDeleteDialogShown = isDeleteDialogShown ?: ready.isDeleteDialogShown,
                isDetachSeriesDialogShown = isDetachSeriesDialogShown ?: ready.isDetachSeriesDialogShown,
                isDetachDialogShown = isDetachDialogShown ?: ready.isDetachDialogShown,
                isDiscardCreationDialogShown = isDiscardCreationDialogShown ?: ready.isDiscardCreationDialogShown,
                isDiscardChangesDialogShown = isDiscardChangesDialogShown ?: ready.isDiscardChangesDialogShown,
                isShareDialogShown = isShareDialogShown ?: ready.isShareDialogShown,
                meetingTimeParams = meetingTimeParams,
                visibility = visibility ?: ready.visibility,
                isVisibilityChanged = isVisibilityChanged ?: ready.isVisibilityChanged,
                accessLevel = accessLevel ?: ready.accessLevel,
                isAttendeesEdited = isAttendeesEdited ?: ready.isAttendeesEdited,
                participantsCanEdit = participantsCanEdit ?: ready.participantsCanEdit,
                participantsCanInvite = participantsCanInvite ?: ready.participantsCanInvite,
                layers = layers ?: ready.layers,
                layerId = layerId ?: ready.layerId,
                initialLayerId = initialLayerId ?: ready.initialLayerId,
                isTimeZonePickerShown = isTimeZonePickerShown ?: ready.isTimeZonePickerShown,
                isRepeatPickerShown = isRepeatPickerShown ?: ready.isRepeatPickerShown,
                isRemindersPickerShown = isRemindersPickerShown ?: ready.isRemindersPickerShown,
                isLayerPickerShown = isLayerPickerShown ?: ready.isLayerPickerShown,
                isEditingSeries = isEditingSeries ?: ready.isEditingSeries,
                networkState = networkState ?: ready.networkState,
                hasOrganizer = ready.hasOrganizer,
                isOrganizer = ready.isOrganizer,
                repetition = repetition ?: ready.repetition,
                isMarksPickerShown = isMarksPickerShown ?: ready.isMarksPickerShown,
                isDecisionDialogShown = isDecisionDialogShown ?: ready.isDecisionDialogShown,
            )
        }
        // Runs after the copy, so applyDefaults sees the new layer when it picks default time,
        // visibility and availability.
        if (layerId != null && screenState.value.ready?.editMode == EditingLevel.CREATING) {
            applyDefaults()
        }
    }

    // Meeting rooms are sent as extra attendees. Both the added lists and the full lists go with
    // the request, the apply-to-series value comes from resolveApplyToSeries, and the sequence
    // falls back to 0 when no event is loaded.
    private suspend fun updateEvent(eventId: EventId, ready: EventUiState.Ready, veltevan: VeltevanEventUiParams) {
        eventUpdateUseCase.updateEventFields(
            eventId,
            ready.title,
            ready.description,
            placeHelper.uiState.value.location.name,
            ready.timeRange.allDayAwareStart,
            ready.timeRange.allDayAwareEnd,
            ready.timeRange.isAllDay,
            ready.availability.toApiAvailability(),
            ready.decision.toApiDecision(),
            remindersFor(remindersHelper.getLabels(), ready.timeRange.isAllDay).map { it.toApiReminder() },
            attendeesHelper.organizer.getCurrentUsers()?.firstOrNull()?.email,
            attendeesHelper.attendees.added,
            attendeesHelper.optionalAttendees.added,
            (attendeesHelper.attendees.getCurrentUsers() ?: emptyList()) + placeHelper.uiState.value.meetingRooms.map { it.toAttendee() },
            attendeesHelper.optionalAttendees.getCurrentUsers(),
            repeatOptionsHelper.getRepeat(),
            resolveApplyToSeries(ready.event),
            ready.visibility.toApiVisibility(),
            placeHelper.uiState.value.location.uri,
            veltevan.isGeneratesVeltevan,
            veltevan.accessLevel.toApiConferenceType(),
            attendeesHelper.moderators.getCurrentUsers()?.map { it.email },
            veltevan.veltevanLink,
            ready.participantsCanEdit,
            ready.participantsCanInvite,
            ready.initialLayerId,
            ready.layerId,
            ready.conferenceUrl,
            attachmentHelper.getAttachmentFiles(),
            ready.event?.sequence ?: 0,
            marksHelper.getEventMarkInfo(),
            null
        )
    }

    // Returns null when neither value was passed, so the caller keeps the current header.
    // Otherwise the header is rebuilt with the passed value or the current one.
    private fun resolveAccess(ready: EventUiState.Ready, editMode: EditingLevel?, canSave: Boolean?): EventBottomSheetHeaderUi? {
        if (editMode == null && canSave == null) {
            return null
        }
        val state = ready.ready
        val mode = editMode ?: state.editMode
        return buildAccess(state.event, mode, canSave ?: state.accessInfo.isSaveButtonEnabled, state.isOrganizer, state.isExternal)
    }

    // A failed refresh is ignored and the form's event is used instead; with no event or no layer
    // nothing is sent. Errors from the layer update itself reach saveLayerChange.
    private suspend fun moveToLayer(ready: EventUiState.Ready) {
        val currentId = resolveEventId() ?: return
        val loaded = runCatching { eventGetInfoUseCase.refreshItems(currentId, eventDataId, null) }.getOrNull()
        val event = loaded ?: ready.event ?: return
        val layerId = ready.layerId ?: return
        eventUpdateUseCase.updateEventLayer(event, layerId, resolveApplyToSeries(event))
    }

    // Shares the success and failure handling of a normal save, including the analytics report and
    // the Saved effect.
    private suspend fun saveLayerChange(ready: EventUiState.Ready, closeAfterSave: Boolean) {
        val result = runCatching { moveToLayer(ready) }
        val error = result.exceptionOrNull()
        if (error == null) {
            onSaveSucceeded(ready, closeAfterSave)
        } else {
            onSaveFailed(ready, error)
        }
    }

    // Returns false without a ready form, event or id. Sets the series flag before onStart runs. A
    // non-recurring event counts as loaded at once without a fetch; a recurring one is fetched as
    // a whole series.
    private suspend fun editSeries(onStart: () -> Unit = {}, onLoaded: () -> Unit = {}): Boolean {
        val ready = screenStateFlow.value.ready ?: return false
        val event = ready.event ?: return false
        val currentId = resolveEventId() ?: return false
        busyState.value = true
        onStart()
        if (!event.hasRecurrence) {
            onLoaded()
            return true
        }
        val result = runCatching {
            // The current layer list is passed so the reloaded form does not start with an empty
            // layer picker.
            fetchEvent(currentId, eventDataId, true, layerItems.value)
            // fetchEvent reports its own failure and leaves the screen LoadFailed.
            if (screenState.value is EventUiState.LoadFailed) return false
            onLoaded()
            seriesLoaded = true
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Logger.error("edit recurring event failed $error", error)
            eventEffects.emit(EventEditEffect.Error(error))
        }
        // True only when the series fetch and onLoaded completed without throwing; callers such as
        // onMarksChanged save only then.
        return result.isSuccess
    }

    // Skipped during a save. Reminders are restored only for timed events, and a default duration
    // is applied only when the time was not edited, a default applies and the event is timed.
    private fun applyDefaults() {
        if (screenState.value is EventUiState.Saving) {
            return
        }
        val ready = screenState.value.ready ?: return
        if (!ready.timeRange.isAllDay) {
            remindersHelper.restoreReminders(ready.initialReminders?.map { it.toReminderUi() })
        }
        val timeRange = if (!ready.isTimeEdited && ready.isDefaultTimeApplicable && !ready.timeRange.isAllDay) {
            buildTimeRange(ready, ready.editMode, duration = ready.defaultDuration)
        } else {
            null
        }
        // Values the user changed win: visibility and availability defaults apply only while the
        // user has not chosen them, and availability also only while it is not locked.
        val visibility = if (!ready.isVisibilityChanged) ready.defaultVisibility else null
        val availability = if (!ready.isAvailabilityLocked && !ready.isAvailabilityChanged) ready.defaultAvailability else null
        screenState.update {
            ready.copy(
                timeRange = timeRange ?: ready.timeRange,
                start = timeRange?.startTime ?: ready.start,
                end = timeRange?.endTime ?: ready.end,
                availability = availability ?: ready.availability,
                visibility = visibility ?: ready.visibility,
            )
        }
    }

    // Needs a loaded event, whose sequence goes with the request. Unlike updateEvent, only the
    // full attendee lists and the target layer are sent.
    private suspend fun updateSeries(eventId: EventId, ready: EventUiState.Ready, veltevan: VeltevanEventUiParams) {
        val event = ready.event ?: return
        eventUpdateUseCase.updateEvent(
            eventId,
            event,
            ready.title,
            ready.description,
            placeHelper.uiState.value.location.name,
            ready.timeRange.allDayAwareStart,
            ready.timeRange.allDayAwareEnd,
            ready.timeRange.isAllDay,
            ready.availability.toApiAvailability(),
            ready.decision.toApiDecision(),
            remindersFor(remindersHelper.getLabels(), ready.timeRange.isAllDay).map { it.toApiReminder() },
            attendeesHelper.organizer.getCurrentUsers()?.firstOrNull()?.email,
            (attendeesHelper.attendees.getCurrentUsers() ?: emptyList()) + placeHelper.uiState.value.meetingRooms.map { it.toAttendee() },
            attendeesHelper.optionalAttendees.getCurrentUsers(),
            repeatOptionsHelper.getRepeat(),
            resolveApplyToSeries(ready.event),
            ready.visibility.toApiVisibility(),
            placeHelper.uiState.value.location.uri,
            veltevan.isGeneratesVeltevan,
            veltevan.accessLevel.toApiConferenceType(),
            attendeesHelper.moderators.getCurrentUsers()?.map { it.email },
            veltevan.veltevanLink,
            ready.participantsCanEdit,
            ready.participantsCanInvite,
            ready.layerId,
            ready.conferenceUrl,
            attachmentHelper.getAttachmentFiles(),
            event.sequence,
            marksHelper.getEventMarkInfo()
        )
    }

    // Every value not passed falls back to the form's current time range; for example, passing
    // only a start keeps the current end and zones. The edit mode falls back to the form's mode.
    private fun buildTimeRange(
        ready: EventUiState.Ready,
        editMode: EditingLevel?,
        timeZoneId: String? = null,
        start: Instant? = null,
        end: Instant? = null,
        allDay: Boolean? = null,
        originTimeZoneId: String? = null,
        repetition: Repetition? = null,
        duration: Long? = null,
    ): TimeRange {
        val state = ready.ready
        val mode = editMode ?: state.editMode
        val originTimeZone = originTimeZoneId?.parseZoneOrNull() ?: state.timeRange.userTimeZone
        val zone = timeZoneId?.parseZoneOrNull() ?: state.timeRange.eventTimeZone
        return createTimeRange(
            mode,
            translationsUseCase,
            originTimeZone,
            zone,
            start ?: state.timeRange.startTime,
            end ?: state.timeRange.endTime,
            allDay ?: state.timeRange.isAllDay,
            null,
            duration
        )
    }

    // Leaves edit mode first, then resets attachments, reminders, repetition and the three user
    // lists so their change flags drop, and finally reloads the event to discard local edits.
    private fun exitEditMode() {
        updateState(isEditing = false)
        attachmentHelper.clear()
        remindersHelper.resetReminders()
        repeatOptionsHelper.reset()
        attendeesHelper.organizer.resetUsers()
        attendeesHelper.attendees.resetUsers()
        attendeesHelper.optionalAttendees.resetUsers()
        loadEventData(resolveEventId(), eventDataId)
    }

    // Only the full editing levels may have changed the place, so only they restore the place the
    // event was loaded with.
    private fun restorePlace() {
        val ready = screenStateFlow.value.ready
        if (ready == null || !EditingLevel.getFullLevels().contains(ready.editMode)) {
            return
        }
        placeHelper.restore(ready.initialPlace)
    }

    // With an id the load runs in a coroutine and first waits for one layer list emission; without
    // one the form is set up as a new event synchronously.
    private fun loadEventData(
        eventId: EventId?,
        instanceStart: Long?,
        showLoading: Boolean = true,
        checkInvitation: Boolean = false,
    ) {
        if (eventId != null) {
            viewModelScope.launch {
                val layers = layersFlow.firstOrNull()
                    ?.map { it.toLayerUi(translationsUseCase) }
                    ?: emptyList()
                fetchEvent(eventId, instanceStart, false, layers, showLoading)
                if (checkInvitation) {
                    checkInvitation()
                }
            }
            return
        }
        initNewEvent()
    }

    // Applies the decision requested by a link when it was addressed to the current user
    private fun checkInvitation() {
        if (eventId != null && ownerId != null && requestedDecision != null) {
            val ready = screenState.value.ready ?: return
            val decision = ready.decision ?: return
            viewModelScope.launch {
                // The request applies only when the signed-in user is the owner named by the link
                // and the decision actually differs from the current one.
                val uid = currentAccount.firstOrNull()?.passport?.uid
                val requested = fromApiAnswer(requestedDecision)
                if (uid == ownerId && requested != decision) {
                    // A decline opens the comment dialog instead of being sent at once; any other
                    // answer is sent directly.
                    if (requested == DecisionStatus.NO) {
                        showDeclineDialog()
                    } else {
                        changeDecision(DecisionUiParams(requested))
                    }
                }
            }
        }
    }

    // A series load always asks the source for fresh data. A single load tries loadItems first and
    // falls back to refreshItems only when it returns null.
    private suspend fun fetchEvent(
        eventId: EventId,
        instanceStart: Long?,
        loadSeries: Boolean = false,
        layers: List<LayerUi>,
        showLoading: Boolean = true,
    ) {
        if (showLoading) {
            screenState.value = EventUiState.Loading
        }
        val result = runCatching {
            if (loadSeries) {
                eventGetInfoUseCase.refreshItems(eventId, instanceStart, false)
            } else {
                eventGetInfoUseCase.loadItems(eventId, instanceStart, false)
                    ?: eventGetInfoUseCase.refreshItems(eventId, instanceStart, null)
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Logger.error("load failed $error", error)
            eventEffects.emit(EventEditEffect.Error(error))
            // LoadFailed keeps whatever form was there before, so a failed reload does not blank
            // out a form already shown.
            screenState.value = EventUiState.LoadFailed(screenState.value.ready)
            return
        }
        val event = result.getOrThrow()
        // Layers that came while the event was loading were dropped by updateState: take the latest.
        screenState.value = EventUiState.fromEvent(
            layerItems.value.ifEmpty { layers },
            event,
            translationsUseCase,
            currentAccount,
            userConfigUseCase,
            userSettingsUseCase,
            timeZone,
            networkState
        )
        // The helpers are reset after the new state is set, so they reload from the fresh event.
        remindersHelper.resetReminders()
        remindersHelper.reload()
        remindersHelper.collapse()
        repeatOptionsHelper.reset()
        attendeesHelper.organizer.setOrganizerDecision()
        // A missing location becomes empty text, and longer text is cut to its first 330
        // characters before it goes to the place helper.
        val location = event.location?.take(330) ?: ""
        val address = LocationsResult.Location(location, "", event.conferenceSettings.locationUri ?: "")
        val rooms = event.resources.map { it.toMeetingRoom(true) }
        placeHelper.updateLocation(address, rooms)
        val loaded = screenState.value.ready
        // Shown when the loaded event still has a decision waiting to sync while offline.
        if (loaded != null && loaded.hasPendingDecision && !networkState.value.isConnected()) {
            toastService.onNetworkChanged(
                ToastContent(
                    translationsUseCase.getSymbol(UserDecisionStrings.ToastInOfflineAboutUserDecision),
                    ToastContent.ToastVariant.INFO
                )
            )
        }
        // When the user chose the series, the event recurs and the form is in PUBLIC_ADDING, the
        // whole series is fetched once more; that call passes loadSeries true, so it does not
        // recurse again.
        val shouldLoadSeries = !loadSeries && busyFlow.value == true && event.hasRecurrence
        val isPublicAdding = screenStateFlow.value.ready?.editMode == EditingLevel.PUBLIC_ADDING
        if (shouldLoadSeries && isPublicAdding) {
            fetchEvent(EventId.fromEvent(event), eventDataId, true, layers)
            seriesLoaded = true
        }
        // Viewing is reported for whatever ready form exists after the load, including the series
        // form when one was fetched.
        val current = screenState.value.ready
        if (current != null) {
            reportEventUseCase.trackOpenViewing(
                current,
                placeHelper.uiState.value,
                remindersFor(remindersHelper.getLabels(), current.timeRange.isAllDay).map { it.toApiReminder() },
                attendeesHelper.organizer.getCurrentUsers()?.size ?: 0,
                attendeesHelper.attendees.getCurrentUsers()?.size ?: 0,
                attendeesHelper.optionalAttendees.getCurrentUsers()?.size ?: 0,
                repeatOptionsHelper.getRepeat(),
                attendeesHelper.moderators.getCurrentUsers()?.size ?: 0,
                attachmentHelper.getAttachmentFiles().size,
                userConfigUseCase.config.value?.featureFlags,
                marksHelper.getCurrentEvent()
            )
        }
    }

    // Changing marks sets the series flag through editSeries, then saves only if the event or its
    // series is ready, passing the caller's choice to close afterwards.
    private fun onMarksChanged(closeAfterSave: Boolean) {
        viewModelScope.launch {
            if (editSeries()) {
                save(closeAfterSave)
            }
        }
    }

    // Does nothing without a ready form and edit mode. The loaded place is restored first;
    // personal-data levels only leave edit mode, while every other level closes the sheet.
    private fun leave() {
        val ready = screenStateFlow.value.ready ?: return
        val mode = ready.editMode ?: return
        restorePlace()
        if (EditingLevel.getPersonalDataLevels().contains(mode)) {
            setEditMode(false)
            return
        }
        screenState.value = EventUiState.Closing(screenState.value.ready)
    }

    // Rooms are sent as emails alongside attendees. Moderation and moderators are sent only when
    // veltevan is enabled.
    private suspend fun createEvent(ready: EventUiState.Ready, veltevan: VeltevanEventUiParams) {
        // The reminder list is sent twice, once mapped to the API model and once as built, and the
        // event's time zone id is sent along with the start and end.
        eventCreateUseCase.create(
            ready.title,
            ready.description,
            placeHelper.uiState.value.location.name,
            ready.timeRange.allDayAwareStart,
            ready.timeRange.allDayAwareEnd,
            ready.timeRange.isAllDay,
            ready.timeRange.eventTimeZone.id,
            ready.availability.toApiAvailability(),
            ready.decision.toApiDecision(),
            (attendeesHelper.attendees.getCurrentUsers() ?: emptyList()) +
                placeHelper.uiState.value.meetingRooms.map { it.toAttendee() },
            attendeesHelper.organizer.getCurrentUsers()?.firstOrNull()?.email,
            attendeesHelper.optionalAttendees.getCurrentUsers(),
            if (veltevan.isGeneratesVeltevan) attendeesHelper.moderators.getCurrentUsers() else null,
            repeatOptionsHelper.getRepeat(),
            ready.visibility.toApiVisibility(),
            ready.conferenceUrl,
            null,
            if (veltevan.isGeneratesVeltevan) veltevan.isBroadcast else null,
            veltevan.accessLevel.toApiConferenceType(),
            remindersFor(remindersHelper.getLabels(), ready.timeRange.isAllDay).map { it.toApiReminder() },
            veltevan.isBroadcast,
            ready.participantsCanEdit,
            ready.layerId,
            remindersFor(remindersHelper.getLabels(), ready.timeRange.isAllDay),
            placeHelper.uiState.value.location.uri,
            attachmentHelper.getAttachmentFiles(),
            marksHelper.getEventMarkInfo()
        )
    }

    // After the resync the event is reloaded; a silent resync skips the Loading state so the
    // current form stays on screen.
    private suspend fun resyncEvent(eventId: EventId, silent: Boolean) {
        eventResyncUseCase.resync(eventId)
        loadEventData(eventId, eventDataId, !silent)
    }

    // Follows the same steps as detach: no Saving state, a resync only for events still waiting to
    // sync, and Deleted on success.
    private fun delete(withFollowing: Boolean) {
        val currentId = resolveEventId() ?: return
        val ready = screenStateFlow.value.ready ?: return
        val event = ready.event ?: return
        viewModelScope.launch {
            val result = runCatching {
                eventDeleteUseCase.delete(currentId, withFollowing)
                if (CalendarEvent.SyncStatus.pendingStates.contains(event.syncStatus)) {
                    eventResyncUseCase.request(currentId)
                }
            }
            val error = result.exceptionOrNull()
            if (error == null) {
                reportEventUseCase.trackDeleteEvent()
                screenState.value = EventUiState.Deleted(screenState.value.ready)
            } else {
                eventEffects.emit(EventEditEffect.Error(error))
            }
        }
    }

    // Dialogs are closed before the detach call, which then runs for this occurrence only.
    fun detachEvent() {
        closeDialogs()
        detach(false)
    }

    // A recurring event asks whether to detach the whole series; any other event gets the simple
    // confirmation.
    fun onDetachClicked() {
        val event = screenStateFlow.value.ready?.event ?: return
        if (event.hasRecurrence) {
            updateState(isDetachSeriesDialogShown = true)
            return
        }
        updateState(isDetachDialogShown = true)
    }

    fun saveAndClose() {
        save(true)
    }

    // Dialogs are closed before detaching, and passing true detaches this occurrence along with
    // the following ones.
    fun detachEventSeries() {
        closeDialogs()
        detach(true)
    }

    // Leaves edit mode, which reloads the event, then calls leave with the edit level that
    // results.
    fun onDiscardChangesAndExit() {
        onDiscardChangesConfirmed()
        leave()
    }

    fun onDiscardCreationDismissed() {
        reportEventUseCase.trackDismissCreateCancel()
        updateState(isDiscardCreationDialogShown = false)
    }

    // Passes the parameters straight to the email sender; the form state is not touched.
    fun sendEmail(params: EmailParams) {
        sendEmailUseCase.sendEmail(params)
    }

    fun onDecisionDialogDismissed() {
        reportDecisionUseCase.trackDismissCommentary()
        updateState(isDecisionDialogShown = false)
    }

    fun onDescriptionChanged(value: String) {
        reportDescriptionUseCase.trackDescriptionChange(value)
        // The description is cut by UnicodeBase.truncate to 4000 before it is stored; the
        // analytics call receives the text as typed.
        updateState(description = UnicodeBase.truncate(value, 4000))
    }

    fun onDeleteDialogDismissed() {
        reportEventUseCase.trackDismissDeleteConfirmation()
        updateState(isDeleteDialogShown = false)
    }

    // Acts only on a plain Ready state with a loaded event. Editing a recurring event needs a
    // connection and first asks whether to edit one occurrence or the series; any other event
    // enters edit mode at once, and disabling edit mode reloads the event.
    fun setEditMode(enabled: Boolean) {
        val ready = screenStateFlow.value as? EventUiState.Ready ?: return
        val event = ready.event ?: return
        if (enabled) {
            if (event.hasRecurrence) {
                if (!networkState.value.isConnected()) {
                    toastService.onNetworkChanged(
                        ToastContent(
                            translationsUseCase.getSymbol(RepeatStrings.ToastEditEventNotPossibleWithOutInternet),
                            ToastContent.ToastVariant.INFO
                        )
                    )
                    return
                }
                reportEventUseCase.trackShowRecurringEditing()
                updateState(isEditRecurrenceDialogShown = true)
                return
            }
            startEditing()
            return
        }
        exitEditMode()
    }

    fun onDetachDialogDismissed() {
        updateState(isDetachDialogShown = false)
    }

    // Room availability depends on the time range, so the rooms are checked again after each end
    // change.
    fun onEndChanged(value: Instant) {
        val ready = screenState.value.ready
        // The start passed to analytics is the one before this change, and is null when no form is
        // ready.
        reportTimeRangeUseCase.setEndTime(value, ready?.timeRange?.startTime)
        updateState(end = value)
        placeHelper.reloadRooms()
    }

    fun onDeleteDialogsClosed() {
        reportEventUseCase.trackDismissEventConfirmation()
        closeDialogs()
    }

    // Reports the interval as free, uses its inclusive end as the event end, checks the rooms
    // again and confirms the change with a toast.
    fun onMeetingTimeSelected(newInterval: ClosedRange<Instant>) {
        availabilityIntervalsReportUseCase.markFree()
        updateState(start = newInterval.start, end = newInterval.endInclusive)
        placeHelper.reloadRooms()
        val toast = translationsUseCase.getSymbol(AvailabilityIntervalsText.MEETING_TIME_CHANGED).toSuccessToast()
        toastService.onNetworkChanged(toast)
    }

    fun onDetachSeriesDialogDismissed() {
        updateState(isDetachSeriesDialogShown = false)
    }

    // The new end comes from CalendarUtils.addDurationBetween applied to the new start and the
    // current start and end, and both values are written in one update.
    fun onStartChanged(value: Instant) {
        val ready = screenState.value.ready
        val end = with(CalendarUtils) { value.addDurationBetween(ready?.timeRange?.startTime, ready?.timeRange?.endTime) }
        reportTimeRangeUseCase.setStartTime(value, end, timeZone.value)
        updateState(start = value, end = end)
        placeHelper.reloadRooms()
    }

    // Hides the dialog before leaving edit mode; leaving edit mode reloads the event, which drops
    // the unsaved edits.
    fun onDiscardChangesConfirmed() {
        reportEventUseCase.trackConfirmUpdateCancel()
        updateState(isDiscardChangesDialogShown = false)
        setEditMode(false)
    }

    // An id that cannot be parsed shows an error toast and is logged, and the form stays as it
    // was.
    fun onTimeZoneChanged(value: String) {
        reportTimeRangeUseCase.setTimeZone(value)
        // The range is read before the zone changes, so the conversion below starts from the zone
        // the start time was shown in.
        val timeRange = screenStateFlow.value.ready?.timeRange
        val zone = value.parseZoneOrNull()
        if (zone == null) {
            toastService.onNetworkChanged(
                ToastContent(translationsUseCase.getSymbol(CalendarText.TIME_ZONE_PARSE_ERROR_TOAST), ToastContent.ToastVariant.DANGER)
            )
            Logger.error("time_zone_parse_error: $value")
            return
        }
        updateState(timeZoneId = value)
        if (timeRange != null) {
            // Keeps the wall-clock start time while moving it into the new zone
            onStartChanged(timeRange.startTime.toLocalDateTime(timeRange.userTimeZone).toInstant(zone))
        }
    }

    // Setting the series flag to false makes later saves send the single-occurrence value from
    // resolveApplyToSeries, unless a repeat rule is set on a non-instance event.
    fun onEditSingleInstance() {
        reportEventUseCase.trackClickEditCurrent()
        busyState.value = false
        updateState(isEditRecurrenceDialogShown = false, isEditingSeries = false)
        startEditing()
    }

    fun onTitleChanged(value: String) {
        reportTitleUseCase.trackTitleChange(value)
        // The title is cut by UnicodeBase.truncate to 100 before it is stored; analytics receives
        // the title as typed.
        updateState(title = UnicodeBase.truncate(value, 100))
    }

    // The dialog is closed and the series flag set before loading, and edit mode starts only after
    // the series has loaded.
    fun onEditSeries() {
        reportEventUseCase.trackClickEditRecurring()
        viewModelScope.launch {
            editSeries(
                onStart = { updateState(isEditRecurrenceDialogShown = false, isEditingSeries = true) },
                onLoaded = { startEditing() }
            )
        }
    }

    // Marking the status as changed keeps applyDefaults from replacing it with the layer's default
    // availability later.
    fun onAvailabilityChanged(value: AvailabilityStatus) {
        reportAvailabilityStatusUseCase.trackSaveStatus(value)
        updateState(availability = value, isAvailabilityChanged = true)
    }

    // Marking the visibility as changed keeps applyDefaults from replacing it with the layer's
    // default visibility later.
    fun onVisibilityChanged(value: EventVisibility) {
        reportVisibilityStatusUseCase.saveVisibilityStatus(value)
        updateState(visibility = value, isVisibilityChanged = true)
    }

    // An empty uri falls back to the name of the chosen location.
    fun showLocation(uri: String) {
        // A place whose uri is not kept (an event with a video meeting) opens at its address.
        showLocationUseCase.openUri(uri.ifEmpty { placeHelper.uiState.value.location.name })
    }

    // Prefers the id of the loaded form, so an event saved in this session is found by its new id;
    // otherwise the id the view model was opened with is used.
    fun resolveEventId(): EventId? {
        return screenStateFlow.value.ready?.eventId ?: eventId
    }

    fun onMeetingRoomsTapped(params: MeetingRoomParams) {
        tapMeetingRoomsUseCase.onTapMeetingRoom(params)
    }

    fun onUserTapped(params: AttendeeTapParams) {
        tapUserUseCase.onTapUser(params)
    }

    // While creating, updateState also reapplies the defaults of the newly chosen layer.
    fun onLayerSelected(layerId: Long) {
        updateState(layerId = layerId)
    }

    // Allowing edits also allows invites; turning edits off leaves the invite setting unchanged.
    fun onParticipantsCanEditChanged(value: Boolean) {
        reportParticipantsUseCase.checkParticipantsCanEdit(value)
        updateState(participantsCanEdit = value, participantsCanInvite = if (value) true else null)
    }

    // Unlike save, there is no room check, and the sheet always closes after a successful layer
    // move.
    fun saveLayer() {
        if (screenStateFlow.value is EventUiState.Saving) {
            return
        }
        viewModelScope.launch {
            val ready = screenState.value.ready ?: return@launch
            screenState.value = EventUiState.Saving(ready)
            saveLayerChange(ready, true)
        }
    }

    fun onParticipantsCanInviteChanged(value: Boolean) {
        reportParticipantsUseCase.checkParticipantsCanInvite(value)
        updateState(participantsCanInvite = value)
    }

    fun onShareDialogDismissed() {
        reportEventViewingUseCase.trackHideCopyDialog()
        updateState(isShareDialogShown = false)
    }

    // Attachments are cleared before the base class clears the scope.
    override fun onCleared() {
        attachmentHelper.clear()
        super.onCleared()
    }

    // Reads the ready form and the id before launching and returns without sending when either is
    // missing. The click is reported even then.
    fun changeDecision(uiParams: DecisionUiParams) {
        reportDecisionUseCase.trackDecisionClick(uiParams.decision, uiParams.applyToAll)
        val ready = screenState.value.ready ?: return
        val currentId = resolveEventId() ?: return
        val apiDecision = uiParams.decision.toApiDecision()
        val forSeries = uiParams.applyToAll
        // A single-occurrence answer carries the occurrence's start, while an answer for the
        // series sends none.
        val instanceStart = if (!forSeries) ready.event?.instanceStartTs else null
        val request = ChangeUserDecisionParams(
            eventId = currentId,
            decision = apiDecision,
            startTs = instanceStart,
            applyToAll = forSeries,
            timeZone = timeZone.value,
            reason = uiParams.reason,
        )
        viewModelScope.launch {
            val result = runCatching {
                // The decision shown on the form changes before the request is sent, so the choice
                // is visible while the request runs.
                updateState(decision = uiParams.decision)
                screenState.value = EventUiState.Saving(ready)
                // If the sync or the resync throws, the failure branch puts back the form captured
                // before the click, so the decision shown reverts.
                userDecisionUseCase.sync(request)
                // A silent resync reloads the event without the Loading state. A decline only
                // resyncs, because the screen then closes.
                if (uiParams.decision == DecisionStatus.NO) {
                    eventResyncUseCase.resync(currentId)
                } else {
                    resyncEvent(currentId, true)
                }
            }
            val error = result.exceptionOrNull()
            if (error == null) {
                reportDecisionUseCase.trackDecisionSaved("success")
                val message = when (uiParams.decision) {
                    DecisionStatus.NO -> UserDecisionStrings.InvitationDeclined
                    else -> UserDecisionStrings.InvitationAccepted
                }
                // The user's own entry in the attendee list is updated only when the account has
                // an email.
                currentAccount.value?.passport?.email?.let { email ->
                    attendeesHelper.submitDecision(uiParams.decision, email)
                }
                toastService.onNetworkChanged(ToastContent(translationsUseCase.getSymbol(message), ToastContent.ToastVariant.SUCCESS))
                // A decline closes the sheet once it succeeds; other answers keep it open, and the
                // silent reload replaces the Saving state.
                if (uiParams.decision == DecisionStatus.NO) {
                    screenState.value = EventUiState.Closing(screenState.value.ready)
                }
            } else {
                reportDecisionUseCase.trackDecisionSaved("failure")
                // Restores the form captured before the change, which also leaves the Saving
                // state.
                screenState.value = ready
                toastService.onNetworkChanged(
                    ToastContent(
                        translationsUseCase.getSymbol(CommonStrings.SOMETHING_WAS_WRONG_TRY_AGAIN),
                        ToastContent.ToastVariant.WARNING
                    )
                )
                Logger.error("change user decision failed $error", error)
            }
        }
    }

    // Closes only the recurrence, delete and detach dialogs; the discard, share and decision
    // dialogs keep their state.
    fun closeDialogs() {
        updateState(
            isEditRecurrenceDialogShown = false,
            isDeleteSeriesDialogShown = false,
            isDeleteDialogShown = false,
            isDetachSeriesDialogShown = false,
            isDetachDialogShown = false,
        )
    }

    // Without a ready form the current value counts as false, but updateState then has nothing to
    // change.
    fun onAllDayToggled() {
        val ready = screenState.value.ready
        val allDay = ready?.timeRange?.isAllDay == true
        val newValue = !allDay
        reportEventUseCase.trackAllDaySwitch(newValue)
        updateState(allDay = newValue)
        // Switching all-day changes the time range, so the rooms are checked again.
        placeHelper.reloadRooms()
    }

    // Hides the dialog before leaving; in CREATING, leave closes the sheet.
    fun onDiscardCreationConfirmed() {
        reportEventUseCase.trackConfirmCreateCancel()
        updateState(isDiscardCreationDialogShown = false)
        leave()
    }

    // null is passed explicitly, which overrides the parameter's default of keeping the current
    // value.
    fun closeMeetingTimeFinder() {
        updateState(meetingTimeParams = null)
    }

    // Reports the comment, hides the dialog, then sends the decision with the comment carried in
    // the parameters.
    fun onDecisionWithComment(params: DecisionUiParams) {
        reportDecisionUseCase.trackConfirmCommentary()
        updateState(isDecisionDialogShown = false)
        changeDecision(params)
    }

    // Only the click is reported when no form or edit level exists. With unsaved changes, a new
    // event asks to discard the creation and the editing levels ask to discard changes. Every
    // other case leaves at once.
    fun onBackPressed() {
        reportEventUseCase.trackClickClose()
        val ready = screenStateFlow.value.ready ?: return
        val mode = ready.editMode ?: return
        if (unsavedChanges.value) {
            when (mode) {
                EditingLevel.CREATING -> {
                    reportEventUseCase.trackOpenCreateCancel()
                    updateState(isDiscardCreationDialogShown = true)
                    return
                }
                EditingLevel.FULL_EDITING,
                EditingLevel.PERSONAL_DATA,
                EditingLevel.INVITES_AND_PERSONAL_DATA -> {
                    reportEventUseCase.trackOpenUpdateCancel()
                    updateState(isDiscardChangesDialogShown = true)
                    return
                }
                EditingLevel.NOT_EDITING -> {
                    leave()
                    return
                }
                EditingLevel.PUBLIC_ADDING -> {
                    leave()
                    return
                }
            }
        }
        leave()
    }

    // Hides the choice dialog before copying the link for the chosen scope.
    fun onShareLink(forSeries: Boolean) {
        reportEventViewingUseCase.trackConfirmRecurringCopy(forSeries)
        updateState(isShareDialogShown = false)
        copyShareLink(forSeries)
    }

    fun onDescriptionFocusChanged(focused: Boolean) {
        reportDescriptionUseCase.trackDescriptionFocusChanged(focused)
    }

    // Saves without closing, so a successful save leaves edit mode and reloads the event.
    fun onSaveChangesConfirmed() {
        reportEventUseCase.trackDismissUpdateCancel()
        updateState(isDiscardChangesDialogShown = false)
        save(false)
    }

    fun reportViewing() {
        reportEventViewingUseCase.trackMoreActionClick()
    }

    // Sharing is allowed only while viewing or in PUBLIC_ADDING. A recurring event asks whether to
    // share the occurrence or the series; any other event copies the occurrence link at once.
    fun onShareClicked() {
        if (screenStateFlow.value.ready?.editMode != EditingLevel.NOT_EDITING) {
            if (screenStateFlow.value.ready?.editMode != EditingLevel.PUBLIC_ADDING) {
                return
            }
        }
        val event = screenStateFlow.value.ready?.event ?: return
        reportEventViewingUseCase.trackCopyLinkClick(event.hasRecurrence)
        if (event.hasRecurrence) {
            updateState(isShareDialogShown = true)
            return
        }
        copyShareLink(false)
    }

    // Uses the all-day aware bounds, the event zone from canEditState and every attendee, and
    // takes the real id from the id the view model was opened with, which is null for a new event.
    fun openMeetingTimeFinder() {
        val ready = screenState.value.ready ?: return
        val start = ready.timeRange.allDayAwareStart
        val end = ready.timeRange.allDayAwareEnd
        val zone = canEditState.value
        val realId = eventId?.realId
        val attendees = attendeesHelper.allAttendees.value.map {
            CalendarEvent.User(it.uid, it.name, it.email)
        }
        updateState(meetingTimeParams = AvailabilityIntervalsParams(realId, start, end, attendees, zone.id))
    }

    // Hands the link to the clipboard handler, then confirms with a success toast.
    fun copyLink(link: String) {
        copyToClipboardUseCase.openLink(link)
        toastService.onNetworkChanged(ToastContent(translationsUseCase.getSymbol(CalendarText.LINK_COPIED), ToastContent.ToastVariant.SUCCESS))
    }

    fun onTitleFocusChanged(focused: Boolean) {
        reportTitleUseCase.trackTitleFocusChanged(focused)
    }

    // Opens the comment dialog used for declining, and reports its opening first.
    fun showDeclineDialog() {
        reportDecisionUseCase.trackOpenCommentary()
        updateState(isDecisionDialogShown = true)
    }

    // Closes all dialogs before deleting this single occurrence.
    fun deleteEvent() {
        reportEventUseCase.trackConfirmDelete()
        closeDialogs()
        delete(false)
    }

    fun openDeepLink(url: String) {
        openDeepLinkUseCase.openUrl(url)
    }

    // A recurring event asks whether to delete the occurrence or the series; any other event gets
    // the simple confirmation.
    fun onDeleteClicked() {
        val event = screenStateFlow.value.ready?.event ?: return
        if (event.hasRecurrence) {
            reportEventUseCase.trackOpenRecurringDelete()
            updateState(isDeleteSeriesDialogShown = true)
            return
        }
        reportEventUseCase.trackOpenDeleteConfirmation()
        updateState(isDeleteDialogShown = true)
    }

    // Hides the series dialog, then deletes this occurrence together with the following ones.
    fun deleteEventSeries() {
        reportEventUseCase.trackConfirmRecurringDelete()
        updateState(isDeleteSeriesDialogShown = false)
        delete(true)
    }

    companion object
}

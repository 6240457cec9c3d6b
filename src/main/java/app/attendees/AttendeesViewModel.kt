/*
 * Holds one event's attendee list for viewing and editing, and turns it into UI state and
 * bottom-sheet requests. Each incoming list, from attendeesState or from a loaded full list,
 * becomes the baseline attendeesOrder and is merged into the editable list _users so that local
 * edits survive. The distinct emails of _users drive the status, user-info and avatar lookups.
 * These results are combined with the list into uiState, whose hasChanges compares the baseline
 * with the current list. Public methods edit _users or emit sheet requests, and every flow starts
 * eagerly in viewModelScope at construction.
 */
package app.attendees

import app.analytics.sheets.ParticipantsAnalytics
import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.toInfoToast
import app.email.GetUsersInfoUseCase
import app.localization.MonthSymbols as GetTranslationsUseCase
import app.localization.LocalizedString
import app.merge.diffByEmail
import app.participants.buildUserList
import app.participants.toGuestItems
import app.participants.GuestsState
import app.calendar.events.EventApiRepository as GetUsersStatusUseCase
import app.strings.ParticipantsStrings
import app.time.period.ZoneId
import app.util3.DecisionStatus
import app.util3.toApiAnswer
import avatar.SocialAvatarsRepository
import calendar.event.CalendarEvent
import calendar.event.toChannelSet
import quanotor.QuanoTor
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import social.avatars2.AvatarLoader

class AttendeesViewModel(
    attendeesState: Flow<AttendeesListIncomeState?>,
    private val eventIdFlow: StateFlow<Long?>,
    private val viewModelScope: CoroutineScope,
    private val translationsUseCase: GetTranslationsUseCase,
    private val userStatusUseCase: GetUsersStatusUseCase,
    private val getUsersInfoUseCase: GetUsersInfoUseCase,
    private val profileEmail: StateFlow<String?>,
    val fullListLoader: FullListLoader,
    private val networkState: StateFlow<NetworkType>,
    private val toastService: NetworkListener,
    private val socialAvatarsRepository: SocialAvatarsRepository,
    private val fetchAvatarsUseCase: AvatarLoader,
    private val timeZone: StateFlow<ZoneId>,
    private val reportUseCase: ParticipantsAnalytics,
    private val editAttendeesListHolderStrategy: EditAttendeesListHolderStrategy = EditStrategyDefaults,
) {

    /**
     * Set the first time openMoreSheet shows its offline toast, so the toast appears at most once
     * per instance; nothing shown here resets it.
     */
    private var isMergeAttendees = false

    /**
     * Baseline list last received from attendeesState or the full-list loader; local edits are
     * diffed against it and resetUsers restores it. Null until the first merge.
     */
    private var attendeesOrder: List<CalendarEvent.User>? = null

    /**
     * Editable current list; null means no list yet, and removeUser and addUsers leave a null list
     * as null.
     */
    private val _users = MutableStateFlow<List<CalendarEvent.User>?>(null)
    private val users = _users.asStateFlow()

    /**
     * Eagerly shared so canShowUserFilter can read the latest income state synchronously.
     */
    private val eventState = attendeesState.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    sealed interface BottomSheetEvent {
        data class OpenEditBottomSheet(
            val users: List<GuestsState.User>,
            val blockedUsers: Set<CalendarEvent.User>,
            val eventId: Long?
        ) : BottomSheetEvent

        data class OpenMoreBottomSheet(
            val users: List<GuestsState.User>,
            val eventId: Long?
        ) : BottomSheetEvent
    }

    /**
     * With no replay, requests emitted while nothing collects are lost; a slow collector holds at
     * most two pending ones, the oldest being dropped, so emit never suspends.
     */
    private val _sheetEvents = MutableSharedFlow<BottomSheetEvent>(
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val sheetEvents = _sheetEvents.asSharedFlow()
    
    /**
     * Every user passes when the event allows deleting; otherwise only users whose email is absent
     * from the baseline's toChannelSet(), and with no baseline the set is empty so all pass.
     */
    private val canShowUserFilter = { user: CalendarEvent.User ->
        val eventValue = eventState.value
        val attendeesValue = attendeesOrder
        if (eventValue?.canDelete == true) true else attendeesValue?.toChannelSet().orEmpty()
            .contains(user.email).not()
    }

    /**
     * Reordering or non-email edits yield the same set, so distinctUntilChanged keeps them from
     * re-running the status, info and avatar lookups; a null list gives an empty set.
     */
    private val distinctUserEmails =
        _users
            .map { users -> users?.map { it.email }?.toSet().orEmpty() }
            .distinctUntilChanged()

    /**
     * transformLatest cancels the previous lookup when a new non-null income state arrives, and
     * the inner stateIn lives in that block's scope so its sharing ends with it; loadEvents takes
     * the email flow itself, so emails can change without a new income state.
     */
    private val distinctAvatarsWithStatus = attendeesState
        .filterNotNull()
        .transformLatest { attendeesListIncomeState ->
            coroutineScope {
            emitAll(
                userStatusUseCase.loadEvents(
                    attendeesListIncomeState.timeState.eventTimeZone.id,
                    attendeesListIncomeState.timeState.displayStart,
                    attendeesListIncomeState.timeState.displayEnd,
                    attendeesListIncomeState.timeState.isAllDay,
                    distinctUserEmails,
                    attendeesListIncomeState.exceptEventId
                ).stateIn(this, SharingStarted.Eagerly, emptySet())
            )
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())


    /**
     * Empty set until the first lookup result.
     */
    private val userInfo =
        getUsersInfoUseCase.filter(distinctUserEmails)
            .stateIn(viewModelScope, started = SharingStarted.Eagerly, emptySet())

    /**
     * The avatars value is ignored, but its emissions re-run the block so names from getName
     * refresh; the block runs on Dispatchers.Default and starts from createEmpty().
     */
    val uiState = combine(
        _users,
        attendeesState,
        socialAvatarsRepository.getAvatars(),
        distinctAvatarsWithStatus,
        userInfo,
    ) { users, attendeesListState, _, userEmailsWithStatus, userInfo ->
        val attendeesCount = if (attendeesListState != null && attendeesListState.canDelete) {
            (users?.size?.toLong() ?: attendeesListState.totalAttendeesCount ?: 0).toInt()
        } else {
            Math.max(
                users?.size ?: 0,
                attendeesListState?.totalAttendeesCount?.toInt() ?: 0
            )
        }
        // Four attendees are shown inline and the rest become a count: 7 gives 3 and the MORE_S
        // text with "%s" replaced by "3"; 4 or fewer gives null for both.
        val extraItemCount = if (attendeesCount > 4) attendeesCount - 4 else null
        val extraItems = extraItemCount?.let {
            translationsUseCase.getSymbol(LocalizedString.MORE_S)
                .replace("%s", "$extraItemCount")
        }

        val userList = users ?: emptyList()
        val userAvatarUrls = userList.buildUserList(
                    profileEmail.value,
                    canShowUserFilter,
                    userEmailsWithStatus,
                    userInfo,
                    { email -> getName(email) },
                    timeZone.value,
                    translationsUseCase,
                )

        val totalAttendeesCount = if (attendeesListState?.canAdd == true) attendeesListState.totalAttendeesCount?.toInt() ?: 0
                                    else (attendeesListState?.totalAttendeesCount?.toInt() ?: 0)

        
        // hasChanges reads attendeesOrder and _users.value directly rather than the lambda
        // arguments and is true whenever their toChannelSet() values differ, including when only
        // one is null.
        AttendeesListUiState(
            attendees = userAvatarUrls.take(4),
            allKnownAttendeesList = userAvatarUrls,
            canEdit = attendeesListState != null && attendeesListState.canAdd,
            extraCountLabel = extraItems,
            extraCount = extraItemCount,
            totalAttendeesCount = totalAttendeesCount,
            hasChanges = getAttendees()?.toChannelSet() != getCurrentUsers()?.toChannelSet()
        )
    }.distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, AttendeesListUiState.createEmpty())

    private val uiStateHolder = ScopedFlowImpl(
        viewModelScope,
        uiState
    )

    /**
     * Emits hasChanges for each uiState value.
     */
    private val canLoadMore =
        uiState.map {
            it.hasChanges
        }

    init {
        // A Loaded full list takes precedence over the income list, which in turn takes precedence
        // over an empty list; distinctUntilChanged stops an equal list from being merged again.
        combine(
            attendeesState,
            this@AttendeesViewModel.fullListLoader.state
        ) { attendeesListIncomeState, fullListState ->
            (fullListState as? UsersChange.Loaded)?.attendees
                ?: attendeesListIncomeState?.attendees
                ?: emptyList()
        }.distinctUntilChanged()
            .onEach {
                mergeAttendees(it)
            }
            .launchIn(viewModelScope)

        distinctUserEmails
            .onEach {
                // Failures while loading avatars are swallowed so the collection keeps running for
                // later email sets.
                runCatching {
                    fetchAvatarsUseCase.loadAvatars(it)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Display name comes from the avatar entry's text, or null when there is no entry.
     */
    private fun getName(email: String): String? {
        return socialAvatarsRepository.getAvatar(email)?.text
    }

    // Keeps users added or removed locally on top of the new attendees list
    private fun mergeAttendees(list: List<CalendarEvent.User>) {
        // The diff is taken before the baseline is replaced; with _users null the baseline is
        // diffed against itself. distinctBy keeps the first entry per email, so entries from the
        // new list win over added ones.
        val oldStateAttendees = attendeesOrder.orEmpty()
        val diff = diffByEmail(oldStateAttendees, _users.value ?: oldStateAttendees)
        attendeesOrder = list
        _users.value = (list + diff.added - diff.removed.toSet()).distinctBy { it.email }
    }

    fun getAttendees() = attendeesOrder
    fun getCurrentUsers() = _users.value
    fun blockUsers(blockedUsers: Collection<CalendarEvent.User>) {
        // Only an explicit false aborts; true or null continues.
        if (editAttendeesListHolderStrategy.checkOnline() == false) return

        // The list is read before launching and falls back to the baseline; status and info are
        // current StateFlow snapshots, not awaited.
        val selectedUsers = _users.value ?: attendeesOrder

        viewModelScope.launch {
            val usersList = selectedUsers?.let {
                it.buildUserList(
                    profileEmail.value,
                    canShowUserFilter,
                    distinctAvatarsWithStatus.value,
                    userInfo.value,
                    { email -> getName(email) },
                    timeZone.value,
                    translationsUseCase,
                )
            } ?: emptyList()
            _sheetEvents.emit(BottomSheetEvent.OpenEditBottomSheet(usersList, blockedUsers.toSet(), eventIdFlow.value))
        }
    }

    fun openMoreSheet() {
        // The toast shows only when the device is offline, the baseline is shorter than the total
        // count and the toast has not been shown before; the sheet opens either way.
        if (!networkState.value.isConnected() && attendeesOrder.orEmpty().size < uiState.value.totalAttendeesCount && !isMergeAttendees) {
            toastService.onNetworkChanged(
                translationsUseCase.getSymbol(ParticipantsStrings.FullListLoadOffline).toInfoToast()
            )
            isMergeAttendees = true
        }

        val selectedUsers = _users.value ?: attendeesOrder

        viewModelScope.launch {
            val usersList = selectedUsers?.let {
                it.buildUserList(
                    profileEmail.value,
                    canShowUserFilter,
                    distinctAvatarsWithStatus.value,
                    userInfo.value,
                    { email -> getName(email) },
                    timeZone.value,
                    translationsUseCase,
                )
            } ?: emptyList()
            _sheetEvents.emit(BottomSheetEvent.OpenMoreBottomSheet(usersList, eventIdFlow.value))
        }
    }

    fun removeUser(user: GuestsState.User) {
        // The email match ignores case and drops every matching entry; the report receives the
        // size after removal, or 0 for a null list.
        _users.value = _users.value?.filterNot {
            it.email.equals(user.eMail, ignoreCase = true)
        }
        reportUseCase.removeParticipant(_users.value?.size ?: 0)
    }

    suspend fun updateUsersInfo(guests: Collection<CalendarEvent.User>?) {
        if (guests == null) return
        // Lookup failures are ignored, but CancellationException is rethrown so the caller's
        // coroutine still cancels.
        kotlin.runCatching {
            replaceUsers(loadUsersInfoInternal(guests))
        }.onFailure { if (it is CancellationException) throw it }
    }

    fun setUsers(users: List<GuestsState.User>) {
        _users.value = users.toGuestItems()
    }

    fun applyDecision(decision: DecisionStatus, currentAccountEmail: String) {
        val apiAnswer = decision.toApiAnswer()
        // Without a current list nothing changes; only the entry matching the account email,
        // ignoring case, gets the new decision.
        val currentUsers = getCurrentUsers() ?: return

        val updated = currentUsers.map { user ->
            if (user.email.equals(currentAccountEmail, ignoreCase = true)) {
                user.copy(decision = QuanoTor.Value(apiAnswer, apiAnswer.name))
            } else {
                user
            }
        }

        // Skipped when nothing changed, for example when the account is not in the list.
        if (updated != currentUsers) {
            replaceUsers(updated)
        }
    }

    /**
     * The list as last loaded, which the event's saved copy keeps (the event store's attendeesToSync),
     * so that the sync tells the users added and removed here from it.
     */
    val added: List<CalendarEvent.User>
        get() = attendeesOrder.orEmpty()

    /** Adds users by e-mail alone (a link or a template names them so). */
    fun addByEmails(emails: List<String>?) {
        if (emails.isNullOrEmpty()) return
        // Appends without checking for emails already present; a null list starts from empty.
        replaceUsers(getCurrentUsers().orEmpty() + emails.map { CalendarEvent.User(email = it) })
    }

    fun replaceUsers(users: List<CalendarEvent.User>) {
        _users.value = users
    }

    fun addUsers(users: List<GuestsState.User>) {
        // No-op while the list is null.
        _users.value = _users.value?.plus(users.toGuestItems())
    }

    fun resetUsers() {
        // Drops all local edits, so hasChanges becomes false.
        _users.value = attendeesOrder
    }

    fun getSheetEvents() = sheetEvents

    fun getCanLoadMore() = canLoadMore
    val usersState: StateFlow<List<CalendarEvent.User>?> get() = users

    /**
     * The rebuilt users carry only name, email and tz from the lookup; no other field of the given
     * guests is kept.
     */
    private suspend fun loadUsersInfoInternal(guests: Collection<CalendarEvent.User>): List<CalendarEvent.User> {
        return getUsersInfoUseCase.lookupRecipients(guests.map { it.email })
            .map { CalendarEvent.User(name = it.name, email = it.email, tz = it.tz) }
    }

    companion object
}

package app.attendees

import app.analytics.sheets.ParticipantsAnalytics
import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.toInfoToast
import app.email.GetUsersInfoUseCase
import app.localization.GetTranslationsUseCase
import app.localization.LocalizedString
import app.merge.diffByEmail
import app.participants.GuestListMapper
import app.participants.GuestsState
import app.status.GetUsersStatusUseCase
import app.strings.ParticipantsStrings
import app.time.period.ZoneId
import app.util3.DecisionStatus
import app.util3.toApiAnswer
import avatar.SocialAvatarsRepository
import calendar.event.CalendarEvent
import calendar.event.toChannelSet
import quanotor.QuanoTor
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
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
    private val fullListLoader: FullListLoader,
    private val networkState: StateFlow<NetworkType>,
    private val toastService: NetworkListener,
    private val socialAvatarsRepository: SocialAvatarsRepository,
    private val fetchAvatarsUseCase: AvatarLoader,
    private val timeZone: StateFlow<ZoneId?>,
    private val reportUseCase: ParticipantsAnalytics,
    private val editAttendeesListHolderStrategy: EditAttendeesListHolderStrategy = EditStrategyDefaults,
) {

    private var isMergeAttendees = false

    private var attendeesOrder: List<CalendarEvent.User>? = null

    private val _users = MutableStateFlow<List<CalendarEvent.User>?>(null)
    private val users = _users.asStateFlow()

    /**
     * Started eagerly so canShowUserFilter can read the value synchronously.
     */
    private val eventState = attendeesState.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    sealed interface BottomSheetEvent {
        data class OpenEditBottomSheet(
            val users: List<GuestsState>,
            val blockedUsers: Set<CalendarEvent.User>,
            val eventId: Long?
        ) : BottomSheetEvent

        data class OpenMoreBottomSheet(
            val users: List<GuestsState>,
            val eventId: Long?
        ) : BottomSheetEvent
    }

    /**
     * With a buffer of 2 and DROP_OLDEST, emit never suspends. A slow collector loses the oldest
     * sheet events, and emissions made with no subscriber are lost.
     */
    private val _sheetEvents = MutableSharedFlow<BottomSheetEvent>(
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val sheetEvents = _sheetEvents.asSharedFlow()
    
    /**
     * Reads current values on each call. With canDelete every user passes. Otherwise only users
     * whose email is not in attendeesOrder.toChannelSet() pass.
     */
    private val canShowUserFilter = { user: CalendarEvent.User ->
        val eventValue = eventState.value
        val attendeesValue = attendeesOrder
        if (eventValue?.canDelete == true) true else attendeesValue?.toChannelSet().orEmpty()
            .contains(user.email).not()
    }

    /**
     * Email changes only, so reordering or decision updates do not refetch statuses, user info or
     * avatars. A null list becomes an empty set.
     */
    private val distinctUserEmails =
        _users
            .map { users -> users?.map { it.email }?.toSet().orEmpty() }
            .distinctUntilChanged()

    /**
     * transformLatest drops the previous status subscription when a new attendees state arrives.
     */
    private val distinctAvatarsWithStatus = attendeesState
        .filterNotNull()
        .transformLatest { attendeesListIncomeState ->
            emitAll(
                userStatusUseCase.observeStatuses(
                    day = attendeesListIncomeState.timeState.date.day,
                    month = attendeesListIncomeState.timeState.month,
                    year = attendeesListIncomeState.timeState.year,
                    zone = attendeesListIncomeState.timeState.zone,
                    emails = distinctUserEmails,
                    eventId = attendeesListIncomeState.exceptEventId
                ).stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())


    private val userInfo =
        getUsersInfoUseCase.filter(distinctUserEmails)
            .stateIn(viewModelScope, started = SharingStarted.Eagerly, emptySet())

    private val uiState = combine(
        _users,
        attendeesState,
        socialAvatarsRepository.avatars,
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
        // The preview shows 4 avatars. For 7 attendees this gives 3, and for 4 or fewer it is
        // null, so no "more" label is built.
        val extraItemCount = if (attendeesCount > 4) attendeesCount - 4 else null
        val extraItems = extraItemCount?.let {
            translationsUseCase.getString(LocalizedString.MORE_S)
                .replace("%s", "$extraItemCount")
        }

        val userList = users ?: emptyList()
        val userAvatarUrls = GuestListMapper.buildUserList(
            users = userList,
            profileEmail = profileEmail.value,
            canShowUserFilter = canShowUserFilter,
            userEmailsWithStatus = userEmailsWithStatus,
            userInfo = userInfo,
            getAvatarName = { email -> getName(email) },
            userTz = timeZone.value,
            translationsUseCase = translationsUseCase,
        )

        val totalAttendeesCount = if (attendeesListState?.canAdd == true) attendeesListState.totalAttendeesCount?.toInt() ?: 0
                                    else (attendeesListState?.totalAttendeesCount?.toInt() ?: 0)

        
        AttendeesListUiState(
            previewUserList = userAvatarUrls.take(4),
            fullUserList = userAvatarUrls,
            isAdd = attendeesListState != null && attendeesListState.canAdd,
            more = extraItems,
            moreCount = extraItemCount,
            totalAttendeesCount = totalAttendeesCount,
            hasChanges = getAttendees()?.toChannelSet() != getCurrentUsers()?.toChannelSet()
        )
    }.distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, AttendeesListUiState.EMPTY)

    private val uiStateHolder = ScopedFlowImpl(
        scope = viewModelScope,
        upstream = uiState
    )

    private val canLoadMore =
        uiState.map {
            it.hasChanges
        }

    init {
        // A fully loaded list takes priority over the incoming attendees. Identical lists are not
        // merged again.
        combine(
            attendeesState,
            this@AttendeesViewModel.fullListLoader.getState()
        ) { attendeesListIncomeState, fullListState ->
            (fullListState as? FullListLoaderState.Loaded)?.attendees
                ?: attendeesListIncomeState?.attendees
                ?: emptyList()
        }.distinctUntilChanged()
            .onEach {
                mergeAttendees(it)
            }
            .launchIn(viewModelScope)

        distinctUserEmails
            .onEach {
                // A failing avatar load is swallowed so this collection keeps running for later
                // email sets.
                runCatching {
                    fetchAvatarsUseCase.loadAvatars(it)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun getName(email: String): String? {
        return socialAvatarsRepository.getAvatar(email)?.profile?.name
    }

    // Keeps users added or removed locally on top of the new attendees list
    private fun mergeAttendees(list: List<CalendarEvent.User>) {
        val oldStateAttendees = attendeesOrder.orEmpty()
        // The diff must be taken against the previous attendeesOrder before the next line replaces
        // it. When _users is null the list is compared with itself, so nothing counts as added or
        // removed.
        val diff = oldStateAttendees.diffByEmail(_users.value ?: oldStateAttendees)
        attendeesOrder = list
        // Reapplies local edits to the incoming list. Removal matches whole User objects, but
        // duplicates are dropped by email, keeping the first one. Example: old [a,b], local [a,c],
        // incoming [a,b,d] gives [a,d,c].
        _users.value = (list + diff.added - diff.removed.toSet()).distinctBy { it.email }
    }

    fun getAttendees() = attendeesOrder
    fun getCurrentUsers() = _users.value
    fun blockUsers(blockedUsers: Collection<CalendarEvent.User>) {
        // Only a false result stops the edit sheet from opening.
        if (editAttendeesListHolderStrategy.canEdit() == false) return

        val selectedUsers = _users.value ?: attendeesOrder

        viewModelScope.launch {
            val usersList = selectedUsers?.let {
                GuestListMapper.buildUserList(
                    users = it,
                    profileEmail = profileEmail.value,
                    canShowUserFilter = canShowUserFilter,
                    userEmailsWithStatus = distinctAvatarsWithStatus.value,
                    userInfo = userInfo.value,
                    getAvatarName = { getName(it) },
                    userTz = timeZone.value,
                    translationsUseCase = translationsUseCase
                )
            } ?: emptyList()
            _sheetEvents.emit(BottomSheetEvent.OpenEditBottomSheet(usersList, blockedUsers.toSet(), eventIdFlow.value))
        }
    }

    fun openMoreSheet() {
        // The offline toast appears at most once per instance, and only when fewer attendees are
        // loaded than the total. The flag is never reset.
        if (!networkState.value.isConnected() && attendeesOrder.orEmpty().size < uiState.value.totalAttendeesCount && !isMergeAttendees) {
            toastService.onNetworkChanged(
                translationsUseCase.getString(ParticipantsStrings.FullListLoadOffline).toInfoToast()
            )
            isMergeAttendees = true
        }

        // Snapshot taken before launching, so later edits do not change what this sheet receives.
        val selectedUsers = _users.value ?: attendeesOrder

        viewModelScope.launch {
            val usersList = selectedUsers?.let {
                GuestListMapper.buildUserList(
                    users = it,
                    profileEmail = profileEmail.value,
                    canShowUserFilter = canShowUserFilter,
                    userEmailsWithStatus = distinctAvatarsWithStatus.value,
                    userInfo = userInfo.value,
                    getAvatarName = { getName(it) },
                    userTz = timeZone.value,
                    translationsUseCase = translationsUseCase,
                )
            } ?: emptyList()
            _sheetEvents.emit(BottomSheetEvent.OpenMoreBottomSheet(usersList, eventIdFlow.value))
        }
    }

    fun removeUser(user: GuestsState.GuestUser) {
        // Emails match ignoring case. A null list stays null and is reported as 0.
        _users.value = _users.value?.filterNot {
            it.email.equals(user.emailAddress, ignoreCase = true)
        }
        reportUseCase.removeParticipant(_users.value?.size ?: 0)
    }

    suspend fun updateUsersInfo(guests: Collection<CalendarEvent.User>?) {
        if (guests == null) return
        // If loading fails, the current users are left unchanged.
        kotlin.runCatching {
            replaceUsers(loadUsersInfoInternal(guests))
        }
    }

    fun setUsers(users: List<GuestsState>) {
        _users.value = GuestListMapper.toUsers(users)
    }

    fun applyDecision(decision: DecisionStatus, currentAccountEmail: String) {
        val apiAnswer = decision.toApiAnswer()
        // Without a current list there is nothing to update.
        val currentUsers = getCurrentUsers() ?: return

        val updated = currentUsers.map { user ->
            if (user.email.equals(currentAccountEmail, ignoreCase = true)) {
                user.copy(decision = QuanoTor.Value(apiAnswer, apiAnswer.name))
            } else {
                user
            }
        }

        // Skips writing when no user matched the account email or the decision was already set.
        if (updated != currentUsers) {
            replaceUsers(updated)
        }
    }

    fun replaceUsers(users: List<CalendarEvent.User>) {
        _users.value = users
    }

    fun addUsers(users: List<GuestsState>) {
        // Does nothing while the list is null, and does not remove duplicates by email.
        _users.value = _users.value?.plus(GuestListMapper.toUsers(users))
    }

    fun resetUsers() {
        // Discards local additions and removals.
        _users.value = attendeesOrder
    }

    fun getSheetEvents() = sheetEvents
    fun getFullListLoader() = this@AttendeesViewModel.fullListLoader

    fun getCanLoadMore() = canLoadMore
    fun getUsersState() = users
    fun getUiState() = uiState

    private suspend fun loadUsersInfoInternal(guests: Collection<CalendarEvent.User>): List<CalendarEvent.User> {
        return getUsersInfoUseCase.lookupRecipients(guests.map { it.email })
            .map { CalendarEvent.User(name = it.name, email = it.email, timeZone = it.tz) }
    }

    companion object
}

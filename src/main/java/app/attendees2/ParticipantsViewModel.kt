/*
 * Derives participant-editor state from five AttendeesViewModel instances by combining their
 * usersState and uiState flows into StateFlows that start eagerly in viewModelScope with empty
 * initial values. The owner-related flows use the organizer list and fall back to the creator list
 * when the organizer list is empty. expandedState decides whether optional attendees appear in the
 * summaries. availableCandidates also waits until the current user has been resolved, either from
 * the lists or through GetUsersInfoUseCase. addAttendees and submitDecision write into the child
 * view models, and their changed state flows back through these combinations.
 */
package app.attendees2

import api.query.PassportAccount
import app.attendees.AttendeesListUiState
import app.attendees.AttendeesViewModel
import app.email.GetUsersInfoUseCase
import app.participants.GuestsState
import app.util3.DecisionStatus
import calendar.event.CalendarEvent
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

/**
 * Aggregates the attendee and organizer view models used by participant editors.
 */
class ParticipantsViewModel(
    val creator: AttendeesViewModel,
    val organizer: AttendeesViewModel,
    val attendees: AttendeesViewModel,
    val optionalAttendees: AttendeesViewModel,
    val moderators: AttendeesViewModel,
    private val getUsersInfoUseCase: GetUsersInfoUseCase,
    viewModelScope: CoroutineScope,
    currentAccount: StateFlow<PassportAccount?>,
    isExpanded: Boolean = false
) {

    // Attendees with Optional attendees
    val allAttendees = combine(
        attendees.usersState.filterNotNull(),
        optionalAttendees.usersState.filterNotNull(),
    ) { attendees, available -> attendees + available }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Stays an empty list until both attendees and optional attendees have emitted a non-null
     * usersState.
     */
    val attendeeIds =
        allAttendees.map { it.map { it.email } }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Emails of the organizer and all attendees, without those who declined and without the current user
    val organizerOptions = combine(
        organizer.usersState.filterNotNull(),
        allAttendees,
        currentAccount.filterNotNull().map { it.email },
    ) { organizer, attendees, currentUserEmail ->
        (organizer + attendees).filter {
            // Users with no decision are kept, and only an explicit NO is dropped; while
            // currentAccount is null nothing is emitted, so the list stays empty.
            it.decision?.value != CalendarEvent.Decision.NO && it.email != currentUserEmail
        }.map { it.email }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )


    /**
     * When false, optional attendees are left out of attendeeSummaries and
     * optionalAttendeeSummaries, and so out of the candidate lists built from them.
     */
    val expandedState = MutableStateFlow(isExpanded)

    /**
     * A non-empty organizer list wins whatever the creator list holds: organizer [] with creator
     * [A] gives [A], and organizer [B] gives [B].
     */
    private val creatorOrOrganizer = combine(
        organizer.usersState.filterNotNull(),
        creator.usersState.filterNotNull(),
    ) { organizer, creator ->
        if (organizer.isEmpty()) {
            return@combine creator
        }
        return@combine organizer
    }   .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())


    /**
     * Applies the same organizer-or-creator choice to the ui state, testing the organizer's
     * attendees list rather than its usersState.
     */
    val ownerInfo = combine(
        organizer.uiState,
        creator.uiState
    ) { organizer, creator ->
        if (organizer.attendees.isEmpty()) {
            return@combine creator
        }
        return@combine organizer
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AttendeesListUiState.createEmpty())

    private val ownerLoader = ScopedFlowImpl(viewModelScope, ownerInfo)

    /**
     * Applies the same fallback to the attendees lists of the two ui states; the result feeds
     * moderatorCandidates.
     */
    val conflicts = combine(
        organizer.uiState.map { it.attendees },
        creator.uiState.map { it.attendees }
    ) { organizer, creator ->
        if (organizer.isEmpty()) {
            return@combine creator
        }
        return@combine organizer
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * With attendees [A, B] and optional [C], the result is [A, B] when collapsed and [A, B, C]
     * when expanded.
     */
    val attendeeSummaries = combine(
        attendees.usersState.filterNotNull(),
        optionalAttendees.usersState.filterNotNull(),
        expandedState
    ) { attendees, available, expanded ->

        attendees + (if (!expanded) emptyList() else available)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The same visibility rule at the ui-state level; only moderatorCandidates reads it.
     */
    private val optionalAttendeeSummaries = combine(
        attendees.uiState.map { it.attendees },
        optionalAttendees.uiState.map { it.attendees },
        expandedState
    ) { attendees, available, expanded ->
        (attendees + (if (!expanded) emptyList() else available))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())


    // The current user as a participant; looked up through the users info use case when not in the lists
    private val currentAccountFlow: StateFlow<CalendarEvent.User?> =
        combine(
            creatorOrOrganizer,
            attendees.usersState.filterNotNull(),
            optionalAttendees.usersState.filterNotNull()
        ) { a, b, c -> a+b+c }
            .mapLatest { list ->
                list.firstOrNull { user -> user.isSameUser(currentAccount.value) }
                    ?: currentAccount.value?.email
                        ?.let { email ->
                            runCatching {
                                // Reached only when the current account is in none of the
                                // creator/organizer, attendee or optional lists. mapLatest drops a
                                // pending lookup when the lists change. A thrown error or an empty
                                // result yields null, which filterNotNull discards, so the
                                // previous value stays. A user built here has null uid and
                                // decision.
                                getUsersInfoUseCase.lookupRecipients(
                                    listOf(email)
                                )
                            }.getOrNull()
                                ?.firstOrNull()?.let { userInfo ->
                                    CalendarEvent.User(
                                        uid = null,
                                        email = userInfo.email,
                                        name = userInfo.name,
                                        decision = null,
                                        tz = userInfo.tz
                                    )
                                }
                        }
            }.filterNotNull().stateIn(viewModelScope, SharingStarted.Eagerly, null)


    /**
     * Creator or organizer entries come first, followed by the visible attendees; users present in
     * both lists are not merged.
     */
    val filteredCandidates: StateFlow<List<CalendarEvent.User>> = combine(
        creatorOrOrganizer, // creator/organizer list
        attendeeSummaries  // attendees, with optional ones when expanded
    ) { a, b ->
        a + b
    }.distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Joins the owner attendees from the ui state with the visible attendees and optional
     * attendees from the ui state.
     */
    val moderatorCandidates =
        combine(
            conflicts,
            optionalAttendeeSummaries
        ) { dynList,
            statics ->
            dynList + statics
        }.distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private  val ownerLoaderHelper = ScopedFlowImpl(viewModelScope, attendeeIds)

    // Candidates with the current user moved to the front; nothing is emitted until the current user is known
    val availableCandidates =
        combine(filteredCandidates, currentAccountFlow) { list, current ->
            current?.let { speeker ->
                ListUtils.moveToFront(list, speeker) { element ->
                    element.isSameUser(currentAccount.value)
                }
            }
        }.filterNotNull().distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())


    /**
     * moderators receives the full list passed in, before any filtering.
     */
    fun addAttendees(users: List<GuestsState.User>) {
        moderators.setUsers(users)

        // Skip users already present among attendees or optional attendees
        val existing = allAttendees.value
        // The comparison is only against the current snapshot of attendees plus optional
        // attendees, so repeated users inside the argument itself are not compared with each
        // other.
        val filtered = users.filter { candidate ->
            existing.none { it.isSameUser(candidate) }
        }
        attendees.addUsers(filtered)
    }

    fun submitDecision(
        decision: DecisionStatus,
        currentAccountEmail: String
    ) {
        // Applied to both lists because the current account may appear as either a required or an
        // optional attendee.
        attendees.applyDecision(decision, currentAccountEmail)
        optionalAttendees.applyDecision(decision, currentAccountEmail)
    }

}

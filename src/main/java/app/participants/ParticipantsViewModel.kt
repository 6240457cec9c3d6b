/*
 * Holds the editable participant list for one attendee role of a calendar event and derives its
 * screen state from it. The live list sits in usersState beside a baseline copy in users. Every
 * email from the live list plus the current lookup result feeds matchingUsers, which drives
 * user-info, availability and avatar loading. Those feeds combine into participantsState for
 * chosen people and suggestions for lookup hits, while canAdd and hasChanges gate adding and
 * saving. Add and remove calls validate the user, change usersState, report counts for required
 * and optional roles, then clear the search.
 */
package app.participants

import androidx.lifecycle.viewModelScope
import app.analytics.sheets.ParticipantsAnalytics
import app.calendar.events.EventApiRepository as EventRepository
import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.ToastContent
import app.email.GetUsersInfoUseCase
import app.eventtime.TimeRange
import app.localization.MonthSymbols
import app.merge.diffByKey
import app.strings.ParticipantsStrings
import app.user.UserRepository
import app.util3.CalendarUtils
import app.util3.EditingLevel
import avatar.SocialAvatarsRepository
import calendar.event.CalendarEvent
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import analyticsapi.MainParticipantsAnalyticsApi as OpenMainParticipantsUseCase
import analyticsapi.OptionalParticipantsAnalyticsApi as OpenOptionalParticipantsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import social.avatars2.AvatarLoader

/**
 * The role selects both the validation rule and which analytics calls run, and blockedUsers holds
 * the emails that addParticipant rejects.
 */
class ParticipantsViewModel(
    private val role: CalendarEvent.AttendeeRole,
    timeState: TimeRange,
    private val editMode: EditingLevel,
    initialUsers: List<GuestsState.User>,
    private val blockedUsers: Set<GuestsState.User>,
    private val userListUseCase: UserRepository,
    socialAvatarsRepository: SocialAvatarsRepository,
    fetchAvatarsUseCase: AvatarLoader,
    userStatusUseCase: EventRepository,
    getUsersInfoUseCase: GetUsersInfoUseCase,
    openChangeMainParticipantsUseCase: OpenMainParticipantsUseCase,
    openChangeOptionalParticipantsUseCase: OpenOptionalParticipantsUseCase,
    private val translationsUseCase: MonthSymbols,
    private val toastService: NetworkListener,
    private val networkState: StateFlow<NetworkType>,
    private val reportUseCase: ParticipantsAnalytics,
    eventId: Long?,
) : BaseViewModel(
) {

  /**
   * Pairs the term a lookup ran with and its outcome. A null email marks a lookup run with no
   * term, which suggestions flags as the favourite list.
   */
  private class EmailLookup(
    val email: String?,
    val value: Result<List<UserRepository.User>>
  )

  /**
   * Baseline that hasChanges compares against and updateUsers rebases. It is a plain var, so
   * baselineVersion is bumped whenever it changes to make the comparison run again.
   */
  private var users = initialUsers
  private val usersState = MutableStateFlow(initialUsers)
  private val baselineVersion = MutableStateFlow(0)

  private val errorState = MutableStateFlow<String?>(null)
  private val searchQueryState = MutableStateFlow("")
  val searchQueryFlow = searchQueryState.asStateFlow()
  private val searchQueryHolder = ScopedFlowImpl(viewModelScope, searchQueryFlow)

  /**
   * The lookup term comes from errorState, which setSearchQuery fills with any non-empty query and
   * resetSearch sets to null. After 100 ms of quiet and a changed term, fetchUser runs.
   * transformLatest cancels an earlier lookup still running, and runCatching turns a failure into
   * a Result instead of ending the flow.
   */
  private val debouncedSearch =
      errorState.debounce(100).distinctUntilChanged().transformLatest { search ->
        val value = runCatching { userListUseCase.fetchUser(search) }
        emit(EmailLookup(search, value))
      }

  /**
   * Emails that need info, status and avatars: all live participants plus any successful lookup
   * hits. Because it is a set, an email in both places counts once, and a failed lookup adds
   * nothing.
   */
  private val matchingUsers =
      combine(usersState, debouncedSearch) { participants, search ->
            buildSet {
              participants.forEach { add(it.eMail) }
              search?.value?.getOrNull()?.forEach { add(it.eMail) }
            }
          }
          .distinctUntilChanged()

  private val usersInfo =
      getUsersInfoUseCase.filter(matchingUsers).stateIn(
          viewModelScope, SharingStarted.Eagerly, emptySet())

  /**
   * Loads availability for the matching emails over the event's display range in its time zone.
   * eventId is passed through and may be null.
   */
  private val userStatus =
      userStatusUseCase
          .loadEvents(
              timeState.eventTimeZone.id,
              timeState.displayStart,
              timeState.displayEnd,
              timeState.isAllDay,
              matchingUsers,
              eventId)
          .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

  private fun extractEmail(it: GuestsState.User) = it.eMail

  /**
   * Emits again when the live list, availability, user info or avatars change. The avatar flow's
   * value is ignored and only triggers a rebuild, since each avatar is read with getAvatar.
   */
  val participantsState =
      combine(
              usersState,
              userStatus,
              usersInfo,
              socialAvatarsRepository.getAvatars(),
          ) { users, result, info, _ ->
            val usedEmails: List<String> = users.map { it.eMail }
            // Emails in the baseline that cannot be deleted. They come from users, not the live
            // list, so local edits do not change this set.
            val moderators = this@ParticipantsViewModel.users.mapNotNullTo(mutableSetOf()) {
              if (it.canDelete) null else extractEmail(it)
            }
            users.map {
              // The boolean argument is true only when the editing level is not
              // INVITES_AND_PERSONAL_DATA and the email is not one of the undeletable baseline
              // entries.
              buildUser(
                  it.uid,
                  it.eMail,
                  it.name,
                  it.decision,
                  result,
                  info,
                  socialAvatarsRepository.getAvatar(it.eMail)?.text,
                  usedEmails,
                  editMode != EditingLevel.INVITES_AND_PERSONAL_DATA && !moderators.contains(extractEmail(it)),
                  timeState.userTimeZone,
                  translationsUseCase
              )
            }
          }
          .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

  private val participantsHolder = ScopedFlowImpl(viewModelScope, participantsState)

  /**
   * combine emits only after every source has emitted, so Loading holds until the first lookup
   * returns. That lookup runs with a null term once the debounce passes after start-up.
   */
  val suggestions: Flow<GuestsState> =
      combine(
              debouncedSearch,
              userStatus,
              usersInfo,
              usersState.map { it.map { user -> extractEmail(user) } },
          ) { searchResult, availability, info, usedEmails ->
            if (searchResult == null) return@combine GuestsState.Loading
            val result = searchResult.value.exceptionOrNull()
            // A failed lookup becomes an Error carrying its exception, so getOrThrow below is
            // reached only on success.
            if (result != null) return@combine GuestsState.Error(result)
            GuestsState.Suggested(
                isFavorite = searchResult.email == null,
                users =
                    searchResult.value.getOrThrow().map {
                      buildUser(
                          uid = null,
                          it.eMail,
                          it.name,
                          null,
                          availability,
                          info,
                          socialAvatarsRepository.getAvatar(it.eMail)?.text,
                          usedEmails,
                          false,
                          timeState.userTimeZone,
                          translationsUseCase
                      )
                    })
          }
          .stateIn(viewModelScope, SharingStarted.Eagerly, GuestsState.Loading)

  private val suggestionsHolder = ScopedFlowImpl(viewModelScope, suggestions)

  val canAdd =
      combine(participantsState, searchQueryFlow) { participants, query ->
            with(CalendarUtils) { query.isValidEmail() } && participants.none {
              it.eMail.equals(query, true)
            }
          }
          .stateIn(viewModelScope, SharingStarted.Eagerly, false)

  private val canAddHolder = ScopedFlowImpl(viewModelScope, canAdd)

  /**
   * Uses list equality, so a reordered list counts as changed, and adding then removing the same
   * person returns to false.
   */
  private val usersChanged =
      combine(usersState, baselineVersion) { live, _ -> users != live }

  val hasChanges = usersChanged
      .stateIn(viewModelScope, SharingStarted.Eagerly, false)

  private val hasChangesHolder = ScopedFlowImpl(viewModelScope, hasChanges)

  init {
    when(role) {
      CalendarEvent.AttendeeRole.REQUIRED -> openChangeMainParticipantsUseCase.openMainParticipants()
      CalendarEvent.AttendeeRole.OPTIONAL -> openChangeOptionalParticipantsUseCase.openOptionalParticipants()
      else -> Unit
    }
    // Each new set of matching emails starts an avatar load. A failure is swallowed so that later
    // sets still load.
    matchingUsers.onEach { runCatching { fetchAvatarsUseCase.loadAvatars(it) } }.launchIn(viewModelScope)
  }

  private fun validateModerator(user: GuestsState.User): ParticipantsStrings? {
    // Branch order decides the message. A full list (5 or more) is reported before any membership
    // check, and an unknown membership while online falls through to the not-qualified message.
    when {
      blockedUsers.any { it.eMail.equals(user.eMail, true) } ->
          return ParticipantsStrings.AlertYouAreAlreadyModerator
      // Counts the live list, so five people already in it block a sixth.
      usersState.value.size >= 5 -> return ParticipantsStrings.AlertLimitOfModerators
      user.membership == null && !networkState.value.isConnected() -> return ParticipantsStrings.ModeratorsOfflineAlert
      user.membership != GuestsState.OrganizationMembership.SameOrganization ->
          return ParticipantsStrings.AlertNotQualifiedCandidate
    }
    return null
  }

  private fun validateParticipant(user: GuestsState.User): ParticipantsStrings? {
    // Compares emails ignoring case, and this is the only check for roles other than moderator.
    if (blockedUsers.any { it.eMail.equals(user.eMail, true) })
        return ParticipantsStrings.AlreadyInMeeting
    return null
  }

  /**
   * Clears the visible query and sets the lookup term to null, which starts a fresh lookup with no
   * term after the debounce.
   */
  private fun resetSearch() {
    setSearchQuery("")
    setErrorMessage(null)
  }

  fun removeParticipant(value: GuestsState.User) {
    // Matches emails exactly, unlike the case-insensitive checks. The count reported below is the
    // size after removal.
    usersState.update { current -> current.filterNot { it.eMail == value.eMail } }
    when (role) {
      CalendarEvent.AttendeeRole.REQUIRED -> reportRequiredParticipants(usersState.value.size)
      CalendarEvent.AttendeeRole.OPTIONAL -> reportOptionalParticipants(usersState.value.size)
      else -> Unit
    }
    resetSearch()
  }

  fun reportOptionalParticipants(i1: Int) {
    reportUseCase.removeOptionalParticipant(i1)
  }

  fun reportRequiredParticipants(i1: Int) {
    reportUseCase.removeParticipant(i1)
  }

  /**
   * Reports the live size for REQUIRED and OPTIONAL; other roles report nothing.
   */
  fun reportCurrentCount() {
    when (role) {
      CalendarEvent.AttendeeRole.REQUIRED -> reportUseCase.saveParticipants(usersState.value.size)
      CalendarEvent.AttendeeRole.OPTIONAL -> reportUseCase.saveOptionalParticipants(usersState.value.size)
      else -> Unit
    }
  }

  fun setErrorMessage(s: String?) {
    errorState.value = s
  }

  fun setSearchQuery(value: String) {
    searchQueryState.value = value
    // An empty query leaves the previous lookup term in place; only resetSearch clears it.
    if (value.isNotEmpty()) setErrorMessage(value)
  }


  /**
   * Rebases on an incoming list while keeping local edits. diffByKey compares the old baseline
   * with the live list by email; its added entries are appended to the incoming list and its
   * removed entries dropped, where minus drops every equal element. Duplicates by email are then
   * cut, keeping the first, so incoming [a, b] plus added [a] gives [a, b]. The result becomes
   * both baseline and live list, so hasChanges reads false.
   */
  fun updateUsers(
    users: List<GuestsState.User>
  ) {
    val current = usersState.value
    val diff = diffByKey(this.users, current, ::extractEmail)
    val mergedSet = (users + diff.added - diff.removed)
    val seen = HashSet<String>()
    val diffResult = mergedSet.mapNotNullTo(mutableListOf()) { r ->
      r.takeIf { seen.add(extractEmail(it)) }
    }
    this.users = diffResult
    // The bump makes hasChanges re-evaluate even when the new live list equals the old one and
    // usersState would not emit.
    baselineVersion.value++
    usersState.update { diffResult }
  }

  fun addParticipant(value: GuestsState.User) {
    // The when has no else, so it must list every role.
    val error = when (role) {
      CalendarEvent.AttendeeRole.MODERATOR -> validateModerator(value)
      CalendarEvent.AttendeeRole.REQUIRED,
      CalendarEvent.AttendeeRole.OPTIONAL,
      CalendarEvent.AttendeeRole.ORGANIZER,
      CalendarEvent.AttendeeRole.CREATOR -> validateParticipant(value)
    }
    if(error != null) {
      // A rejected user is shown as a DANGER toast with the localized message, and the list and
      // search stay as they were.
      toastService.onNetworkChanged(
          ToastContent(translationsUseCase.getSymbol(error), ToastContent.ToastVariant.DANGER))
      return
    }
    // Builds a new list so that the state flow emits, and appends at the end.
    usersState.value += value
    when (role) {
      CalendarEvent.AttendeeRole.REQUIRED -> reportUseCase.addParticipant(usersState.value.size)
      CalendarEvent.AttendeeRole.OPTIONAL -> reportUseCase.addOptionalParticipant(usersState.value.size)
      else -> Unit
    }
    resetSearch()
  }


  fun addEmailParticipant(email: String) {
    // canAdd is read at call time, so an invalid or already listed address is ignored, but the
    // search is still reset below.
    if (canAdd.value) {
      addParticipant(
          GuestsState.User(
              uid = null,
              eMail = email,
              canDelete = true
          )
      )
    }
    resetSearch()
  }

  /**
   * Sends the close event for the role's screen; moderator and the other roles send nothing.
   */
  fun reportSubmit() {
    when(role) {
      CalendarEvent.AttendeeRole.REQUIRED -> reportUseCase.closeParticipants()
      CalendarEvent.AttendeeRole.OPTIONAL -> reportUseCase.closeOptionalParticipants()
      else -> Unit
    }
  }

  companion object
}

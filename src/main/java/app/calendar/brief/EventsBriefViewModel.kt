/*
 * Turns the calendar users' events passed in through the params into a per-user brief list for
 * display, exposed as a state flow that starts as Loading. Construction maps each user, and the
 * init block launches one coroutine that fetches brief entries for all interval event ids. It then
 * warms the avatar cache and builds one UserEventsBriefModel per user, in input order. Any
 * exception from the fetch or from building the models ends in the Error state; avatar loading
 * failures do not.
 */
package app.calendar.brief

import androidx.lifecycle.viewModelScope
import api.query.CurrentAccount
import api.query.PassportAccount
import app.availability2.AvatarModel
import app.availability2.IntervalUserEventModel
import app.availability2.IntervalUserModel
import app.availability2.EventUtilKt
import app.cache.EventsBriefRepository
import app.datetime.DateFormats
import app.event.model.EventBriefModel
import app.events.model.EventUserModel
import app.events.model.IntervalUserEventsBriefModel
import app.events.model.UserEventsBriefModel
import app.events.model.UserEventsModel
import app.localization.MonthSymbols
import app.strings.AvailabilityIntervalsText
import app.strings.CalendarText
import avatar.SocialAvatarsRepository
import social.avatars2.AvatarLoader
import calendar.event.CalendarEvent
import calendar.event.CalendarEventVisibility
import flow.combine.formatTimeRange
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.seconds

class EventsBriefViewModel(
    private val params: EventsBriefParams,
    private val translationsUseCase: MonthSymbols,
    private val eventsBriefRepository: EventsBriefRepository,
    private val socialAvatarsRepository: SocialAvatarsRepository,
    private val fetchAvatarsUseCase: AvatarLoader,
    currentAccount: StateFlow<CurrentAccount?>
) : BaseViewModel() {
    /**
     * mapNotNull skips null accounts and accounts without a passport, so the value stays at the
     * last real account; it is null only until one arrives.
     */
    private val accountState: StateFlow<PassportAccount?> =
        currentAccount.mapNotNull { it?.passport }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Month abbreviations backing the date format used for events that span several days.
     */
    @Suppress("UNCHECKED_CAST")
    private val translations = translationsUseCase.getMonthsAbbreviation(false) as List<String>

    /**
     * The current-user flag is computed once, from the account value at construction; with no
     * account, equals(null) gives false.
     */
    private val events = params.userEvents.map {
        UserEventsModel(
            user = IntervalUserModel(
                it.user.uid,
                EventUtilKt.parseLabel(socialAvatarsRepository.getAvatar(it.user.email)),
                it.user.name,
                it.user.email,
                it.user.email.equals(currentAccount.value?.passport?.email, ignoreCase = true)
            ),
            intervalEvents = it.intervalEvents,
            additionalEvents = it.additionalEvents
        )
    }

    /**
     * Written only by the init coroutine: first Loading, then Ui or Error.
     */
    private val eventsState: MutableStateFlow<BriefState> =
        MutableStateFlow(BriefState.Loading)

    val uiState: StateFlow<BriefState> = eventsState.asStateFlow()

    @Suppress("unused")
    private val scopedState =
        ScopedFlowImpl(viewModelScope, eventsState)

    /**
     * Must run after the fields above are set, since the coroutine reads events and the
     * repositories.
     */
    init {
        startAvatarLoading()
    }

    // Failures while loading avatars are ignored
    private suspend fun fetchAvatars(user: IntervalUserModel, events: List<EventBriefModel>) {
        // For each brief: at most DISPLAYED_PARTICIPANTS_COUNT attendee emails, plus the interval
        // user and the organizer; the set removes duplicates across events.
        val emails = events
            .flatMap {
                it.attendees.map { u -> u.email }.take(DISPLAYED_PARTICIPANTS_COUNT) +
                        setOf(user.email) +
                        (it.organizer?.let { organizer -> setOf(organizer.email) } ?: emptySet())
            }
            .toSet()
        runCatching {
            fetchAvatarsUseCase.loadAvatars(emails)
        }
    }

    private fun startAvatarLoading() {
        // The same event id can appear for several users, so ids are made distinct before the
        // fetch; with no ids the repository is not called and the UI gets only additional events.
        val eventsToUpdate = events.flatMap { it.intervalEvents }
        val uids = eventsToUpdate.map { it.eventId }.distinct()

        viewModelScope.launch {
            try {
                val eventsBriefList =
                    if (uids.isNotEmpty()) eventsBriefRepository.fetchEntries(uids) else emptyList()

                loadAvatarsForEvents(eventsBriefList)
            } catch (t: Throwable) {
                // Also catches an unknown visibility string, which makes valueOf throw while
                // models are built.
                eventsState.value = BriefState.Error(t)
            }
        }
    }

    private fun formatEventTime(intervalEvent: IntervalUserEventModel): String {
        // Branch order matters: all-day wins over multi-day, and only single-day events show a
        // time range.
        return if (intervalEvent.isAllDay) translationsUseCase.getSymbol(CalendarText.ALL_DAY)
        else if (intervalEvent.isMoreThanDay) {
            // The end is exclusive, so one second is taken off. An end of 00:00 on the 12th
            // becomes 23:59:59 on the 11th, so the 11th is the last day.
            val dayEndInclusive = intervalEvent.end.minus(1.seconds)
                .toLocalDateTime(TimeZone.currentSystemDefault()).date
            val format = DateFormats.dayMonthFormat(MonthNames(translations))
            // On the event's last day the label reads "from <start>"; on any earlier day it reads
            // "until <last day>".
            if (params.currentDay == dayEndInclusive) {
                val startText = intervalEvent.start.format(format)
                "${translationsUseCase.getSymbol(AvailabilityIntervalsText.FROM_DATE)} $startText"
            } else {
                val endText = intervalEvent.end.minus(1.seconds).format(format)
                "${translationsUseCase.getSymbol(AvailabilityIntervalsText.UNTIL_DATE)} $endText"
            }
        } else
            intervalEvent.interval.formatTimeRange()
    }

    /**
     * Additional events carry only an id and a name, so organizer, attendees and visibility stay
     * empty.
     */
    private fun UserEventsAdditionalEventsParams.toGuestModel() =
        EventUserModel(
            calendarEventId = this.id,
            title = this.name,
            organizer = null,
            attendees = emptyList(),
            visibility = null
        )

    private fun EventBriefModel.toEventModel(
        user: IntervalUserModel
    ): EventUserModel =
        EventUserModel(
            calendarEventId = id,
            title = when (name) {
                "" -> translationsUseCase.getSymbol(CalendarText.WITHOUT_NAME)
                // An empty name and a null name give different labels: an untitled event versus
                // one whose details are hidden.
                null -> translationsUseCase.getSymbol(AvailabilityIntervalsText.INFORMATION_IS_HIDDEN)
                else -> name
            },
            organizer = organizer?.let { it.toParticipantModel(user) },
            attendees = attendees.mapNotNull { it.toParticipantModel(user) },
            visibility = visibility?.let { CalendarEventVisibility.valueOf(it.uppercase()) }
        )

    // Returns null for the participant that is the interval's own user
    private fun CalendarEvent.User.toParticipantModel(user: IntervalUserModel): IntervalUserModel? {
        // Removing the user's own entry drops them from attendees through mapNotNull, and leaves
        // organizer null when they organized the event.
        if (user.isSameUser(this)) {
            return null
        }
        val socialAvatar = socialAvatarsRepository.getAvatar(email)
        val photoUrl = socialAvatar?.value?.url
        val initials = socialAvatar?.text
        val color = socialAvatar?.color
        // Photo is preferred, then initials with a color; both initials and color are needed, else
        // a placeholder.
        val avatar = if (photoUrl != null) AvatarModel.Image(photoUrl)
        else if (initials != null && color != null) AvatarModel.OnlyName(initials, color)
        else AvatarModel.Placeholder
        return IntervalUserModel(
            uid,
            avatar,
            name,
            email,
            email.equals(accountState.value?.email, ignoreCase = true)
        )
    }

    /**
     * Uses the same brief list for every user; avatars are fetched before that user's models read
     * them from the repository.
     */
    private suspend fun loadAvatarsForEvents(list: List<EventBriefModel>) {
        val uiList = events.map { event ->
            fetchAvatars(
                event.user,
                list
            )
            // Keeps the fetched list's order and drops briefs that are not among this user's
            // interval events.
            val first = list.mapNotNull { brief ->
                event.intervalEvents.find { it.eventId == brief.id }?.let { intervalEvent ->
                    IntervalUserEventsBriefModel(
                        event = brief.toEventModel(user = event.user),
                        time = formatEventTime(intervalEvent)
                    )
                }
            }
            // Additional events come after interval events and use their own subtitle as the time
            // text.
            val second = event.additionalEvents.map {
                IntervalUserEventsBriefModel(
                    event = it.toGuestModel(),
                    time = it.subtitle
                )
            }

            UserEventsBriefModel(
                user = event.user,
                events = first + second
            )
        }
        eventsState.value = BriefState.Ui(
            model = uiList,
            maxAvatars = DISPLAYED_PARTICIPANTS_COUNT
        )
    }

    companion object {
        /**
         * Caps both the attendee emails prefetched per event and the avatar count passed to the
         * UI.
         */
        private const val DISPLAYED_PARTICIPANTS_COUNT = 6
    }
}

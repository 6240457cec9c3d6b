/*
 * Builds ParticipantsViewModel for the required-participants role and checks how adding people
 * changes its participant list, its hasChanges flag, the warning toast and the analytics events.
 * Each test calls the constructor directly. The contact, avatar, availability and user-info
 * sources answer from fixed values. Analytics and toasts append to the two lists that the
 * assertions read. Before reading the model's StateFlows, each step idles Robolectric's main
 * looper so that queued main-thread work has run.
 */
package app.participants

import analytics.Analytics
import analytics.participants.MainParticipantsAnalytics
import analytics.participants.OptionalParticipantsAnalytics
import android.os.Looper
import app.analytics.sheets.ParticipantsAnalytics
import app.calendar.events.EventApiRepository
import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.ToastContent
import app.calendar6.CalendarUserInfo
import app.email.GetUsersInfoUseCase
import app.eventtime.TimeRange
import app.localization.MonthSymbols
import app.mapcall.MapSink
import app.translations.fallback
import app.user.UserRepository
import app.util3.EditingLevel
import avatar.SocialAvatarsRepository
import calendar.event.CalendarEvent
import contacts.UserAvailability
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import social.avatars2.AvatarLoader
import translation.TranslationEntry

/**
 * The participants sheet's view model: a contact found by the typed text is added to the
 * meeting's required participants, someone already in the meeting is refused with a warning, and
 * opening the sheet for required participants is reported.
 */
@RunWith(RobolectricTestRunner::class)
class ParticipantsViewModelTest {

    /**
     * Holds the names of events reaching either the Analytics object or the MapSink. JUnit makes a
     * new instance of the class for each test, so the list starts empty in every test.
     */
    private val reported = mutableListOf<String>()
    /**
     * Collects toasts passed to the NetworkListener. The first test expects exactly one, of the
     * DANGER variant.
     */
    private val toasts = mutableListOf<ToastContent>()

    // The network-facing sources answer from fixed data: the address book and no availability.
    private val contacts = object : UserRepository {
        // Filters the two fixed users by e-mail prefix. A null query returns both, and the query
        // typed in the first test matches only one address, so the suggestion list holds a single
        // user.
        override suspend fun fetchUser(query: String?) =
            listOf(UserRepository.User("anna@example.com", "Anna"), UserRepository.User("boris@example.com", "Boris"))
                .filter { query == null || it.eMail.startsWith(query) }
    }
    /**
     * Offers no avatars: single lookups give null, the shared map stays empty and loading does
     * nothing.
     */
    private val avatars = object : SocialAvatarsRepository {
        override fun getAvatar(email: String): TranslationEntry? = null
        override fun getAvatars(): StateFlow<Map<String, TranslationEntry>> = MutableStateFlow(emptyMap())
        override suspend fun loadAvatars(emails: List<String>) = Unit
    }
    /**
     * Every availability request yields one empty set, whatever the range or addresses.
     */
    private val busy = object : EventApiRepository {
        override fun loadEvents(eventTimeZoneId: String, start: Instant, end: Instant, allDay: Boolean, emails: Flow<Collection<String>>, takeOnlyFirst: Long?) =
            flowOf(emptySet<UserAvailability>())
    }
    /**
     * Neither filtering nor recipient lookup finds any user info.
     */
    private val infos = object : GetUsersInfoUseCase {
        override fun filter(emails: Flow<Collection<String>>): Flow<Set<CalendarUserInfo>> = flowOf(emptySet())
        override suspend fun lookupRecipients(emails: Collection<String>): Set<CalendarUserInfo> = emptySet()
    }
    /**
     * Keeps only event names; errors are dropped.
     */
    private val analytics = object : Analytics {
        override fun logEvent(name: String, params: Map<String, Any?>) { reported += name }
        override fun logError(name: String, message: String?, throwable: Throwable?) = Unit
    }

    @Test
    fun foundContactIsAddedAndMemberRefused() {
        // This user goes into the constructor's initial participant set with deletion allowed, so
        // adding it again later is a duplicate.
        val boris = GuestsState.User(null, "boris@example.com", canDelete = true)
        // Start of a one-hour viewing range in UTC.
        val hour = Instant.parse("2026-12-16T10:00:00Z")
        // Arguments in order: the REQUIRED role, the range, FULL_EDITING, an empty list, the
        // initial participants, the sources above, the analytics wrappers, fallback month names,
        // the toast listener, a WIFI network flow, the sheet analytics over a MapSink and null.
        val model = ParticipantsViewModel(
            CalendarEvent.AttendeeRole.REQUIRED,
            TimeRange.Viewing(hour, Instant.parse("2026-12-16T11:00:00Z"), false, TimeZone.UTC, TimeZone.UTC, ""),
            EditingLevel.FULL_EDITING, emptyList(), setOf(boris),
            contacts, avatars, AvatarLoader(avatars), busy, infos,
            MainParticipantsAnalytics(analytics), OptionalParticipantsAnalytics(analytics), MonthSymbols.companion.fallback(),
            NetworkListener { toasts += it }, MutableStateFlow(NetworkType.WIFI),
            ParticipantsAnalytics(object : MapSink { override fun send(event: String, map: Map<String, Any?>?) { reported += event } }),
            null,
        )

        // The query must match exactly one fixed user for the single() below to pass.
        model.setSearchQuery("anna")
        // idleFor advances the main looper clock by 200 ms, so work posted with a delay up to that
        // long runs before the suggestions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // suggestions is cast to StateFlow so its current value can be read without collecting.
        val anna = (model.suggestions as StateFlow<GuestsState>).value.suggestedUsers!!.single()
        model.addParticipant(anna)
        // This user is already in the meeting, so adding it is refused rather than listed.
        model.addParticipant(boris)
        // Runs any work the two additions posted before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // participantsState holds only the contact just added. The user from the initial set does
        // not appear in it.
        assertEquals(listOf("anna@example.com"), model.participantsState.value.map { it.eMail })
        assertTrue(model.hasChanges.value)
        // The refusal produces exactly one toast, and it is of the DANGER variant.
        assertEquals(ToastContent.ToastVariant.DANGER, toasts.single().variant)
        // The event may come through either sink, since both append to the same list.
        assertTrue("open_change_main_participants" in reported)
    }

    @Test
    fun reloadHoldingTheAddedContactLeavesNoChanges() {
        val hour = Instant.parse("2026-12-16T10:00:00Z")
        // The model starts with no initial participants, so the single addition is the only
        // difference.
        val model = ParticipantsViewModel(
            CalendarEvent.AttendeeRole.REQUIRED,
            TimeRange.Viewing(hour, Instant.parse("2026-12-16T11:00:00Z"), false, TimeZone.UTC, TimeZone.UTC, ""),
            EditingLevel.FULL_EDITING, emptyList(), emptySet(),
            contacts, avatars, AvatarLoader(avatars), busy, infos,
            MainParticipantsAnalytics(analytics), OptionalParticipantsAnalytics(analytics), MonthSymbols.companion.fallback(),
            NetworkListener { toasts += it }, MutableStateFlow(NetworkType.WIFI),
            ParticipantsAnalytics(object : MapSink { override fun send(event: String, map: Map<String, Any?>?) { reported += event } }),
            null,
        )
        // The user is built directly instead of coming from a search, so no suggestion wait is
        // needed.
        val anna = GuestsState.User(null, "anna@example.com", canDelete = true)
        model.addParticipant(anna)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(model.hasChanges.value)

        // The event comes back from the server with Anna in it: the list is the one shown, saved.
        model.updateUsers(listOf(anna))
        // Lets the reload be applied before the list and flag are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("anna@example.com"), model.participantsState.value.map { it.eMail })
        // hasChanges goes back to false once the reloaded list equals the one shown.
        assertFalse(model.hasChanges.value)
    }
}

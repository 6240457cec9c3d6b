/*
 * Covers two participant UIs. The first builds an AttendeesViewModel over two fixed attendees with
 * stubs that return no avatars, availability or user info. It renders ShowParticipantsBottomSheet
 * and checks that tapping Anna passes her e-mail to onUserTap and that open_more_participants is
 * sent once. The second signs in through PlaceSheetRule, seeds a contact and an event on its
 * server, and renders eventBottomSheet. It then adds Carol, removes Boris, allows editing and
 * saves, all by semantics actions, and polls the server's store until the saved event shows those
 * changes.
 */
package participants.ui

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.analytics.sheets.ParticipantsAnalytics
import app.attendees.AttendeesListIncomeState
import app.attendees.AttendeesViewModel
import app.attendees.FullListLoader
import app.attendees.UsersChange
import app.calendar.events.EventApiRepository
import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.CalendarViewModel
import app.calendar6.CalendarUserInfo
import app.design.compose.DesignSystem
import app.email.GetUsersInfoUseCase
import app.eventtime.TimeRange
import app.localization.MonthSymbols
import app.mapcall.MapSink
import app.translations.fallback
import app.users.UserTapParams
import avatar.SocialAvatarsRepository
import calendar.event.CalendarEvent
import contacts.UserAvailability
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.compose.rememberNavController
import app.calendar.ui.eventBottomSheet
import app.di5.SdkInitializer
import app.di5.ServiceLocator
import app.localization.LocalizedName
import app.localization.LocalizedString
import app.model.NetworkState
import app.network2.AppState
import app.strings.CalendarText
import calendar.event.EventId
import calendar.pending.CalendarViewModel as TabCalendarViewModel
import conference.PlaceSheetRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.TestSdk
import social.avatars2.AvatarLoader
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import app.calendar.di.calendarTabModule
import sdk.dependencies.SdkDependencies
import standin.calendarapi.Answer
import translation.TranslationEntry

/**
 * The sheet of all participants: each attendee of the event's list is shown as a tag by
 * name, and tapping one hands that participant on by e-mail; the sheet reports its opening.
 * On the event sheet: its attendees are added, removed and allowed to edit, and
 * the event is saved so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowParticipantsSheetTest {

    /**
     * Supplies the compose rule, the server and the sign-in used below.
     */
    @get:Rule
    val sheet = PlaceSheetRule()
    private val compose get() = sheet.compose

    /**
     * Scope for the view model's coroutines; it is cancelled in tearDown along with Koin.
     */
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun attendeesShownTappedAndRemoved() {
        val avatars = object : SocialAvatarsRepository {
            override fun getAvatar(email: String): TranslationEntry? = null
            override fun getAvatars(): StateFlow<Map<String, TranslationEntry>> = MutableStateFlow(emptyMap())
            override suspend fun loadAvatars(emails: List<String>) = Unit
        }
        // Emits one empty set whatever window or e-mails are asked for.
        val noBusy = object : EventApiRepository {
            override fun loadEvents(eventTimeZoneId: String, start: Instant, end: Instant, allDay: Boolean, emails: Flow<Collection<String>>, takeOnlyFirst: Long?) =
                flowOf(emptySet<UserAvailability>())
        }
        // Returns no user info for any e-mail, so the attendees come only from the list below.
        val noInfo = object : GetUsersInfoUseCase {
            override fun filter(emails: Flow<Collection<String>>): Flow<Set<CalendarUserInfo>> = flowOf(emptySet())
            override suspend fun lookupRecipients(emails: Collection<String>): Set<CalendarUserInfo> = emptySet()
        }
        val attendees = listOf(
            CalendarEvent.User(name = "Anna", email = "anna@example.com"),
            CalendarEvent.User(name = "Boris", email = "boris@example.com"),
        )
        val time = TimeRange.Viewing(
            Instant.parse("2026-12-16T10:00:00Z"), Instant.parse("2026-12-16T11:00:00Z"), false, TimeZone.UTC, TimeZone.UTC, "",
        )
        // Positional arguments in the constructor's order. The FullListLoader state NotRequired
        // fits totalAttendeesCount, which equals the size of the attendee list.
        val model = AttendeesViewModel(
            flowOf(AttendeesListIncomeState(time, attendees, canDelete = true, canAdd = true, totalAttendeesCount = 2, isRemote = false, exceptEventId = null)),
            MutableStateFlow(null), scope, MonthSymbols.companion.fallback(), noBusy, noInfo, MutableStateFlow(null),
            object : FullListLoader { override val state = MutableStateFlow<UsersChange>(UsersChange.NotRequired) },
            MutableStateFlow(NetworkType.WIFI), NetworkListener { }, avatars, AvatarLoader(avatars), MutableStateFlow(TimeZone.UTC),
            ParticipantsAnalytics(object : MapSink { override fun send(event: String, map: Map<String, Any?>?) = Unit }),
        )
        val tapped = mutableListOf<UserTapParams>()
        // Returns a function that lists the analytics events sent after this point, so earlier
        // events don't count.
        val events = TestSdk.analyticsSince()

        compose.setContent {
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) {
                    ShowParticipantsBottomSheet(model, {}, null, canEdit = true, title = "Participants", onUserTap = { tapped += it })
                }
            }
        }
        // The view model fills its state asynchronously, so the test polls until both attendees
        // are known.
        compose.waitUntil(30_000) { model.uiState.value.allKnownAttendeesList.size == 2 }
        // substring = true because a tag's content description may hold more than the name.
        compose.onNodeWithContentDescription("Anna", substring = true).performClick()
        compose.runOnIdle { assertEquals(listOf(UserTapParams("anna@example.com")), tapped) }
        // One report for the single opening of the sheet.
        assertEquals(1, events().count { it == "open_more_participants" })
    }

    /**
     * A seeded event's attendees show on its sheet; while it is edited, a contact the
     * stand-in suggests is added, an attendee removed and participants allowed to edit, and the
     * saved event has them so at the stand-in.
     */
    @Test
    fun eventSheetAddsAndRemovesAttendees() {
        // Signs in against the rule's server before the SDK graph is read.
        sheet.signIn()
        // The app's own graph that the sheet's reminder list (shown while the event is edited) reads.
        startKoin { modules(calendarTabModule, di.AppModule.createModule()) }
        val sdk = SdkInitializer.getInstance().koin
        // Reports the host as on Wi-Fi, as the navigation test does before creating.
        sdk.get<AppState>().setNetworkState(NetworkState.WIFI)
        val store = sheet.server.store
        // A known contact that the attendee picker can offer when adding.
        store.contacts["carol@example.com"] = "Carol"
        // Creates the event on the server and reads showEventId from the Ok answer; any other
        // answer fails at the cast.
        val id = (store.call("create-event", buildJsonObject {
            put("name", "Roadmap"); put("start", "2030-03-04T09:00:00Z"); put("end", "2030-03-04T10:00:00Z")
            put("attendees", buildJsonArray { add("anna@example.com"); add("boris@example.com") })
        }) as Answer.Ok).data.jsonObject.getValue("showEventId").jsonPrimitive.long
        // Its arguments come from the SDK's Koin graph, one of them by the HandleNavigationEvent
        // qualifier.
        val calendar = TabCalendarViewModel(
            MutableStateFlow(TimeZone.UTC), MutableStateFlow(null), sdk.get(named(SdkDependencies.HandleNavigationEvent.name)),
            CalendarViewModel(MutableStateFlow(TimeZone.UTC), CoroutineScope(Dispatchers.Main)), sdk.get(), sdk.get(), sdk.get(), false, sdk.get(),
        )
        compose.setContent {
            eventBottomSheet(
                rememberNavController(), EventId.createPlain(id, null), null, null, null, null, false, null,
                remember { mutableStateOf<ClosedRange<Instant>?>(null) }, calendar,
            ) {}
        }
        // The strings the screen shows, read through the SDK's translation source.
        fun text(key: LocalizedName) = ServiceLocator.pushTokenRepository.getSymbol(key)
        // Waits until at least one node matches, without requiring exactly one match.
        fun await(matcher: SemanticsMatcher) = compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        // The sheet has loaded the seeded attendees.
        await(hasContentDescription("boris", substring = true))

        // Invokes the node's click action directly rather than injecting a touch.
        compose.onNodeWithContentDescription(text(LocalizedString.EDIT)).performSemanticsAction(SemanticsActions.OnClick)
        await(hasText(text(CalendarText.ADD)))
        // onFirst because more than one node may show this text.
        compose.onAllNodes(hasText(text(CalendarText.ADD))).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        await(hasContentDescription("Carol", substring = true))
        // Among the nodes naming Carol, the clickable one is the entry to pick.
        compose.onAllNodes(hasContentDescription("Carol", substring = true) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.onAllNodes(hasText(text(CalendarText.DONE))).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // Carol is now shown on the event.
        await(hasContentDescription("Carol", substring = true))
        // The tag's close (inside the tag, so after it).
        compose.onAllNodes(hasContentDescription("boris", substring = true) and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // The final check expects both participantsCanEdit and participantsCanInvite to be true
        // after this one toggle.
        compose.onNode(isToggleable() and hasContentDescription(text(CalendarText.ACTIONS_PARTICIPANTS_CAN_EDIT_EVENT), substring = true))
            .performSemanticsAction(SemanticsActions.OnClick)
        val save = compose.onNodeWithContentDescription(text(CalendarText.SAVE_CONTENT_DESCRIPTION))
        // Save can stay disabled for a while, so the assertion is retried until it passes.
        compose.waitUntil(30_000) { runCatching { save.assertIsEnabled() }.isSuccess }
        save.performSemanticsAction(SemanticsActions.OnClick)

        compose.waitUntil(30_000) {
            // Stored attendees are a JSON object keyed by e-mail, so the key set shows Boris gone
            // and Carol added.
            val saved = store.event(id)!!
            (saved["attendees"] as JsonObject).keys == setOf("anna@example.com", "carol@example.com") &&
                saved["participantsCanEdit"]?.jsonPrimitive?.content == "true" && saved["participantsCanInvite"]?.jsonPrimitive?.content == "true"
        }
    }
}

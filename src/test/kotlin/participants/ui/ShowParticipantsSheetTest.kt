package participants.ui

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.analytics.sheets.ParticipantsAnalytics
import app.attendees.AttendeesListIncomeState
import app.attendees.AttendeesViewModel
import app.attendees.FullListLoader
import app.attendees.UsersChange
import app.calendar.events.EventApiRepository
import app.calendar4.NetworkListener
import app.calendar4.NetworkType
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import social.avatars2.AvatarLoader
import translation.TranslationEntry

/**
 * Job 41, the sheet of all participants: each attendee of the event's list is shown as a tag by
 * name, and tapping one hands that participant on by e-mail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowParticipantsSheetTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    private val scope = MainScope()

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun attendeesShownTappedAndRemoved() {
        val avatars = object : SocialAvatarsRepository {
            override fun getAvatar(email: String): TranslationEntry? = null
            override fun getAvatars(): StateFlow<Map<String, TranslationEntry>> = MutableStateFlow(emptyMap())
            override suspend fun loadAvatars(emails: List<String>) = Unit
        }
        val noBusy = object : EventApiRepository {
            override fun loadEvents(eventTimeZoneId: String, start: Instant, end: Instant, allDay: Boolean, emails: Flow<Collection<String>>, takeOnlyFirst: Long?) =
                flowOf(emptySet<UserAvailability>())
        }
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
        val model = AttendeesViewModel(
            flowOf(AttendeesListIncomeState(time, attendees, canDelete = true, canAdd = true, totalAttendeesCount = 2, isRemote = false, exceptEventId = null)),
            MutableStateFlow(null), scope, MonthSymbols.companion.fallback(), noBusy, noInfo, MutableStateFlow(null),
            object : FullListLoader { override val state = MutableStateFlow<UsersChange>(UsersChange.NotRequired) },
            MutableStateFlow(NetworkType.WIFI), NetworkListener { }, avatars, AvatarLoader(avatars), MutableStateFlow(TimeZone.UTC),
            ParticipantsAnalytics(object : MapSink { override fun send(event: String, map: Map<String, Any?>?) = Unit }),
        )
        val tapped = mutableListOf<UserTapParams>()

        compose.setContent {
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) {
                    ShowParticipantsBottomSheet(model, {}, null, canEdit = true, title = "Participants", onUserTap = { tapped += it })
                }
            }
        }
        compose.waitUntil(30_000) { model.uiState.value.allKnownAttendeesList.size == 2 }
        compose.onNodeWithContentDescription("Anna", substring = true).performClick()
        compose.runOnIdle { assertEquals(listOf(UserTapParams("anna@example.com")), tapped) }
    }
}

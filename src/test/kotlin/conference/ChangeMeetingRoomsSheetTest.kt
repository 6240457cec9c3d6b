package conference

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.analytics.sheets.MeetingRoomsAnalytics
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.design.compose.DesignSystem
import app.localization.MonthSymbols
import app.translations.fallback
import app.strings.CalendarText
import app.eventtime.TimeRange
import app.mapcall.MapSink
import app.mapping.NetworkProvider
import app.mapping.RemoteApi
import app.mapping.ReservationApi
import app.meetingroom.MeetingRoomInfo
import app.meetingroom.RoomAvailability
import com.yandex.calendar.app.R
import app.office.ObserveOfficesUseCase
import di.DiContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.calendarapi.CalendarApiServer

/**
 * Job 44 on its screen: the rooms sheet builds its view model from the SDK's container, offers
 * the free rooms of the first office, and a ticked room is handed to the event on Done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeMeetingRoomsSheetTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val network = RemoteApi(
        api = {
            ReservationApi(
                server.baseUrl,
                null,
                HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false, json = json, languageProvider = { "en" }, tokenProvider = { "token" },
                    retryTokenCommand = {}, listener = ResultListener { },
                )::install,
                object : StatefulSource {
                    override suspend fun load() = Unit
                    override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
                },
            )
        },
        json = json,
    )

    @Before
    fun setUp() {
        // The SDK's container as far as this sheet reads it: the booking API, the offices and the analytics.
        DiContainer.koinApplication = koinApplication {
            modules(
                module {
                    single<NetworkProvider> { network }
                    single<ObserveOfficesUseCase> { object : ObserveOfficesUseCase { override fun getOffices() = flow { emit(network.fetchAll()) } } }
                    single<MapSink> { object : MapSink { override fun send(event: String, map: Map<String, Any?>?) = Unit } }
                    factory { MeetingRoomsAnalytics(get()) }
                },
            )
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun tickedRoomIsBookedAndHandedBack() {
        server.store.addOffice(1, "Morozov", "Moscow")
        server.store.addRoom(1, "sirius@rooms.example.com", "Sirius")
        val hour = TimeRange.Viewing(
            Instant.parse("2030-03-04T10:00:00Z"), Instant.parse("2030-03-04T11:00:00Z"), false, TimeZone.UTC, TimeZone.UTC, "",
        )
        val added = mutableListOf<List<MeetingRoomInfo>>()
        compose.setContent {
            // The strings come from the bundled translations, as in previews, not from a started SDK.
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) {
                    ChangeMeetingRoomsBottomSheet(hour, 101, null, emptyList(), null, onAdd = { added += it }, onTapMeetingRoom = {}, onDismiss = {})
                }
            }
        }

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Sirius")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).performClick()
        val done = MonthSymbols.companion.fallback().getSymbol(CalendarText.DONE)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(done)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(done)).onLast().performClick()

        compose.runOnIdle { assertEquals(listOf("sirius@rooms.example.com"), added.single().map { it.email }) }
    }

    /** Job 44, the event's rooms: the all-rooms sheet lists each room, and its close button closes it. */
    @Test
    fun allRoomsAreListedAndClosed() {
        fun room(name: String) = MeetingRoomInfo(
            1, name, null, "$name@rooms.example.com", null, null, null, 6, 6, null, null, null, null, null, null, null,
            null, null, "Moscow", "Morozov", RoomAvailability.AVAILABLE,
        )
        var closed = false
        compose.setContent {
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) {
                    AllMeetingRoomsBottomSheet(listOf(room("Sirius"), room("Vega")), onDismiss = { closed = true })
                }
            }
        }

        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Vega")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodes(hasText("Sirius")).fetchSemanticsNodes().isNotEmpty())
        val close = ApplicationProvider.getApplicationContext<Application>().getString(R.string.atoms_close_button)
        compose.onAllNodes(hasClickAction() and hasContentDescription(close)).onLast().performClick()
        compose.waitUntil(5_000) { closed }
    }
}


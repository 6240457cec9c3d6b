package conference

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.test.core.app.ApplicationProvider
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.design.compose.DesignSystem
import app.localization.MonthSymbols
import app.strings.CalendarText
import app.translations.fallback
import app.mapcall.MapSink
import app.mapping.RemoteApi
import app.mapping.ReservationApi
import app.meetingroom.LocationsResult.Location
import app.search.EventSearchRepository
import app.search.EventSearchSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import di.DiContainer
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.calendarapi.CalendarApiServer

/**
 * Job 45 on its screen: the event's address row opens the location sheet, which builds its view
 * model from the SDK's container, looks the typed text up on the stand-in API and hands the place
 * tapped back to the event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeLocationSheetTest {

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
        // The SDK's container as far as this sheet reads it: the location search and the analytics.
        DiContainer.koinApplication = koinApplication {
            modules(
                module {
                    single<EventSearchSource> { EventSearchRepository(network) }
                    single<MapSink> { object : MapSink { override fun send(event: String, map: Map<String, Any?>?) = Unit } }
                },
            )
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun typedPlaceIsFoundAndPicked() {
        server.store.addLocation("Lva Tolstogo 16", "Moscow", "geo:55.73,37.58")
        val picked = mutableListOf<String>()
        compose.setContent {
            // The strings come from the bundled translations, as in previews, not from a started SDK.
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) {
                    LocationItem(address = "", onAddressSelect = { picked += it }, isExpandable = true)
                }
            }
        }

        // The event's empty address row opens the location sheet.
        compose.onNodeWithText(MonthSymbols.companion.fallback().getSymbol(CalendarText.CONFERENCE_ADDRESS)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("tolstogo")
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Lva Tolstogo 16")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lva Tolstogo 16").performClick()

        compose.runOnIdle {
            assertEquals(listOf("Lva Tolstogo 16"), picked)
        }
    }

    /** Job 45, the map: the event's place shows with a map button that hands its map address on. */
    @Test
    fun placeOpensOnTheMap() {
        val opened = mutableListOf<String>()
        compose.setContent {
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) {
                    ReadOnlyLocationSimple(Location("Lva Tolstogo 16", "Moscow", "geo:55.73,37.58"), withButton = true, onClick = { opened += it })
                }
            }
        }

        compose.onNodeWithText(MonthSymbols.companion.fallback().getSymbol(CalendarText.LOCATION_ON_THE_MAP)).performClick()

        compose.runOnIdle { assertEquals(listOf("geo:55.73,37.58"), opened) }
    }
}

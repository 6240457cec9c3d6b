package app.calendar.screen

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.calendar.di.CALENDAR_ENABLED
import app.calendar.di.calendarTabModule
import app.calendar.eventsync.GetEventsUseCase
import app.design.compose.DesignSystem
import calendar.event.CalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import java.io.File

/**
 * Job 20: while the calendar cannot be shown, the calendar tab shows its error screen; Reload
 * loads the calendar again and can be pressed again once that is over, and the tab goes back to
 * the schedule when the calendar comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarErrorScreenTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    private val enabled = MutableStateFlow(false)

    @After
    fun tearDown() = stopKoin().let { }

    @Test
    fun unavailableCalendarShowsTheErrorScreenWithReload() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.start(context)
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "error_tab.preferences_pb") }
        startKoin {
            modules(
                calendarTabModule,
                module {
                    single<Context> { context }
                    single<DataStore<Preferences>> { store }
                    single<GetEventsUseCase> {
                        object : GetEventsUseCase {
                            override fun observeEvents(start: Instant, end: Instant, timeZone: TimeZone): Flow<List<CalendarEvent>> = flowOf(emptyList())
                        }
                    }
                    single<StateFlow<Boolean>>(CALENDAR_ENABLED) { enabled }
                },
            )
        }
        compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }
        compose.waitForIdle()

        compose.onNodeWithText("Reload").assertIsEnabled().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Reload").assertIsEnabled()

        enabled.value = true
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText("Reload").fetchSemanticsNodes().size)
    }
}

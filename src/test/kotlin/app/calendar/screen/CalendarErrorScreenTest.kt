package app.calendar.screen

import android.app.Application
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.calendar.di.CALENDAR_ENABLED
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 20: while the calendar cannot be shown, the calendar tab shows its error screen; Reload
 * loads the calendar again and can be pressed again once that is over, and the tab goes back to
 * the schedule when the calendar comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarErrorScreenTest {

    @get:Rule
    val tab = CalendarTabRule()
    private val compose get() = tab.compose

    private val enabled = MutableStateFlow(false)

    @Test
    fun unavailableCalendarShowsTheErrorScreenWithReload() {
        tab.startTab("error_tab", extra = module { single<StateFlow<Boolean>>(CALENDAR_ENABLED) { enabled } })
        tab.showTab()
        compose.waitForIdle()

        compose.onNodeWithText("Reload").assertIsEnabled().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Reload").assertIsEnabled()

        enabled.value = true
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText("Reload").fetchSemanticsNodes().size)
    }
}

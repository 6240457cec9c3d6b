package calendar.month3

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.design.compose.DesignSystem
import app.strings.CalendarText
import calendar.ui.core.getString
import display.model.ListDensity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The month view's display mode: the header's mode menu offers compact (dots) and
 * detailed, and the one picked is handed to the month screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonthHeaderTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun theModePickedInTheMenuReachesTheMonthScreen() {
        val picked = mutableListOf<ListDensity>()
        var detailed = ""
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                detailed = getString(CalendarText.MONTH_DETAILED)
                MonthHeader("2025", ListDensity.Compact, {}, false, {}, {}, { picked += it }, false, {})
            }
        }
        // The row's clickable parts: the year title, the layers button, then the mode button.
        compose.onAllNodes(hasClickAction())[2].performClick()
        compose.onNodeWithText(detailed).performClick()
        compose.waitForIdle()

        assertEquals(listOf(ListDensity.Middle), picked)
        // The menu closes once a mode is picked.
        compose.onNodeWithText(detailed).assertDoesNotExist()
    }
}

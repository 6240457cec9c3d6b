/*
 * Drives the repeat-rule sheet in a Compose test host on Robolectric. A rule chain first registers
 * ComponentActivity with the shadow package manager and starts TestSdk, and only then lets the
 * compose rule launch its activity. Each test sets the sheet with a start date and weekday, and
 * clicks buttons found by the text that ServiceLocator.pushTokenRepository.getSymbol returns. It
 * then polls the values its callbacks captured before asserting on them.
 */
package calendar.compose

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.di5.ServiceLocator
import app.strings.CalendarText
import app.strings.RepeatStrings
import calendar.event.CalendarEvent
import java.time.DayOfWeek
import kotlinx.datetime.LocalDate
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
import settings.TestSdk

/** The custom repeat rule's sheet, as the event's time section opens it, over the SDK's graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepetitionScreenTest {

    /**
     * This rule carries no annotation of its own. It takes effect only through the chain below, so
     * its activity starts after the SDK is up.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // The compose rule launches ComponentActivity, which Robolectric can only resolve once
            // it is known to the shadow package manager.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            TestSdk.start(app)
        }
    }).around(compose)

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    /** The sheet's rule (weekly, every week, until the user ends it) is handed back on saving; the sheet closes. */
    @Test
    fun savesTheRule() {
        var saved: CalendarEvent.Repetition? = null
        var closed = false
        compose.setContent {
            // With a null second argument the sheet opens on its defaults, and the assertions
            // below expect those to be weekly, every 1 week, with no due date.
            RepetitionScreen(LocalDate(2030, 3, 4), null, DayOfWeek.MONDAY, onDismiss = { closed = true }, onSaveClick = { saved = it })
        }
        compose.onNodeWithText(ServiceLocator.pushTokenRepository.getSymbol(CalendarText.SAVE)).performClick()
        // Both callbacks may fire after the click returns, so the test polls for up to 30 seconds
        // rather than asserting at once.
        compose.waitUntil(30_000) { saved != null && closed }

        assertEquals(CalendarEvent.RepetitionType.WEEKLY, saved!!.type?.value)
        assertEquals(1L, saved!!.each)
        assertEquals(null, saved!!.dueDate)
    }

    /** Tapping "Never" while it is chosen keeps the rule without an end. */
    @Test
    fun tappingTheChosenNeverKeepsTheRuleOpenEnded() {
        var saved: CalendarEvent.Repetition? = null
        compose.setContent {
            RepetitionScreen(LocalDate(2030, 3, 4), null, DayOfWeek.MONDAY, onDismiss = {}, onSaveClick = { saved = it })
        }
        // The rule is saved right after this click, so the null due date below shows that
        // re-tapping the chosen option left the end unset.
        compose.onNodeWithText(ServiceLocator.pushTokenRepository.getSymbol(RepeatStrings.RepeatNever)).performClick()
        compose.onNodeWithText(ServiceLocator.pushTokenRepository.getSymbol(CalendarText.SAVE)).performClick()
        compose.waitUntil(30_000) { saved != null }

        assertEquals(null, saved!!.dueDate)
    }
}

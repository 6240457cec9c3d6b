package app.availability.intervals

import android.app.Application
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.availability2.AvailabilityIntervalsParams
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.di5.ServiceLocator
import app.strings.AvailabilityIntervalsText
import app.strings.CalendarText
import calendar.event.CalendarEvent
import com.yandex.calendar.app.R
import conference.PlaceSheetRule
import di.DiContainer
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 48 from its graph: the finder opens on its route over the event, shows the participants'
 * day, and the frame moved to the next day comes back to the event as the chosen time on save.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvailabilityIntervalsNavigationTest {

    @get:Rule
    val sheet = PlaceSheetRule()
    private val compose get() = sheet.compose

    @Test
    fun savedTimeComesBackToTheEvent() {
        sheet.signIn()
        DiContainer.koinApplication = SdkInitializer.getInstance()
        val email = sheet.server.store.userEmail

        val params = AvailabilityIntervalsParams(
            null, Instant.parse("2030-03-06T09:00:00Z"), Instant.parse("2030-03-06T10:00:00Z"),
            listOf(CalendarEvent.User(PlaceSheetRule.UID, "Ann", email)), "UTC",
        )
        val chosen = mutableStateOf<ClosedRange<Instant>?>(null)
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                val navController = rememberNavController()
                NavHost(navController, startDestination = "event") {
                    composable("event") {}
                    buildGraph(navController, chosen)
                }
                LaunchedEffect(Unit) { navController.navigate(AvailabilityIntervalsRoute(params)) }
            }
        }

        val strings = ServiceLocator.pushTokenRepository
        val save = strings.getSymbol(CalendarText.SAVE)
        compose.waitUntil(30_000) {
            compose.onAllNodes(hasText(strings.getSymbol(AvailabilityIntervalsText.AvailabilityIntervalsScreenTitle)))
                .fetchSemanticsNodes().isNotEmpty()
        }
        val next = ApplicationProvider.getApplicationContext<Application>().getString(R.string.calendar_next)
        // The sheet's content appears twice in the semantics tree; the last copy is the one inside the sheet.
        compose.onAllNodes(hasContentDescription(next)).onLast().performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(save) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(save) and isEnabled()).onLast().performClick()

        compose.waitUntil(30_000) { chosen.value != null }
        assertEquals(Instant.parse("2030-03-07T09:00:00Z")..Instant.parse("2030-03-07T10:00:00Z"), chosen.value)
    }
}

/*
 * Renders FreeSlotsBottomSheet in the design system's light theme with three slots over two days.
 * The test waits until the second day's time appears, taps the last node showing the afternoon
 * start time, and checks that the callback got that slot's interval. The rule chain registers
 * ComponentActivity with Robolectric's package manager before the compose rule runs, because the
 * compose rule launches that activity.
 */
package availability.slots

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.design.compose.DesignSystem
import calendar.availability.AvailabilityFreeSlotsUi
import calendar.availability.AvailabilityInterval
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The free-slot sheet lists the offered times by day, and a tapped time is the one picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreeSlotsBottomSheetTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * The first argument is the start text. The interval runs from start to end on that day in
     * UTC, and the label reads "start - end".
     */
    private fun slot(day: String, start: String, end: String) = AvailabilityFreeSlotsUi(
        start, LocalDate.parse(day), Instant.parse("${day}T$start:00Z")..Instant.parse("${day}T$end:00Z"), "$start - $end",
    )

    @Test
    fun tappedSlotIsPicked() {
        val picked = mutableListOf<AvailabilityInterval>()
        // The slots are not in day order, and slots[2], back on the first day, is the one tapped.
        val slots = listOf(slot("2030-03-04", "10:00", "11:00"), slot("2030-03-05", "09:30", "10:30"), slot("2030-03-04", "15:00", "16:00"))
        compose.setContent {
            // The strings come from the bundled translations, as in previews.
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) {
                    FreeSlotsBottomSheet(slots, onSlotClick = { picked += it }, onDismiss = {})
                }
            }
        }

        // Waiting for the second day's time makes sure the list is laid out before the tap.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("09:30")).fetchSemanticsNodes().isNotEmpty() }
        // onLast picks the last node with this text, in case the time shows in more than one node.
        compose.onAllNodes(hasText("15:00")).onLast().performClick()

        // runOnIdle lets the click's callback run before the list is read.
        compose.runOnIdle { assertEquals(listOf(slots[2].interval), picked) }
    }
}

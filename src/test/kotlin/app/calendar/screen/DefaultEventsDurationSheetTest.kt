/*
 * Tests the default meeting duration sheet on its own, without the calendar tab or the SDK. Before
 * each test a Koin application is put into DiContainer whose only binding is a MapSink that
 * records each reported event name. The test composes the sheet at 30 minutes with a callback that
 * collects the saved values, selects the third row, taps Save, and expects 60 to be saved and the
 * sheet's opening to have been reported.
 */
package app.calendar.screen

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.design.compose.DesignSystem
import app.mapcall.MapSink
import di.DiContainer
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

/**
 * The calendar form's default meeting duration: the sheet opens on the calendar's 30
 * minutes, a preset picked in it is saved as minutes, and the opening is reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultEventsDurationSheetTest {

    private val compose = createComposeRule()

    /**
     * The outer resource registers ComponentActivity with Robolectric's package manager before the
     * compose rule starts it, so the compose rule has an activity to host its content.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * Event names sent to the MapSink, in order; the map that comes with each event is dropped.
     */
    private val reported = mutableListOf<String>()

    @Before
    fun setUp() {
        // Each test replaces DiContainer's application, so the sheet's reports reach this
        // instance's list and not an earlier test's.
        DiContainer.koinApplication = koinApplication {
            modules(module { single<MapSink> { object : MapSink { override fun send(event: String, map: Map<String, Any?>?) { reported += event } } } })
        }
    }

    @Test
    fun pickedPresetIsSavedAsMinutes() {
        val saved = mutableListOf<Int>()
        compose.setContent {
            // The labels come from the bundled translations, as in previews.
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) {
                    // Starts at 30 minutes and appends each saved value to saved; the third
                    // callback is left empty.
                    DefaultEventsDurationMinutesBottomSheet(30L, { saved += it }, {})
                }
            }
        }

        // Rows: 15, 30, 60 minutes, other. The calendar's 30 is selected and nothing is to save yet.
        val rows = compose.onAllNodes(isSelectable())
        // Index 1 depends on the row order: the 15 minute row comes first, so a change in the
        // presets' order moves the selected row.
        rows[1].assertIsSelected()
        compose.onAllNodes(hasContentDescription("calendar:Save")).assertCountEquals(0)

        // Index 2 is the 60 minute row, which differs from the current 30, so a Save button
        // appears.
        rows[2].performClick()
        compose.onNodeWithContentDescription("calendar:Save").performClick()

        // Checks run after the composition is idle, once the Save click's callback has run.
        compose.runOnIdle {
            assertEquals(listOf(60), saved)
            assertTrue("layer_creation_open_duration_bottom_sheet" in reported)
        }
    }
}

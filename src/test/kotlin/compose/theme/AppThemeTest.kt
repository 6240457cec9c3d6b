/*
 * Composes applyTheme for each ThemeMode under Robolectric's night qualifier and captures the mark
 * and event palettes it provides through composition locals. The palettes are compared by
 * identity, so applyTheme must hand out the shared light or dark objects. Because the device is at
 * night, SYSTEM must give the dark ones, while LIGHT must override the night setting.
 */
package compose.theme

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import app.data.ThemeMode
import app.schedule.day.EventColorTheme
import app.schedule.day.LocalEventColors
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import solreLin.MarkColors2

/**
 * The app theme AppTheme applies for the stored theme mode: light, dark, or the device's
 * night setting for SYSTEM, with the event and mark palettes of the same theme.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "night")
class AppThemeTest {

    private val compose = createComposeRule()

    /**
     * The outer rule registers ComponentActivity with the shadow package manager before the
     * compose rule launches that activity. Its outer position in the chain is what makes it run
     * first.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * Both values are captured during composition. waitForIdle ensures composition has run before
     * they are returned; without it both could still be null.
     */
    private fun palettesFor(mode: ThemeMode): Pair<Any?, Any?> {
        var marks: Any? = null
        var events: Any? = null
        compose.setContent {
            applyTheme(mode) {
                marks = MarkColors2.getLocalMarkColors().current
                events = LocalEventColors.current
            }
        }
        compose.waitForIdle()
        return marks to events
    }

    @Test
    fun darkModeGivesDarkPalettes() {
        val (marks, events) = palettesFor(ThemeMode.DARK)
        assertSame(MarkColors2.getDarkColors(), marks)
        assertSame(EventColorTheme.darkTheme, events)
    }

    @Test
    fun lightModeGivesLightPalettesEvenAtNight() {
        val (marks, events) = palettesFor(ThemeMode.LIGHT)
        assertSame(MarkColors2.getLightColors(), marks)
        assertSame(EventColorTheme.lightTheme, events)
    }

    /**
     * Night comes only from the class-level qualifiers, not from anything inside this test.
     */
    @Test
    fun systemModeFollowsTheDeviceNightSetting() {
        val (marks, events) = palettesFor(ThemeMode.SYSTEM)
        assertSame(MarkColors2.getDarkColors(), marks)
        assertSame(EventColorTheme.darkTheme, events)
    }
}

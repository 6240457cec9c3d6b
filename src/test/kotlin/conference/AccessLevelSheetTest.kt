/*
 * Builds VeltevanEventViewModel from single-value flows and a DataSource whose user info names
 * ORGANIZATION as the access level. It then composes AccessLevelBottomSheet bound to the model's
 * state and setter, and clicks one option. The event's access-level flow says ADMINS, yet before
 * any click the model holds ORGANIZATION. Clicking the row with the label
 * veltevanSettings:Turned_off moves it to PUBLIC.
 */
package conference

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.analytics.sheets.EventSheetAnalytics
import app.design.compose.DesignSystem
import app.mapcall.MapSink
import app.remote.DataSource
import app.userconfig.UserConfigUseCaseImpl
import app.util3.AccessLevel
import app.veltevan.moderators.VeltevanEventViewModel
import calendar.event.CalendarEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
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
import quanotor.QuanoTor
import veltevan.CalendarVeltevanUserInfo

/**
 * The video meeting's access level: an event without a link yet offers the user's own
 * default level, and the level picked in the access-level sheet becomes the meeting's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessLevelSheetTest {

    private val compose = createComposeRule()

    /**
     * Same chain as AppThemeTest: the activity that the compose rule launches is registered first.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * The model runs its coroutines in this main-thread scope. Cancelling it after each test stops
     * its work.
     */
    private val scope = MainScope()

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun userDefaultIsOfferedAndPickedLevelKept() {
        // Only getVeltevanUserInfo is given, and it is the source of the ORGANIZATION level the
        // sheet starts with.
        val userInfo = object : DataSource {
            override suspend fun getVeltevanUserInfo() = CalendarVeltevanUserInfo(
                QuanoTor.Value(CalendarEvent.AccessLevel.ORGANIZATION, "ORGANIZATION"), canUseAccessLevel = true, canUseCohosts = true,
            )
        }
        // The flows are positional and each emits one fixed value. The analytics sink drops
        // everything it is sent.
        val model = VeltevanEventViewModel(
            scope, flowOf(false), flowOf(CalendarEvent.AccessLevel.ADMINS), flowOf(null), flowOf(true), flowOf(true),
            userInfo, EventSheetAnalytics(object : MapSink { override fun send(event: String, map: Map<String, Any?>?) = Unit }),
            UserConfigUseCaseImpl(MutableStateFlow(null)), isGeneratesVeltevan = true, isVeltevanEnabled = true,
        )
        compose.setContent {
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) {
                    // Every state emission recomposes the sheet with the current level. Picking an
                    // option calls setAccessLevelUi, which feeds the model back.
                    AccessLevelBottomSheet(model.state.collectAsState().value.accessLevelUi, model::setAccessLevelUi) {}
                }
            }
        }
        // runOnIdle lets pending main-thread work run before checking, so the user info has been
        // applied by then.
        compose.runOnIdle { assertEquals(AccessLevel.ORGANIZATION, model.currentState.accessLevelUi) }

        // The node is found by its exact label text. Per the check below, this label stands for
        // PUBLIC.
        compose.onNodeWithText("veltevanSettings:Turned_off").performClick()

        compose.runOnIdle {
            assertEquals(AccessLevel.PUBLIC, model.currentState.accessLevelUi)
            // After a level is picked, the access-level section stays shown.
            assertEquals(true, model.currentState.canShowAccessLevel)
        }
    }
}

/*
 * Renders ParticipantsPrivacy with its two flags held in remembered state, so each callback writes
 * back and recomposes. The test checks that switching on editing disables the invite switch.
 * LocalInspectionMode is set to true around the theme. The rule chain registers ComponentActivity
 * before the compose rule launches it.
 */
package app.privacy

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.design.compose.DesignSystem
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Participants' permissions: "can invite" can be switched while participants may not edit;
 * once they may edit (which lets them invite too), the invite switch is locked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParticipantsPrivacyTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun inviteLocksOnceParticipantsMayEdit() {
        compose.setContent {
            // Both flags start false, so both switches begin off.
            var canEdit by remember { mutableStateOf(false) }
            var canInvite by remember { mutableStateOf(false) }
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) {
                    // The two lambdas write the new values back, so a click recomposes with the
                    // changed flag.
                    ParticipantsPrivacy(true, canEdit, canInvite, { canEdit = it }, { canInvite = it })
                }
            }
        }
        // The test relies on the order of the toggleable nodes: editing first, inviting second.
        val switches = compose.onAllNodes(isToggleable())
        // While editing is off, the invite switch can still be used.
        switches[1].assertIsEnabled()

        // The click sets canEdit to true through its callback.
        switches[0].performClick()

        // After recomposing with canEdit true, the invite switch is disabled.
        switches[1].assertIsNotEnabled()
    }
}

/*
 * Checks the client-side logout round trip under Robolectric. sheetFor builds the contract's
 * intent, runs the router activity on it and takes the sheet intent the router started. answer
 * launches that sheet for a result, taps a button in its Compose UI if one is named, and parses
 * the activity result through the same contract. One test presses exit and then cancel for a
 * stored account; the other presses nothing for a uid the database lacks.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.api.LoginResult
import com.yandex.passport.api.UnsubscribeMailingStatus
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.impl.BaseApiImpl
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's logout contract opens the router, the router the log-out sheet, and what the
 * user does on the sheet comes back through the contract as the LoginResult AppActivity acts on.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutBottomSheetActivityTest {

    /**
     * An empty compose rule: it hosts no activity itself, and finds the Compose content of
     * whatever ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The graph's component is installed before each test; its database holds the account rows the
     * sheet reads.
     */
    private val graph = TestAccountsGraph(context)
    // The contract AppActivity registers: the client's, as OnboardingViewModel.authState gives it.
    private val contract = BaseApiImpl(context, MethodRequestDispatcher(context), graph.appMetrica)
        .getContracts().createLogoutContract()

    @Before
    fun start() {
        // Installed before any activity starts, so the router and the sheet resolve their
        // dependencies from this graph.
        PassportDi.setComponent(graph.component())
        // Registers the sheet in the shadow package manager so ActivityScenario can resolve and
        // launch it.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, LogoutBottomSheetActivity::class.java))
    }

    @After
    fun close() = graph.database.close()

    /** The sheet the router opens for the contract's intent, answering in the router's place. */
    private fun sheetFor(uid: Uid): Intent {
        // Starts from empty logout properties and sets only the uid, through the builder's
        // interface type.
        val builder: UnsubscribeMailingStatus.Builder = LogoutProperties.Builder().populateFrom(null)
        builder.uid = uid
        // create() alone runs the router's routing, which starts the sheet and finishes the router
        // at once.
        val router = Robolectric.buildActivity(GlobalRouterActivity::class.java, contract.createIntent(context, builder)).create().get()
        assertTrue(router.isFinishing)
        val sheet = shadowOf(router).nextStartedActivity
        assertEquals(LogoutBottomSheetActivity::class.java.name, sheet.component?.className)
        // The router passes the sheet its own caller through FORWARD_RESULT. The flag is checked,
        // then removed, because answer() launches the sheet directly for its own result.
        assertNotEquals(0, sheet.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        return sheet.apply { removeFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT) }
    }

    private fun answer(sheet: Intent, press: Int?): LoginResult =
        ActivityScenario.launchActivityForResult<LogoutBottomSheetActivity>(sheet).use { scenario ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Buttons are found by their shown text, so the string resource id picks the button;
            // null taps nothing and takes whatever result the sheet sets by itself.
            press?.let { compose.onNodeWithText(context.getString(it)).performClick() }
            compose.waitForIdle()
            // Turns the result code and data into a LoginResult, the same mapping the app's
            // registered contract applies.
            contract.parseResult(scenario.result.resultCode, scenario.result.resultData)
        }

    @Test
    fun exitLogsOutAndCancelDismisses() {
        // Uid 7 matches the uid inside PORTAL, so the stored row belongs to the account the sheet
        // is opened for.
        val uid = Uid.create(Environment.PRODUCTION, 7L)
        graph.database.putAccountRow(AccountRow("ann", "token-7", uid.toSerialized(), PORTAL, null, null, null, null, null))

        // Each answer gets a fresh router run and a fresh sheet: exit gives Success and cancel
        // gives Cancelled.
        assertSame(LoginResult.Success, answer(sheetFor(uid), R.string.passport_logout_exit))
        assertSame(LoginResult.Cancelled, answer(sheetFor(uid), R.string.passport_reg_cancel))
    }

    @Test
    fun anAccountNotOnTheDeviceComesBackAsAFailure() {
        // Uid 8 has no row in the database and no button is pressed; the sheet answers by itself
        // with a failure whose throwable is AccountNotFoundException.
        val failed = answer(sheetFor(Uid.create(Environment.PRODUCTION, 8L)), null)
        assertTrue((failed as LoginResult.FailedWithException).throwable is AccountNotFoundException)
    }

    private companion object {
        /**
         * Account JSON for uid 7, the number the test's Uid is built from.
         */
        const val PORTAL = """{"uid":7,"display_name":"Ann","primary_alias_type":1}"""
    }
}

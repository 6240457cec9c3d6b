/*
 * Tests CalendarTabViewModel over two fakes: an update source that records each requested reason
 * and then suspends until a shared deferred is completed, and an account provider whose state is a
 * fixed StateFlow fed into a real AccountRepository. The view model's work crosses from the
 * Default-dispatcher scope to the Robolectric main looper, so each test drains that looper while
 * polling a condition under a deadline. The refresh test uses the suspended update to hold the
 * first refresh open while the tab is tapped again.
 */
package app.calendar.tab

import android.app.Application
import api.query.AccountEnv
import api.query.AccountProvider
import api.query.AccountState
import api.query.PassportAccount
import app.accountrepo.AccountRepository
import app.main.AppInfo
import app.userconfig.UserConfigUseCaseImpl
import calendar.refresh.EventUpdateSource
import calendar.refresh.EventUpdateSource.UpdateReason
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Re-tapping the calendar tab refreshes it, one refresh at a time, and the avatar shown on
 * the user tab follows the signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarTabViewModelTest {

    /**
     * SupervisorJob keeps one failing child from cancelling the rest; this scope is handed to
     * AccountRepository and cancelled after each test so no collector outlives it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    /** Records each update asked for and holds it open until released. */
    private class Updates : EventUpdateSource {
        val reasons = mutableListOf<UpdateReason>()
        // Once completed, every later handleUpdate returns at once, which is how the second
        // refresh in the test finishes without a new deferred.
        var release = CompletableDeferred<Unit>()
        override fun publish(reason: UpdateReason) = Unit
        override suspend fun handleUpdate(reason: UpdateReason) {
            // The reason is recorded before suspending, so a test sees the call while that update
            // is still in flight.
            reasons += reason
            release.await()
        }
        override fun updates(): Flow<EventUpdateSource.Update> = emptyFlow()
    }

    /**
     * The state is fixed at construction; isCurrent always answers false and the account changes
     * are no-ops.
     */
    private class Accounts(state: AccountState) : AccountProvider {
        override val state = MutableStateFlow(state)
        override suspend fun awaitFirstState(): AccountState = state.value
        override suspend fun isCurrent(uid: Long) = false
        override suspend fun setCurrentAccount(uid: Long, env: AccountEnv) = Unit
        override suspend fun hardLogout(uid: Long, env: AccountEnv) = Unit
        override suspend fun resolveLoginName(login: String, domain: String, uid: Long) = login
    }

    /**
     * The sixth argument is the URL the avatar test expects to find in profileName.
     */
    private val account = PassportAccount(42L, AccountEnv.PROD, "Ann", "Lee", null, "https://avatars.example/ann", "ann@example.org", false, false)

    /**
     * By default the account is both the current one and the only one in the authorized state; the
     * user config flow starts at null.
     */
    private fun viewModel(updates: Updates, state: AccountState = AccountState.Authorized("token", account, listOf(account))) =
        CalendarTabViewModel(
            profileService = AccountRepository(Accounts(state), scope, AppInfo()),
            userConfigUseCase = UserConfigUseCaseImpl(MutableStateFlow(null)),
            updateCalendarEventsService = updates,
            tooltipEvents = MutableSharedFlow(),
            enabled = true,
        )

    /**
     * Polls for up to 30 s, running the main looper between tries; on timeout it returns silently,
     * so the assertion that follows reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun retappingTheCalendarTabRefreshesItOnceAtATime() {
        val updates = Updates()
        val viewModel = viewModel(updates)

        viewModel.onTabRefreshed()
        // Waits until the first refresh has reached handleUpdate and is suspended there.
        idleUntil { updates.reasons.isNotEmpty() }
        // A second tap while the first refresh runs starts no second update.
        viewModel.onTabRefreshed()
        // Runs whatever the second tap posted, so an extra update would have been recorded before
        // the assertion.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(UpdateReason.CalendarTabRefreshed), updates.reasons)

        updates.release.complete(Unit)
        // Lets the view model observe the finished refresh before the next tap, which must start a
        // new update.
        ShadowLooper.idleMainLooper()
        viewModel.onTabRefreshed()
        idleUntil { updates.reasons.size == 2 }
        assertEquals(listOf(UpdateReason.CalendarTabRefreshed, UpdateReason.CalendarTabRefreshed), updates.reasons)
    }

    @Test
    fun theUserTabShowsTheSignedInAccountsAvatar() {
        val viewModel = viewModel(Updates())
        // profileName stays null until the account from the repository reaches the view model.
        idleUntil { viewModel.profileName.value != null }
        assertEquals("https://avatars.example/ann", viewModel.profileName.value)
        assertEquals(listOf("Calendar", "User"), viewModel.tabs.map { it.name })
    }
}

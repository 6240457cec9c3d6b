/*
 * Builds view models through their static factories on top of the test SDK and polls their flows
 * while draining the main looper. The first test signs in by setting TestSdk.account, waits for
 * the session to hold the uid, then signs out and checks that a newly made sync status model has
 * no status. The second test sets a schedule mode, waits until the preference store holds its
 * name, and checks that a newly made schedule model opens in that mode and can switch again.
 */
package app.di6

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.calendar.PreferenceStore
import app.di5.SdkInitializer
import app.schedule.CalendarViewModel as ScheduleViewModel
import app.schedule.ScheduleMode
import app.session.SessionSource
import app.sync.status.SyncStatusViewModel
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk

/**
 * The schedule's sync status view model, built by its factory from the SDK graph, shows
 * the sync state while a user is signed in (the session holds a uid), and none once signed out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelFactoriesTest {

    /**
     * The account is cleared so the next test starts signed out, and the WorkManager delegate is
     * reset.
     */
    @After
    fun tearDown() {
        TestSdk.account.value = null
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Fails after 30 s. Between checks it drains the main looper and sleeps 20 ms, so work posted
     * to the main thread can run.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("not reached in 30 s", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun syncStatusShowsOnlyForASignedInUser() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(UID, DateKind.PROD, "Ann", null, null, null, "ann@example.org", false, false))
        TestSdk.start(context)
        val session = SdkInitializer.getInstance().koin.get<SessionSource>().sessionStateOf
        awaitMain { session.value == UID }

        val signedIn = SyncStatusViewModel.createSyncStatusViewModel()
        // A signed-in session must produce a non-null status at some point; only non-null is
        // checked.
        awaitMain { signedIn.syncStatus.value != null }

        TestSdk.account.value = null
        awaitMain { session.value == null }
        // This model is built only after the session is null, so it never sees the signed-in
        // state.
        val signedOut = SyncStatusViewModel.createSyncStatusViewModel()
        // A single drain with no polling, because the status is expected to stay null rather than
        // change.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(signedOut.syncStatus.value)
    }

    // The schedule mode the user picks is kept, so the next day schedule opens in it.
    @Test
    fun theDayScheduleReopensInThePickedMode() {
        TestSdk.start(ApplicationProvider.getApplicationContext())
        val store = SdkInitializer.getInstance().koin.get<PreferenceStore>()
        // setViewMode writes the mode's name under "fullLastScheduleType", which the next line
        // waits for.
        ScheduleViewModel.createEventEditViewModel().setViewMode(ScheduleMode.ThreeDays)
        // runBlocking inside the condition reads the stored value's first emission on each polling
        // round.
        awaitMain { runBlocking { store.observe("fullLastScheduleType").first() } == "ThreeDays" }

        // A second model is built only after the store holds "ThreeDays", so its initial mode must
        // come from that store.
        val reopened = ScheduleViewModel.createEventEditViewModel()
        awaitMain { reopened.uiStateFlow.value.scheduleType == ScheduleMode.ThreeDays }
        reopened.setViewMode(ScheduleMode.OneDay)
        awaitMain { runBlocking { store.observe("fullLastScheduleType").first() } == "OneDay" }
        assertEquals(ScheduleMode.OneDay, reopened.uiStateFlow.value.scheduleType)
    }

    private companion object {
        const val UID = 4_300L
    }
}

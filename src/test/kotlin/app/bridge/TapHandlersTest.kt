/*
 * Starts the SDK for a signed-in account, waits until the session holds that account's uid, then
 * builds an event edit view model from the SDK's Koin graph and taps one user and one meeting room
 * on it. TestSdk records what reaches the host in hostTaps, and the test compares that list in tap
 * order.
 */
package app.bridge

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di5.SdkInitializer
import app.eventtime.createEventEditViewModel
import app.meetingroom.MeetingRoomParams
import app.session.SessionSource
import app.users.UserTapParams
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import kotlinx.coroutines.cancel
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import standin.calendarapi.CalendarApiServer

/**
 * A tap on a participant or on a meeting room in the event sheet reaches the handlers the
 * host app started the SDK with, with the tapped e-mail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TapHandlersTest {

    @After
    fun signOut() {
        // TestSdk keeps this account across the process's tests, so it is cleared after each one.
        TestSdk.account.value = null
    }

    @Test
    fun tapsReachTheHost() {
        if (!SdkInitializer.isInitialized()) CalendarApiServer.start()
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(7L, DateKind.PROD, "Ann", null, null, null, "ann@example.org", false, false))
        TestSdk.start(ApplicationProvider.getApplicationContext())
        val koin = SdkInitializer.getInstance().koin
        val deadline = System.currentTimeMillis() + 30_000
        // Polls for up to 30 seconds, idling the main looper each round, until the session's state
        // is 7L, the uid of the account set above.
        while (koin.get<SessionSource>().sessionStateOf.value != 7L && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val vm = koin.createEventEditViewModel(null, null, Instant.parse("2030-03-04T09:00:00Z"), null, null, null, null)
        // Drops taps recorded while the SDK started and the view model was made, so the assertion
        // sees only the two below.
        TestSdk.hostTaps.clear()

        vm.onUserTapped(UserTapParams("bob@example.org"))
        vm.onMeetingRoomsTapped(MeetingRoomParams("room-7@example.org"))

        assertEquals(listOf("bob@example.org", "room-7@example.org"), TestSdk.hostTaps)
        vm.viewModelScope.cancel()
    }
}

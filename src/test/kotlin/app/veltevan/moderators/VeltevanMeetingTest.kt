/*
 * Drives one event from creation to reopening. The SDK is started, set online on Wi-Fi and signed
 * in. An edit view model then saves a titled event with the meeting flag and one moderator. The
 * test waits for the local database to hold that event as REMOTE and checks the server store's
 * copy for the flag and the moderator list. It then opens a second view model on the synced id and
 * compares its meeting link with the server's conferenceUrl. tearDown cancels every view model
 * made here and resets the SDK's network state, account, restarted instance and WorkManager
 * delegate.
 */
package app.veltevan.moderators

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.calendar.data.EventDatabase
import app.di5.SdkInitializer
import app.eventtime.EventEditViewModel
import app.eventtime.EventUiState
import app.eventtime.createEventEditViewModel
import app.model.ConnectionState
import app.model.NetworkState
import app.network2.AppState
import app.session.SessionSource
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.event.CalendarEvent
import calendar.event.EventId
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import java.time.Duration

/**
 * A new event made in the event sheet's view model with a video meeting and a co-host is
 * sent by the SDK's sync to the calendar API with both; reopened, it shows the meeting's link.
 * Online in a class of its own, so no other test's drafts are sent with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VeltevanMeetingTest {

    /**
     * Each view model the test creates is added here, so tearDown can cancel their scopes after
     * the test.
     */
    private val viewModels = mutableListOf<EventEditViewModel>()

    @After
    fun tearDown() {
        // The scopes are cancelled first, which stops the view models' coroutines before the SDK
        // state they read is reset below.
        viewModels.forEach { it.viewModelScope.cancel() }
        // Puts the network back to NOT_CONNECTED after the test set it to Wi-Fi; the lines after
        // clear the signed-in account and close any restarted SDK.
        SdkInitializer.getInstance().koin.get<AppState>().setNetworkState(NetworkState.NOT_CONNECTED)
        TestSdk.account.value = null
        TestSdk.restarted?.close()
        TestSdk.restarted = null
        // Null clears any WorkManager delegate installed during the test.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Calls block repeatedly until it returns without throwing, and gives up with a timeout after
     * 30 s. Each pass first advances Robolectric's paused main looper by 20 ms so posted work
     * runs. After a failure it also waits 20 ms of real time. Any exception, such as a failing
     * check(), therefore just means "not yet".
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking {
        withTimeout(30_000) {
            var result: Result<T>
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                result = runCatching { block() }
                if (result.isFailure) delay(20)
            } while (result.isFailure)
            result.getOrThrow()
        }
    }

    @Test
    fun theMeetingLinkAndItsModeratorAreSavedWithTheEvent() {
        TestSdk.start(ApplicationProvider.getApplicationContext())
        val koin = SdkInitializer.getInstance().koin
        val server = TestSdk.apiServer()
        koin.get<AppState>().setNetworkState(NetworkState.WIFI)
        koin.get<AppState>().setConnectionState(ConnectionState.Active)
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(UID, DateKind.PROD, "Ann", null, null, null, server.store.userEmail, false, false))
        // The session must report UID before the view model is made, so the new event belongs to
        // this account.
        await { check(koin.get<SessionSource>().sessionStateOf.value == UID) }

        // Made with a start instant and no event id; the reopened view model below passes the
        // synced event's id in that first place instead.
        val vm = koin.createEventEditViewModel(null, null, Instant.parse("2030-06-03T09:00:00Z"), null, null, null, null).also { viewModels += it }
        vm.onTitleChanged("Video sync")
        vm.veltevanHelper.setGenerateVeltevan(true)
        vm.attendeesHelper.moderators.addByEmails(listOf("bob@example.org"))
        vm.saveAndClose()
        // The database is read only after the screen reports Closing.
        await { check(vm.screenStateFlow.value is EventUiState.Closing) }

        // The sync sends the draft; the server's copy takes its place.
        val sent = await {
            // Passing every sync status finds the event in any state. single throws until exactly
            // one event with this name is REMOTE, and await retries until then.
            koin.get<EventDatabase>().observeEvents(UID, true, CalendarEvent.SyncStatus.entries).first()
                .single { it.name == "Video sync" && it.syncStatus == CalendarEvent.SyncStatus.REMOTE }
        }
        // The server store is looked up by the id the local copy now carries; !! fails the test if
        // the server has no such event.
        val onServer = server.store.event(sent.id)!!
        // The flag is compared as the JSON primitive's text, so a boolean true reads as "true".
        assertEquals("true", onServer.getValue("isVeltevanMeeting").jsonPrimitive.content)
        assertEquals(listOf("bob@example.org"), server.store.moderatorsOf(sent.id))

        val reopened = koin.createEventEditViewModel(EventId.createPlain(sent.id, null), null, null, null, null, null, null).also { viewModels += it }
        // ready stays null until the event has loaded, so !! throws and await retries; the name
        // check also waits until the loaded event is this one.
        val ready = await { reopened.screenStateFlow.value.ready!!.also { check(it.event?.name == "Video sync") } }
        assertEquals(true, ready.hasVeltevanLink)
        assertEquals(onServer.getValue("conferenceUrl").jsonPrimitive.content, ready.event?.conferenceLink)
    }

    private companion object {
        /**
         * The account's uid, used both for the session check and for the database query.
         */
        const val UID = 40L
    }
}

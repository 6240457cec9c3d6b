package app.dalnotro

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.calendar.data.EventDatabase
import app.di5.SdkInitializer
import app.events3.EventRepository
import app.session.SessionSource
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.EventType
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.TestSdk
import pushnotifications.SdkApiServer

/**
 * The month and week screens sync a week of events through the calendar SDK's graph
 * (DalnoTroRepository); the week then counts as synced until its stamp grows old.
 */
@RunWith(RobolectricTestRunner::class)
// SilentPushSyncTest's sandbox: there the SDK's graph runs on SdkApiServer, which stays up.
@Config(application = Application::class, instrumentedPackages = ["push.dispatch"])
class DalnoTroTest {

    @After
    fun tearDown() {
        TestSdk.account.value = null
    }

    @Test
    fun weekIsLoadedFromTheServerAndThenCountsAsSynced() = runBlocking {
        SdkApiServer.server
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(UID, DateKind.PROD, "Ann", null, null, null, "ann@example.org", false, false))
        TestSdk.start(ApplicationProvider.getApplicationContext())
        val koin = SdkInitializer.getInstance().koin
        withTimeout(30_000) { while (koin.get<SessionSource>().sessionStateOf.value != UID) delay(20) }

        // The event is made on the server (through the SDK's own API client), not on the device.
        val start = Instant.parse("2030-03-05T09:00:00Z")
        val made = koin.get<EventRepository>().storeEventBatch(
            EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = "Planning", attachments = null),
        ) as EventRepository.EventOperationResult.Found
        // Weeks are counted from Monday 1970-01-05; 2030-03-04 is a Monday.
        val week = ((LocalDate(2030, 3, 4).toEpochDays() - 4) / 7).toInt()
        val weeks = koin.get<DalnoTroRepository>()
        assertFalse(weeks.isWeekSynced(week, TimeZone.UTC, 60_000))

        weeks.syncWeekEvents(week, TimeZone.UTC, false)

        val stored = koin.get<EventDatabase>().loadEvents(UID, listOf(EventId.createPlain(made.id)), true)
        assertEquals(listOf("Planning"), stored.map { it.name })
        assertTrue(weeks.isWeekSynced(week, TimeZone.UTC, 60_000))
        // The next week was not synced.
        assertFalse(weeks.isWeekSynced(week + 1, TimeZone.UTC, 60_000))
    }

    companion object {
        private const val UID = 51L
    }
}

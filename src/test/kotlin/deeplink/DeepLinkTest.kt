/*
 * Tests CalendarLinkHandler and DeepLinkFilter as plain JVM code, with no Android runner. The
 * handler gets a fixed zone and a recording CalendarLinkEventService, so every screen it opens
 * lands in opened. JUnit makes a new instance for each test, so opened starts empty and each test
 * reads its one screen with single().
 */
package deeplink

import app.calendar.link.CalendarLinkHandler
import app.screens.CalendarLinkEventService
import app.screens.Screen
import calendar.event.CalendarEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A calendar link is told from other links (the filter AppActivity applies to VIEW
 * intents) and opens the screen it names through the link handler.
 */
class DeepLinkTest {

    private val opened = mutableListOf<Screen>()
    /**
     * The Moscow zone sits in a MutableStateFlow so that local times in links resolve at a known
     * +03:00.
     */
    private val handler = CalendarLinkHandler(
        timeZone = MutableStateFlow(TimeZone.of("Europe/Moscow")),
        calendarLinkEventService = object : CalendarLinkEventService {
            // Records the screen instead of navigating, which lets the tests inspect what the
            // handler built.
            override fun open(screen: Screen) {
                opened += screen
            }
        },
    )

    @Test
    fun filterAcceptsOnlyTheCalendarsOwnLinks() {
        // Day links and numeric event paths pass; other paths, non-numeric ids and a null link are
        // refused.
        assertTrue(DeepLinkFilter.accepts("https://calendar.example/day?show_date=2024-05-01"))
        assertTrue(DeepLinkFilter.accepts("https://calendar.example/event/42"))
        assertFalse(DeepLinkFilter.accepts("https://calendar.example/settings"))
        assertFalse(DeepLinkFilter.accepts("https://calendar.example/event/not-a-number"))
        assertFalse(DeepLinkFilter.accepts(null))
    }

    @Test
    fun createLinkOpensTheNewEventSheetInTheCallersZone() {
        assertTrue(
            handler.handleLink(
                "https://calendar.example/event/new?title=Stand%20up&start=2024-05-01T10:00:00" +
                    "&invited=a@example.com&attendees=b@example.com&isAllDay=0",
            ),
        )
        val screen = opened.single() as Screen.CreateEventBottomSheet
        assertEquals("Stand up", screen.event.title)
        // No timeZone parameter: the start is read in the caller's zone (Moscow, +03:00).
        assertEquals(Instant.parse("2024-05-01T07:00:00Z"), screen.event.start)
        assertNull(screen.event.timeZone)
        // Addresses from invited and attendees are merged into one list, in that order.
        assertEquals(listOf("a@example.com", "b@example.com"), screen.event.participants)
        assertEquals(false, screen.event.isAllDay)
    }

    @Test
    fun eventLinkCarriesItsDecisionAndDate() {
        assertTrue(
            handler.handleLink(
                "https://calendar.example/event?event_id=77&decision=yes&event_date=2024-05-01T10:00:00%2B03:00&uid=5",
            ),
        )
        val screen = opened.single() as Screen.EventBottomSheet
        assertEquals("77", screen.eventId)
        assertEquals(CalendarEvent.Decision.YES, screen.decision)
        // The %2B decodes to "+", so 10:00 at +03:00 gives 07:00 UTC. The uid "5" is read as a
        // Long.
        assertEquals(Instant.parse("2024-05-01T07:00:00Z"), screen.eventDate)
        assertEquals(5L, screen.uid)
    }

    @Test
    fun unknownLinkOpensNothing() {
        // An unknown path returns false and opens no screen.
        assertFalse(handler.handleLink("https://calendar.example/unknown/path"))
        assertTrue(opened.isEmpty())
    }
}

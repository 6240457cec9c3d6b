/*
 * Checks the links DefaultEventUrlBuilder makes, through the EventUrlSource interface the app
 * uses.
 */
package app.links

import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The event sheet copies or shares the event's link built by the app's EventUrlSource.
@RunWith(RobolectricTestRunner::class)
class EventUrlBuilderTest {
    private val source: EventUrlSource = DefaultEventUrlBuilder()

    @Test
    fun linkNamesTheOccurrenceOrTheSeriesWithLayerAndShownDay() {
        val start = Instant.parse("2026-03-05T10:00:00Z")

        // The start time is written without its zone and with colons encoded as %3A. The boolean
        // becomes applyToFuture 0 or 1.
        assertEquals(
            "https://calendar.test/event/42?applyToFuture=0&event_date=2026-03-05T10%3A00%3A00&layerId=7",
            source.buildUrl("calendar.test", "42", false, start, "7"),
        )
        // A null layer id leaves out layerId; the sixth argument adds show_date as the date part
        // of that instant.
        assertEquals(
            "https://calendar.test/event/42?applyToFuture=1&event_date=2026-03-05T10%3A00%3A00&show_date=2026-03-05",
            source.buildUrl("calendar.test", "42", true, start, null, start),
        )
    }
}

package calendar.event

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.DayOfWeek

/**
 * The wire forms of the event model that the server and the app's screens hand each other:
 * reminder offsets, event ids and the days of a weekly repeat.
 */
class EventModelRulesTest {

    private fun wire(offset: CalendarEventNotificationOffset) =
        Json.encodeToString(CalendarEventNotificationOffset.Serializer, offset)

    private fun read(text: String) =
        Json.decodeFromString(CalendarEventNotificationOffset.Serializer, text)

    @Test
    fun reminderOffsetsTravelAsMinutesBefore() {
        // Before a timed event: the largest whole unit is kept.
        assertEquals("\"-15m\"", wire(CalendarEventNotificationOffset.Simple(Duration.Minutes(15))))
        assertEquals(CalendarEventNotificationOffset.Simple(Duration.Hours(2)), read("\"-120m\""))
        assertEquals(CalendarEventNotificationOffset.Simple(Duration.Weeks(1)), read("\"-10080m\""))
        assertEquals(CalendarEventNotificationOffset.Simple(Duration.Instant), read("\"0m\""))

        // All-day events: a time on the day itself, or days and weeks before at a time of day.
        val onDayAtNine = CalendarEventNotificationOffset.AllDay(TimeOffset.OnDay(540))
        assertEquals("\"540mD\"", wire(onDayAtNine))
        assertEquals(onDayAtNine, read("\"540mD\""))

        val dayBeforeAtTen = CalendarEventNotificationOffset.AllDay(TimeOffset.DaysOffset(minutes = 600, days = 1))
        assertEquals("\"-840mD\"", wire(dayBeforeAtTen))
        assertEquals(dayBeforeAtTen, read("\"-840mD\""))

        val weekBeforeAtTen = CalendarEventNotificationOffset.AllDay(TimeOffset.WeeksOffset(minutes = 600, weeks = 1))
        assertEquals(weekBeforeAtTen, read(wire(weekBeforeAtTen)))
        // Midnight two days before reads as the day before at 0:00 plus one day.
        assertEquals(CalendarEventNotificationOffset.AllDay(TimeOffset.DaysOffset(0, 2)), read("\"-2880mD\""))
    }

    @Test
    fun eventIdsKeepTheirOccurrence() {
        val plain = EventId.createPlain(42, "ext-42")
        val occurrence = EventId.createRecurring(42, 1_741_590_000_000, "ext-42")

        assertEquals("""{"realId":42,"externalId":"ext-42"}""", Json.encodeToString(EventId.serializer(), plain))
        assertEquals(plain, Json.decodeFromString(EventId.serializer(), Json.encodeToString(EventId.serializer(), plain)))
        val back = Json.decodeFromString(EventId.serializer(), Json.encodeToString(EventId.serializer(), occurrence))
        assertTrue(back is EventId.RecurringEventId)
        assertEquals(occurrence, back)
        // A plain id and an occurrence id are never equal, even with the same numbers.
        assertTrue(EventId.createPlain(42, "ext-42", 1_741_590_000_000) != occurrence)
    }

    @Test
    fun weeklyRepeatDays() {
        val rule = CalendarEvent.Repetition(CalendarEvent.RepetitionType.WEEKLY, each = 1, days = listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY))
        assertEquals("mon,fri", rule.days)
        assertEquals(listOf(DayOfWeek.TUESDAY, DayOfWeek.SUNDAY), rule.copy(days = " Tue, xyz,SUN").daysOfWeek)
        // A weekly rule with one day moves to today's weekday; with two days it stays.
        val single = CalendarEvent.Repetition(CalendarEvent.RepetitionType.WEEKLY, days = setOf(DayOfWeek.MONDAY))
        assertEquals("wed", single.withTodayIfSingleDay(DayOfWeek.WEDNESDAY).days)
        assertEquals(rule, rule.withTodayIfSingleDay(DayOfWeek.WEDNESDAY))
        assertEquals(null, CalendarEvent.Repetition(CalendarEvent.RepetitionType.DAILY, days = emptySet()).days)
    }
}

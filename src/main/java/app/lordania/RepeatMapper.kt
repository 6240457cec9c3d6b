/*
 * Converts between stored calendar repetitions and the ReplayTypeSection presets. toRepeatPreset
 * classifies a repetition and falls back to Custom when no preset matches. toRepeatOption builds a
 * repetition for a preset, putting the given day into weekly presets. Both NotRepeat and Custom
 * become a repetition with a null type.
 */
package app.lordania

import calendar.event.CalendarEvent
import java.time.DayOfWeek

/**
 * A null repetition or null type means NotRepeat. A due date, an unlisted repetition type, or an
 * interval other than the preset's yields Custom.
 */
fun CalendarEvent.Repetition?.toRepeatPreset(): ReplayTypeSection.ReplayType {
	this ?: return ReplayTypeSection.ReplayType.NotRepeat

	if (type == null) return ReplayTypeSection.ReplayType.NotRepeat

	// Если есть дата окончания — всегда кастом
	if (dueDate != null) return ReplayTypeSection.ReplayType.Custom

	// Takes five consecutive days starting at MONDAY's index, wrapping modulo the entry count, so
	// index 0 plus 0..4 yields the list MONDAY through FRIDAY.
	val workDays = DayOfWeek.entries
		.run { indexOf(DayOfWeek.MONDAY) }
		.let { firstDay -> (0..4).map { DayOfWeek.entries[(it + firstDay) % DayOfWeek.entries.size] } }
	val effectiveDays = daysOfWeek.orEmpty()

	return when (type.value) {
		CalendarEvent.RepetitionType.DAILY -> when {
			effectiveDays.isEmpty() && each == 1L -> ReplayTypeSection.ReplayType.EveryDay
			else -> ReplayTypeSection.ReplayType.Custom
		}

		CalendarEvent.RepetitionType.WEEKLY -> when {
			effectiveDays == workDays && each == 1L -> ReplayTypeSection.ReplayType.EveryWorkDay
			// A single weekly day matches EveryWeek or Every2Weeks by interval alone, whichever
			// day it is; for example, one day with each 2 gives Every2Weeks.
			effectiveDays.size == 1 && each == 1L -> ReplayTypeSection.ReplayType.EveryWeek
			effectiveDays.size == 1 && each == 2L -> ReplayTypeSection.ReplayType.Every2Weeks
			else -> ReplayTypeSection.ReplayType.Custom
		}

		CalendarEvent.RepetitionType.MONTHLY_NUMBER -> when {
			each == 1L -> ReplayTypeSection.ReplayType.EveryMonth
			else -> ReplayTypeSection.ReplayType.Custom
		}

		else -> ReplayTypeSection.ReplayType.Custom
	}
}

fun ReplayTypeSection.ReplayType.toRepeatOption(today: DayOfWeek): CalendarEvent.Repetition {
	return when (this@toRepeatOption) {
		ReplayTypeSection.ReplayType.NotRepeat -> CalendarEvent.Repetition(type = null)
		ReplayTypeSection.ReplayType.EveryDay -> CalendarEvent.Repetition(
			type = CalendarEvent.RepetitionType.DAILY,
			each = 1L,
		)

		ReplayTypeSection.ReplayType.EveryWorkDay ->
			CalendarEvent.Repetition(
				type = CalendarEvent.RepetitionType.WEEKLY,
				days = DayOfWeek.entries
					.run { indexOf(DayOfWeek.MONDAY) }
					.let { firstDay -> (0..4).map { DayOfWeek.entries[(it + firstDay) % DayOfWeek.entries.size] } },
				each = 1L,
			)

		ReplayTypeSection.ReplayType.EveryWeek ->
			CalendarEvent.Repetition(
				type = CalendarEvent.RepetitionType.WEEKLY,
				days = setOf(today),
				each = 1L,
			)

		ReplayTypeSection.ReplayType.Every2Weeks ->
			CalendarEvent.Repetition(
				type = CalendarEvent.RepetitionType.WEEKLY,
				days = setOf(today),
				each = 2L,
			)

		ReplayTypeSection.ReplayType.EveryMonth -> CalendarEvent.Repetition(
			type = CalendarEvent.RepetitionType.MONTHLY_NUMBER,
			each = 1L,
		)

		ReplayTypeSection.ReplayType.Custom -> CalendarEvent.Repetition(type = null)
	}
}

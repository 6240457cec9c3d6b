/*
 * Converts reminder values between representations. The reminder library's Duration, TimeOffset
 * and channel values map onto this package's ReminderInterval, AllDayUnit and ReminderChannel, and
 * this package's channels map onto ReminderText API constants. Each public method only delegates
 * to a private mapper, which picks the target with a switch or an instanceof chain and throws
 * NoWhenBranchMatchedException when nothing matches.
 */
package reminder2;

import kotlin.NoWhenBranchMatchedException;

import app.reminder.ReminderText;

import reminder.Reminder;

public abstract class ReminderMappers
{
	private static final ReminderText mapToApiChannel(ReminderChannel $this$toApiChannel)
	{
		// Switching on a null channel throws NullPointerException before any case is tried.
		switch ($this$toApiChannel)
		{
			case PUSH:
				return ReminderText.REMINDER_CHANNEL_PUSH;
			case YTEAM:
				return ReminderText.REMINDER_CHANNEL_YTEAM;
			case EMAIL:
				return ReminderText.REMINDER_CHANNEL_EMAIL;
			case YAMB:
				return ReminderText.REMINDER_CHANNEL_YAMB;
			// CALDAV maps to the DISPLAY constant, which mirrors Display becoming CALDAV below, so
			// a library Display channel comes out as REMINDER_CHANNEL_DISPLAY after both mappings.
			case CALDAV:
				return ReminderText.REMINDER_CHANNEL_DISPLAY;
			case WEBPUSH:
				return ReminderText.REMINDER_CHANNEL_WEBPUSH;
		}

		throw new NoWhenBranchMatchedException();
	}

	private static final ReminderInterval mapToReminderInterval(Reminder.Duration $this$toReminderInterval)
	{
		// Checks run in order and the first matching subtype wins; a null duration matches none
		// and falls through to the throw.
		if ($this$toReminderInterval instanceof Reminder.Duration.DurationInstant)
		{
			return ReminderInterval.Instant;
		}
		if ($this$toReminderInterval instanceof Reminder.Duration.DurationMinutes)
		{
			return ReminderInterval.Minutes;
		}
		if ($this$toReminderInterval instanceof Reminder.Duration.DurationHours)
		{
			return ReminderInterval.Hours;
		}
		if ($this$toReminderInterval instanceof Reminder.Duration.DurationDays)
		{
			return ReminderInterval.Days;
		}
		if ($this$toReminderInterval instanceof Reminder.Duration.DurationWeeks)
		{
			return ReminderInterval.Weeks;
		}

		throw new NoWhenBranchMatchedException();
	}

	/**
	 * Keeps only the kind of offset, so OnDay maps to OnDay, DaysBefore to Days and WeeksBefore to
	 * Weeks; the returned enum carries no count.
	 */
	private static final AllDayUnit mapToAllDayUnit(Reminder.TimeOffset $this$toAllDayUnit)
	{
		if ($this$toAllDayUnit instanceof Reminder.TimeOffset.OnDay)
		{
			return AllDayUnit.OnDay;
		}
		if ($this$toAllDayUnit instanceof Reminder.TimeOffset.DaysBefore)
		{
			return AllDayUnit.Days;
		}
		if ($this$toAllDayUnit instanceof Reminder.TimeOffset.WeeksBefore)
		{
			return AllDayUnit.Weeks;
		}

		throw new NoWhenBranchMatchedException();
	}

	/**
	 * Mobile becomes PUSH and Display becomes CALDAV, while Yamb, YTeam, EMail and Webpush map to
	 * their upper-case counterparts; a null channel makes the switch throw NullPointerException.
	 */
	private static final ReminderChannel mapToReminderChannel(reminder.ReminderChannel $this$toReminderChannel)
	{
		switch ($this$toReminderChannel)
		{
			case Yamb:
				return ReminderChannel.YAMB;
			case YTeam:
				return ReminderChannel.YTEAM;
			case Mobile:
				return ReminderChannel.PUSH;
			case EMail:
				return ReminderChannel.EMAIL;
			case Display:
				return ReminderChannel.CALDAV;
			case Webpush:
				return ReminderChannel.WEBPUSH;
		}

		throw new NoWhenBranchMatchedException();
	}

	/**
	 * The public wrappers below only delegate, so any change in mapping belongs in the private
	 * mappers above.
	 */
	public static final ReminderText toApiChannel(ReminderChannel $this$toApiChannel)
	{
		return mapToApiChannel($this$toApiChannel);
	}

	public static final ReminderInterval toReminderInterval(Reminder.Duration $this$toReminderInterval)
	{
		return mapToReminderInterval($this$toReminderInterval);
	}

	public static final AllDayUnit toAllDayUnit(Reminder.TimeOffset $this$toAllDayUnit)
	{
		return mapToAllDayUnit($this$toAllDayUnit);
	}

	public static final ReminderChannel toReminderChannel(reminder.ReminderChannel $this$toReminderChannel)
	{
		return mapToReminderChannel($this$toReminderChannel);
	}
}

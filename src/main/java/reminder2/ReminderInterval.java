/*
 * Units of a timed reminder's lead time, from Instant up to Weeks; getEntries returns them in
 * declaration order, as a list built once.
 */
package reminder2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReminderInterval
{
	Instant, Minutes, Hours, Days, Weeks;

	private static final EnumEntries<ReminderInterval> entries = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<ReminderInterval> getEntries()
	{
		return entries;
	}
}

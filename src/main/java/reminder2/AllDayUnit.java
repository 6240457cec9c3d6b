/*
 * Units for an all-day reminder's offset; getEntries returns the three constants in declaration
 * order, as a list built once from values().
 */
package reminder2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AllDayUnit
{
	OnDay, Days, Weeks;

	private static final EnumEntries<AllDayUnit> entries = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<AllDayUnit> getEntries()
	{
		return entries;
	}
}

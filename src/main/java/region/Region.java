/*
 * Declares the two regions, RU and EU.
 */
package region;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Region
{
	RU, EU;

	private static final EnumEntries<Region> entries = EnumEntriesKt.enumEntries(values());
}

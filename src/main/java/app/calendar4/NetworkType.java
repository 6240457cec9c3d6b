/*
 * Lists the connection kinds, and isConnected reports whether one of them has a link: WIFI and
 * MOBILE give true, NOT_CONNECTED gives false.
 */
package app.calendar4;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType
{
	WIFI, MOBILE, NOT_CONNECTED;

	private static final EnumEntries<NetworkType> entries = EnumEntriesKt.enumEntries(values());

	public final boolean isConnected()
	{
		switch (this)
		{
			case WIFI:
			case MOBILE:
				return true;
			case NOT_CONNECTED:
				return false;
		}

		// Reached only if a constant has no case above; each of the three current constants
		// returns before this.
		throw new NoWhenBranchMatchedException();
	}
}

/*
 * Declares the six delivery channels a reminder can use, in declaration order.
 */
package reminder2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReminderChannel
{
	PUSH, EMAIL, YTEAM, CALDAV, YAMB, WEBPUSH;

	private static final EnumEntries<ReminderChannel> entries = EnumEntriesKt.enumEntries(values());
}

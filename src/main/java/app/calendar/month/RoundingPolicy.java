/*
 * Declares two constants, NON and ROUND, and caches them as EnumEntries.
 */
package app.calendar.month;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoundingPolicy {
   NON,
   ROUND;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

/*
 * Two availability values, BUSY and AVAILABLE, with their entries cached in $ENTRIES.
 */
package app.calendar6;

import org.jetbrains.annotations.NotNull;

public enum AvailabilityStatus {
   BUSY,
   AVAILABLE;

   @NotNull
   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

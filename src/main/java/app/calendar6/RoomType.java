/*
 * Five room kinds, from ordinary and protected rooms to parking and apartments, with entries
 * cached in $ENTRIES.
 */
package app.calendar6;

import org.jetbrains.annotations.NotNull;

public enum RoomType {
   ROOM,
   PROTECTED_ROOM,
   MASSAGE_ROOM,
   PARKING,
   APARTMENT;

   @NotNull
   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

package app.calendar6;

import org.jetbrains.annotations.NotNull;

public enum RoomType {
   ROOM,
   PROTECTED_ROOM,
   MASSAGE_ROOM,
   PARKING,
   APARTMENT;

   /**
    * Built once from values() at class initialization; reordering constants changes each
    * ordinal().
    */
   @NotNull
   private static final Ji.a_2 $ENTRIES = Ji.b_2.a(values());
}

package app.calendar6;

import org.jetbrains.annotations.NotNull;

public enum AvailabilityStatus {
   BUSY,
   AVAILABLE;

   /**
    * Built once from values(); reordering BUSY and AVAILABLE changes their ordinals.
    */
   @NotNull
   private static final Ji.a_2 $ENTRIES = Ji.b_2.a(values());
}

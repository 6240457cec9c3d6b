/*
 * Three anchor positions, Start, End and None, with entries cached in $ENTRIES.
 */
package design.topbar;

import org.jetbrains.annotations.NotNull;

public enum SwipeAnchor {
   Start,
   End,
   None;

   @NotNull
   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

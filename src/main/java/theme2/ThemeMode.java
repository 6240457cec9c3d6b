/*
 * Three theme choices, DARK, LIGHT and SYSTEM, with entries cached in $ENTRIES.
 */
package theme2;

import org.jetbrains.annotations.NotNull;

public enum ThemeMode {
   DARK,
   LIGHT,
   SYSTEM;

   @NotNull
   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

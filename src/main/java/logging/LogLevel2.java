/*
 * Declares six log levels, VERBOSE at ordinal 0 through ASSERT at ordinal 5. getEntries returns
 * them as a cached EnumEntries.
 */
package logging;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel2 {
   VERBOSE,
   DEBUG,
   INFO,
   WARNING,
   ERROR,
   ASSERT;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}

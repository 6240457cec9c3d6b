/*
 * Three scope values, SAME_ORGANIZATION, EXTERNAL and UNKNOWN, with entries cached in $ENTRIES.
 */
package app.calendar6;

import org.jetbrains.annotations.NotNull;

public enum OrganizationScope {
   SAME_ORGANIZATION,
   EXTERNAL,
   UNKNOWN;

   @NotNull
   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

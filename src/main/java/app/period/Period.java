/*
 * Three period kinds, with their constants cached once in an EnumEntries list built from values().
 */
package app.period;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Period {
    ThisMonth,
    Month,
    MonthYear;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

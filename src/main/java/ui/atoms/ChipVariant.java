/*
 * Two chip variants, Primary and Secondary, with a private EnumEntries list of both constants.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Primary=主要, Secondary=次要 */
public enum ChipVariant {
    Primary, Secondary;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

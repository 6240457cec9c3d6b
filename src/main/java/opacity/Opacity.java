/*
 * Lists three opacity levels as plain constants, plus an EnumEntries list built once from
 * values().
 */
package opacity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Opacity {

    UNCHANGED,
    TRANSLUCENT,
    OPAQUE;

    private static final EnumEntries<Opacity> entries = EnumEntriesKt.enumEntries(values());
}

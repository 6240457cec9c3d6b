/*
 * Two constants, APP and USER; entries holds them as an EnumEntries list built from values().
 */
package app.events4;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Owner {
    APP(),
    USER();

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    Owner() {
    }
}

package app.events4;

import Ji.EnumEntries;
import Ji.EnumEntriesKt;

public enum Owner {
    /**
     * Declaration order fixes ordinal(): APP is 0 and USER is 1.
     */
    APP(),
    USER();

    private static final EnumEntries entries = EnumEntriesKt.a(values());

    Owner() {
    }
}

package busy;

import Ji.a_2;
import Ji.b_2;

public enum BusyPolicy {
    BUSY_ALWAYS,
    BUSY_IF_PARTICIPANT,
    FREE;

    private static final a_2 entries;

    static {
        // Built once from values(), so entries follows declaration order, and reordering constants
        // changes it.
        a_2 enumEntries = b_2.a(BusyPolicy.values());
        entries = enumEntries;
    }
}

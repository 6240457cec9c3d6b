package calendar.compose;

import Xi.l_2;

final class DefaultRanges {
    public static final DefaultRanges INSTANCE = new DefaultRanges();
    /**
     * Bounds 1 and 0x63 (99), built once and shared by every caller.
     */
    private static final l_2 range = new l_2(1, 0x63);

    private DefaultRanges() {
    }

    public final l_2 getRange() {
        return range;
    }
}

/*
 * Holds one shared IntRange from 1 to 0x63, inclusive at both ends, returned by getRange.
 */
package calendar.compose;

import kotlin.ranges.IntRange;

final class DefaultRanges {
    public static final DefaultRanges INSTANCE = new DefaultRanges();
    private static final IntRange range = new IntRange(1, 0x63);

    private DefaultRanges() {
    }

    public final IntRange getRange() {
        return range;
    }
}

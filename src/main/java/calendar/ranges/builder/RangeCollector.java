/*
 * Groups a sequence of ints into runs where each value is one more than the one before, each run
 * stored as an IntRange.
 */
package calendar.ranges.builder;

import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.List;

public final class RangeCollector {

    // -239 marks that no run of consecutive values is open
    private int start = -239;

    private int end = -239;

    private final ArrayList<IntRange> ranges = new ArrayList<>();

    public final List<IntRange> build() {
        int i = this.start;
        if (i != -239) {
            this.ranges.add(new IntRange(i, this.end));
        }
        this.start = -239;
        this.end = -239;
        // Only the open run is reset; the list itself is returned and kept, so later adds extend
        // it.
        return this.ranges;
    }

    public final void add(int screenHour) {
        int i = this.end;
        // Example: adding 3, 4, 5, 8 and then calling build gives 3..5 and 8..8.
        if (i + 1 == screenHour) {
            this.end = screenHour;
            return;
        }
        if (this.start != -239) {
            this.ranges.add(new IntRange(this.start, this.end));
        }
        this.start = screenHour;
        this.end = screenHour;
    }
}

/*
 * Yields first, first + step, and onward until last; last has to be hit exactly, because the run
 * ends only when nextElement equals finalElement.
 */
package calendar.ranges;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends LongIterator {

    private boolean hasNextElement;

    private final long finalElement;

    private long nextElement;

    private final long step;

    public LongProgressionIterator(long first, long last, long step) {
        this.finalElement = last;
        boolean z = true;
        // An empty run results when the step heads away from last, as with (9, 2, 1).
        if (step <= 0 ? first < last : first > last) {
            z = false;
        }
        this.hasNextElement = z;
        this.nextElement = z ? first : last;
        this.step = step;
    }

    @Override
    public long nextLong() {
        // Example (0, 10, 5): returns 0, 5, then 10, clearing hasNextElement; any later call
        // throws.
        long j = this.nextElement;
        if (j == this.finalElement) {
            if (this.hasNextElement) {
                this.hasNextElement = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextElement = j + this.step;
        }
        return j;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextElement;
    }
}

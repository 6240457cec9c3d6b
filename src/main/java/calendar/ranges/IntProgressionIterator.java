/*
 * Yields first, first + step, and so on up to last, which must be reached exactly by whole steps,
 * since only equality with finalElement ends the run.
 */
package calendar.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {

    private boolean hasNextElement;

    private final int finalElement;

    private int nextElement;

    private final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.finalElement = last;
        boolean z = true;
        // Empty when the step points away from last; e.g. (5, 1, 2) yields nothing.
        if (step <= 0 ? first < last : first > last) {
            z = false;
        }
        this.hasNextElement = z;
        this.nextElement = z ? first : last;
        this.step = step;
    }

    @Override
    public int nextInt() {
        // Example (1, 7, 3): returns 1, 4, then 7, which clears hasNextElement; a further call
        // throws.
        int i = this.nextElement;
        if (i == this.finalElement) {
            if (this.hasNextElement) {
                this.hasNextElement = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextElement = i + this.step;
        }
        return i;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextElement;
    }
}

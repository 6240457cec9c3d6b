/*
 * Immutable record of a long task as start time and duration in the caller's clock units, with end
 * time their sum.
 */
package performance.longtask;

import java.util.Locale;

public class LongTask {

    public final long startTime;
    public final long duration;

    public LongTask(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
    }

    public long getEndTime() {
        return startTime + duration;
    }

    @Override
    public String toString() {
        // Locale.US keeps the number formatting the same on every device locale.
        return String.format(Locale.US, "LongTask {start=[%d] duration[%d]}", startTime, duration);
    }

}

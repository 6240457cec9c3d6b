/*
 * Half-open bounds given by a start and an exclusive end.
 */
package calendar.ranges;

public interface Bounds {

    abstract class isEmpty {
        /**
         * Empty when start >= endExclusive, e.g. 5 to 5.
         */
        public static boolean isEmpty(Bounds bounds) {
            return bounds.getStart().compareTo(bounds.getEndExclusive()) >= 0;
        }
    }

    Comparable getEndExclusive();

    Comparable getStart();
}

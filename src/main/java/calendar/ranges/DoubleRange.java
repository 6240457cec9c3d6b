/*
 * Closed range of doubles from start to endInclusive; the Comparable overloads unbox any Number
 * and defer to the primitive ones. A range is empty unless start <= endInclusive, which also makes
 * a range with a NaN end empty, and all empty ranges are equal with hash -1.
 */
package calendar.ranges;

final class DoubleRange implements ComparableRange {
    private final double endInclusive;
    private final double start;

    public DoubleRange(double d, double d2) {
        this.start = d;
        this.endInclusive = d2;
    }

    @Override
    public boolean contains(Comparable comparable) {
        // A non-Number argument throws ClassCastException.
        return contains(((Number) comparable).doubleValue());
    }

    public boolean contains(double d) {
        return d >= this.start && d <= this.endInclusive;
    }

    public boolean equals(Object obj) {
        if (obj instanceof DoubleRange) {
            // Example: 3.0..1.0 equals 9.0..2.0, both being empty; a non-empty range needs both
            // ends equal.
            if (!isEmpty() || !((DoubleRange) obj).isEmpty()) {
                DoubleRange doubleRange = (DoubleRange) obj;
                if (this.start != doubleRange.start || this.endInclusive != doubleRange.endInclusive) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Double getEndInclusive() {
        return Double.valueOf(this.endInclusive);
    }

    @Override
    public Double getStart() {
        return Double.valueOf(this.start);
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Double.hashCode(this.start) * 31) + Double.hashCode(this.endInclusive);
    }

    @Override
    public boolean isEmpty() {
        // Written as a negation so NaN ends, for which every comparison is false, count as empty.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public boolean lessThanOrEquals(Comparable comparable, Comparable comparable2) {
        return lessThanOrEquals(((Number) comparable).doubleValue(), ((Number) comparable2).doubleValue());
    }

    public boolean lessThanOrEquals(double d, double d2) {
        return d <= d2;
    }

    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}

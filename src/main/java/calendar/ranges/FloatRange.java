/*
 * Closed range of floats from start to endInclusive; Comparable arguments are unboxed from any
 * Number and passed to the float overloads. Emptiness means start <= endInclusive fails, NaN ends
 * included, and every empty range equals every other with hash -1.
 */
package calendar.ranges;

final class FloatRange implements ComparableRange {
    private final float endInclusive;
    private final float start;

    public FloatRange(float f, float f2) {
        this.start = f;
        this.endInclusive = f2;
    }

    @Override
    public boolean contains(Comparable comparable) {
        // Throws ClassCastException when given something that is not a Number.
        return contains(((Number) comparable).floatValue());
    }

    public boolean contains(float f) {
        return f >= this.start && f <= this.endInclusive;
    }

    public boolean equals(Object obj) {
        if (obj instanceof FloatRange) {
            // Example: 4f..2f equals 7f..0f, since both are empty; otherwise both ends must match.
            if (!isEmpty() || !((FloatRange) obj).isEmpty()) {
                FloatRange floatRange = (FloatRange) obj;
                if (this.start != floatRange.start || this.endInclusive != floatRange.endInclusive) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Float getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    @Override
    public Float getStart() {
        return Float.valueOf(this.start);
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Float.hashCode(this.start) * 31) + Float.hashCode(this.endInclusive);
    }

    @Override
    public boolean isEmpty() {
        // The negated form makes a NaN at either end count as empty.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public boolean lessThanOrEquals(Comparable comparable, Comparable comparable2) {
        return lessThanOrEquals(((Number) comparable).floatValue(), ((Number) comparable2).floatValue());
    }

    public boolean lessThanOrEquals(float f, float f2) {
        return f <= f2;
    }

    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}

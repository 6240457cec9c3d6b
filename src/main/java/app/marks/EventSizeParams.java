/*
 * Immutable pair of float values, an event height and a vertical offset, whose equality, hashing
 * and text form use both fields.
 */
package app.marks;

public final class EventSizeParams {

    private final float eventHeight;

    private final float yOffset;

    public EventSizeParams(final float eventHeight, final float yOffset) {
        this.eventHeight = eventHeight;
        this.yOffset = yOffset;
    }

    public final float getEventHeight() {
        return this.eventHeight;
    }

    public final float getYOffset() {
        return this.yOffset;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventSizeParams)) {
            return false;
        }
        final EventSizeParams eventSizeParams = (EventSizeParams) other;
        // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0f apart from -0.0f,
        // matching Float.hashCode so that equal objects hash alike.
        if (Float.compare(this.eventHeight, eventSizeParams.eventHeight) != 0) {
            return false;
        }
        return Float.compare(this.yOffset, eventSizeParams.yOffset) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.eventHeight);
        // Combines the two hashes with multiplier 31; for example, height 0 and offset 0 give 31 *
        // 0 + 0 = 0.
        result = 31 * result + Float.hashCode(this.yOffset);
        return result;
    }

    @Override
    public String toString() {
        return "EventSizeParams(eventHeight=" + this.eventHeight + ", yOffset=" + this.yOffset + ")";
    }
}

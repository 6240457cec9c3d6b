/*
 * Immutable triple whose second and third slots may be left unset. Markers.INSTANCE is the unset
 * marker and is compared by identity. The with methods return new instances and leave this one
 * unchanged.
 */
package app.optional;

import app.util2.Markers;

public final class PartialTriple {
    private final Object first;
    private final Object second;
    private final Object third;

    public PartialTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public PartialTriple(Object first) {
        // Leaves both optional slots unset, so hasSecond and hasThird are false.
        this(first, Markers.INSTANCE, Markers.INSTANCE);
    }

    public PartialTriple(Object first, Object second) {
        this(first, second, Markers.INSTANCE);
    }

    public final boolean hasThird() {
        // XOR with true negates the test, so any value but the marker counts as set, null
        // included.
        return (this.third == Markers.INSTANCE) ^ true;
    }

    public final boolean hasSecond() {
        return !(this.second == Markers.INSTANCE);
    }

    /**
     * Returns the marker itself when the slot is unset, so check hasThird first.
     */
    public final Object getThird() {
        return this.third;
    }

    public final Object getSecond() {
        return this.second;
    }

    public final Object getFirst() {
        return this.first;
    }

    /**
     * The other slots are carried over as they are, so an unset second stays unset.
     */
    public final PartialTriple withThird(Object third) {
        return new PartialTriple(this.first, this.second, third);
    }

    public final PartialTriple withSecond(Object second) {
        return new PartialTriple(this.first, second, this.third);
    }

    public final PartialTriple withFirst(Object first) {
        return new PartialTriple(first, this.second, this.third);
    }
}

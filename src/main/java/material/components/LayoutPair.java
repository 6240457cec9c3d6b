/*
 * Immutable pair of a LayerUpdateRequest and a UserClient, both set once in the constructor with
 * no null check.
 */
package material.components;

public final class LayoutPair {
    private final LayerUpdateRequest first;
    private final UserClient second;

    public final LayerUpdateRequest getFirst() {
        return this.first;
    }

    public final UserClient getSecond() {
        return this.second;
    }

    public LayoutPair(LayerUpdateRequest first, UserClient second) {
        this.first = first;
        this.second = second;
    }
}

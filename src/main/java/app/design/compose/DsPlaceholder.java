/*
 * Holds only a shared INSTANCE; the private constructor blocks any other instance.
 */
package app.design.compose;

public final class DsPlaceholder {
    public static final DsPlaceholder INSTANCE = new DsPlaceholder();

    private DsPlaceholder() {
    }
}

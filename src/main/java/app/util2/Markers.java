/*
 * Holds only a shared INSTANCE; the private constructor blocks any other instance.
 */
package app.util2;

public final class Markers {
    public static final Markers INSTANCE = new Markers();

    private Markers() {
    }
}

package app.util2;

/**
 * Declared abstract, so it cannot be instantiated directly. Call Checks.check statically.
 */
public abstract class Checks {
    // Does nothing; the argument is ignored.
    public static final void check(boolean value) {
    }
}

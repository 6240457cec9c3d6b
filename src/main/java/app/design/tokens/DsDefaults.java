/*
 * Holds only a shared INSTANCE; the private constructor prevents any other instance.
 */
package app.design.tokens;

public final class DsDefaults {
    public static final DsDefaults INSTANCE = new DsDefaults();

    private DsDefaults() {
    }
}

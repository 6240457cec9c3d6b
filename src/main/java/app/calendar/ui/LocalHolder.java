package app.calendar.ui;

import c0.I0_2;
import c0.p1_2;
import c0.r0_2;
import c0.x_2;

/**
 * Holds only static members; being abstract keeps it from being instantiated.
 */
public abstract class LocalHolder {

    // Composition local whose default value is a new mutable state holding null.
    private static final I0_2 defaultLocal = x_2.d(null, () -> createDefaultState(), 1, null);

    private static final r0_2 createDefaultState() {
        return p1_2.i(null, null, 2, null);
    }

    public static final I0_2 getDefaultLocal() {
        return defaultLocal;
    }
}

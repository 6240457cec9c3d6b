/*
 * Holds nine spacing constants in dp, from 2 to 1000, set once in the static block; getters return
 * the stored floats without recomputing.
 */
package app.design.compose;

import androidx.compose.ui.unit.DpKt;


public final class DsSpacing {
    public static final DsSpacing INSTANCE = new DsSpacing();
    private static final float space1000;
    private static final float space10;
    private static final float space12;
    private static final float space16;
    private static final float space2;
    private static final float space24;
    private static final float space32;
    private static final float space4;
    private static final float space8;

    private DsSpacing() {
    }

    public final float getSpace10() {
        return space10;
    }

    /**
     * Returns 1000 dp, far above the next largest step of 32 dp.
     */
    public final float getSpace1000() {
        return space1000;
    }

    public final float getSpace12() {
        return space12;
    }

    public final float getSpace16() {
        return space16;
    }

    public final float getSpace24() {
        return space24;
    }

    public final float getSpace32() {
        return space32;
    }

    public final float getSpace4() {
        return space4;
    }

    public final float getSpace8() {
        return space8;
    }

    static {
        // Each value comes from DpKt.getDp on a whole number, so space10 holds 10.0f; no
        // assignment reads another field, so the order can change freely.
        space2 = DpKt.getDp(2);
        space4 = DpKt.getDp(4);
        space8 = DpKt.getDp(8);
        space10 = DpKt.getDp(10);
        space12 = DpKt.getDp(12);
        space16 = DpKt.getDp(16);
        space24 = DpKt.getDp(24);
        space32 = DpKt.getDp(32);
        space1000 = DpKt.getDp(1000);
    }
}

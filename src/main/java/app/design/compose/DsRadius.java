/*
 * Defines thirteen fixed corner-radius values in dp, from 1 to 72, computed once when the class
 * loads and read through getters on the single INSTANCE.
 */
package app.design.compose;

import androidx.compose.ui.unit.DpKt;


public final class DsRadius {
    public static final DsRadius INSTANCE = new DsRadius();
    /**
     * Fields are plain floats because Dp is an inline value class; the float equals the dp count,
     * so radius8 holds 8.0f.
     */
    private static final float radius1;
    private static final float radius12;
    private static final float radius16;
    private static final float radius2;
    private static final float radius20;
    private static final float radius24;
    private static final float radius32;
    private static final float radius4;
    private static final float radius40;
    private static final float radius48;
    private static final float radius56;
    private static final float radius72;
    private static final float radius8;

    private DsRadius() {
    }

    /**
     * Each getter returns the stored field, so repeated calls do no conversion work.
     */
    public final float getRadius1() {
        return radius1;
    }

    public final float getRadius12() {
        return radius12;
    }

    public final float getRadius16() {
        return radius16;
    }

    public final float getRadius2() {
        return radius2;
    }

    public final float getRadius20() {
        return radius20;
    }

    public final float getRadius24() {
        return radius24;
    }

    public final float getRadius32() {
        return radius32;
    }

    public final float getRadius4() {
        return radius4;
    }

    public final float getRadius40() {
        return radius40;
    }

    public final float getRadius48() {
        return radius48;
    }

    public final float getRadius56() {
        return radius56;
    }

    public final float getRadius72() {
        return radius72;
    }

    public final float getRadius8() {
        return radius8;
    }

    static {
        // Steps run 1, 2, 4, 8, then by 4 up to 24, then by 8 up to 56, then 72; no assignment
        // reads another field, so their order doesn't matter.
        radius1 = DpKt.getDp(1);
        radius2 = DpKt.getDp(2);
        radius4 = DpKt.getDp(4);
        radius8 = DpKt.getDp(8);
        radius12 = DpKt.getDp(12);
        radius16 = DpKt.getDp(16);
        radius20 = DpKt.getDp(20);
        radius24 = DpKt.getDp(24);
        radius32 = DpKt.getDp(32);
        radius40 = DpKt.getDp(40);
        radius48 = DpKt.getDp(48);
        radius56 = DpKt.getDp(56);
        radius72 = DpKt.getDp(72);
    }
}

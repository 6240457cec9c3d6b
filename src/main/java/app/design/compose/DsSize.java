/*
 * Holds dp size constants from 2 to 88 as floats, computed once when the class loads; size80 and
 * size88 are set at their declarations and the rest in the static block.
 */
package app.design.compose;

import androidx.compose.ui.unit.DpKt;


public final class DsSize {
    /**
     * INSTANCE is created before any size field is set, since static initializers run top to
     * bottom; the empty constructor reads none of them, so this order has no effect.
     */
    public static final DsSize INSTANCE = new DsSize();
    private static final float size12;
    private static final float size16;
    private static final float size2;
    private static final float size20;
    private static final float size24;
    private static final float size26;
    private static final float size28;
    private static final float size32;
    private static final float size36;
    private static final float size4;
    private static final float size40;
    private static final float size48;
    private static final float size56;
    private static final float size72;
    private static final float size8;
    /**
     * Declaration initializers and the static block run in textual order, so size80 and size88 get
     * their values before the static block assigns the others.
     */
    private static final float size80 = DpKt.getDp(80);
    private static final float size88 = DpKt.getDp(88);

    private DsSize() {
    }

    public final float getSize12() {
        return size12;
    }

    public final float getSize16() {
        return size16;
    }

    public final float getSize2() {
        return size2;
    }

    public final float getSize20() {
        return size20;
    }

    public final float getSize24() {
        return size24;
    }

    public final float getSize26() {
        return size26;
    }

    public final float getSize28() {
        return size28;
    }

    public final float getSize32() {
        return size32;
    }

    public final float getSize36() {
        return size36;
    }

    public final float getSize4() {
        return size4;
    }

    public final float getSize40() {
        return size40;
    }

    public final float getSize48() {
        return size48;
    }

    public final float getSize56() {
        return size56;
    }

    public final float getSize72() {
        return size72;
    }

    public final float getSize8() {
        return size8;
    }

    public final float getSize80() {
        return size80;
    }

    static {
        // Each value is DpKt.getDp of a whole number, so size26 holds 26.0f as its raw float; none
        // of these assignments reads another field.
        size2 = DpKt.getDp(2);
        size4 = DpKt.getDp(4);
        size8 = DpKt.getDp(8);
        size12 = DpKt.getDp(12);
        size16 = DpKt.getDp(16);
        size20 = DpKt.getDp(20);
        size24 = DpKt.getDp(24);
        size26 = DpKt.getDp(26);
        size28 = DpKt.getDp(28);
        size32 = DpKt.getDp(32);
        size36 = DpKt.getDp(36);
        size40 = DpKt.getDp(40);
        size48 = DpKt.getDp(48);
        size56 = DpKt.getDp(56);
        size72 = DpKt.getDp(72);
    }
}

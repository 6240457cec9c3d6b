package app.design.compose;

import h1.Dp;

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

    /**
     * Getters return values fixed at class load. Nothing is recomputed per call.
     */
    public final float getSpace10() {
        return space10;
    }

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
        // Values rise from 2 to 32 and then jump to 1000. Each field's number matches its
        // argument, e.g. space24 gets 24.
        space2 = Dp.p(2);
        space4 = Dp.p(4);
        space8 = Dp.p(8);
        space10 = Dp.p(10);
        space12 = Dp.p(12);
        space16 = Dp.p(16);
        space24 = Dp.p(24);
        space32 = Dp.p(32);
        space1000 = Dp.p(1000);
    }
}

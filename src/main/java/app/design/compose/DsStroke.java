package app.design.compose;

import h1.Dp;

public final class DsStroke {
    public static final DsStroke INSTANCE = new DsStroke();
    /**
     * Assigned 2 in the static block below. thinStroke gets 1 at its declaration.
     */
    private static final float thickStroke;
    private static final float thinStroke = Dp.p(1);

    private DsStroke() {
    }

    public final float getThickStroke() {
        return thickStroke;
    }

    public final float getThinStroke() {
        return thinStroke;
    }

    static {
        thickStroke = Dp.p(2);
    }
}

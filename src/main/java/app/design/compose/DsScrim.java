package app.design.compose;

import x.x_2;

public final class DsScrim {
    public static final DsScrim INSTANCE = new DsScrim();
    private static final x_2 scrimBlack;
    private static final x_2 scrimHigh;
    private static final x_2 scrimLow;

    private DsScrim() {
    }

    public final x_2 getScrimLow() {
        return scrimLow;
    }

    public final x_2 getScrimHigh() {
        return scrimHigh;
    }

    public final x_2 getScrimBlack() {
        return scrimBlack;
    }

    static {
        // Built once at class load, so every getter call returns the same shared x_2 object.
        scrimLow = new x_2(0.2f, 0.0f, 0.0f, 1.0f);
        scrimHigh = new x_2(0.3f, 0.0f, 1.0f, 1.0f);
        scrimBlack = new x_2(0.0f, 0.0f, 0.0f, 1.0f);
    }
}

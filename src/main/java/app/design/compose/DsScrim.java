/*
 * Provides three cubic Bezier easing curves as shared constants, each created once and returned by
 * a getter on INSTANCE.
 */
package app.design.compose;

import androidx.compose.animation.core.CubicBezierEasing;


public final class DsScrim {
    public static final DsScrim INSTANCE = new DsScrim();
    private static final CubicBezierEasing scrimBlack;
    private static final CubicBezierEasing scrimHigh;
    private static final CubicBezierEasing scrimLow;

    private DsScrim() {
    }

    public final CubicBezierEasing getScrimLow() {
        return scrimLow;
    }

    public final CubicBezierEasing getScrimHigh() {
        return scrimHigh;
    }

    public final CubicBezierEasing getScrimBlack() {
        return scrimBlack;
    }

    static {
        // Built once at class load, so every getter call returns the same shared CubicBezierEasing object.
        scrimLow = new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f);
        // The first control point has y 0, so this curve starts flat.
        scrimHigh = new CubicBezierEasing(0.3f, 0.0f, 1.0f, 1.0f);
        // With control points (0, 0) and (0, 1), progress rises steeply at first and flattens at
        // the end.
        scrimBlack = new CubicBezierEasing(0.0f, 0.0f, 0.0f, 1.0f);
    }
}

/*
 * Radius helpers for ripples drawn in a box given as a packed Size.
 */
package Y;

import u0.Size;

public abstract class RippleUtils {
    private static final float RIPPLE_PADDING = h1.Dp.p(10);

    public static final float calculateMaxRadius(long size) {
        // Example: a 100 by 40 box gives 30.
        return Math.max(Size.i(size), Size.g(size)) * 0.3f;
    }

    public static final float calculateRippleRadius(h1.d_2 density, boolean bounded, long size) {
        float f = u0.g_2.k(u0.h_2.a(Size.i(size), Size.g(size))) / 2.0f;
        return bounded ? f + density.t1(RIPPLE_PADDING) : f;
    }
}

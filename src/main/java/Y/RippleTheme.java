/*
 * Composable source of ripple color and alpha, with RippleThemeDefaults deriving both from a
 * content color and a light-theme flag by whether r0_2.i of that color passes 0.5.
 */
package Y;

import c0.Composer;

import v0.p0_2;
import v0.r0_2;

public interface RippleTheme {

    public static final RippleThemeDefaults DefaultRippleTheme = RippleThemeDefaults.INSTANCE;

    public final class RippleThemeDefaults {
        static final RippleThemeDefaults INSTANCE = new RippleThemeDefaults();

        private RippleThemeDefaults() {
        }

        public final long defaultColor(long contentColor, boolean lightTheme) {
            float i = r0_2.i(contentColor);
            // Only a dark theme with r0_2.i below 0.5 swaps the color for p0_2.b.f().
            return (lightTheme || i >= 0.5d) ? contentColor : p0_2.b.f();
        }

        public final g_2 rippleAlpha(long contentColor, boolean lightTheme) {
            if (lightTheme) {
                return r0_2.i(contentColor) > 0.5d ? s_2.b() : s_2.c();
            }
            return s_2.a();
        }
    }

    long defaultColor(Composer composer, int i);

    g_2 rippleAlpha(Composer composer, int i);
}

/*
 * Stateless singleton RippleTheme whose two composable methods ignore any surrounding theme. Both
 * pass the fixed color p0_2.b.a() to RippleTheme.DefaultRippleTheme with lightTheme set to true,
 * inside a composer group and, only while tracing, a trace section.
 */
package Y;

import c0.Composer;
import c0.ComposerKt;

import v0.p0_2;

final class DebugRippleTheme implements RippleTheme {

    public static final DebugRippleTheme INSTANCE = new DebugRippleTheme();

    private DebugRippleTheme() {
    }

    @Override // Y.RippleTheme
    public long defaultColor(Composer composer, int i) {
        composer.X(2042140174);
        if (ComposerKt.J()) {
            ComposerKt.S(2042140174, i, -1, "androidx.compose.material.ripple.DebugRippleTheme.defaultColor (RippleTheme.kt:239)");
        }
        // With lightTheme true the default returns the given color unchanged.
        long color = RippleTheme.DefaultRippleTheme.defaultColor(p0_2.b.a(), true);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return color;
    }

    @Override // Y.RippleTheme
    public g_2 rippleAlpha(Composer composer, int i) {
        composer.X(-1629816343);
        if (ComposerKt.J()) {
            ComposerKt.S(-1629816343, i, -1, "androidx.compose.material.ripple.DebugRippleTheme.rippleAlpha (RippleTheme.kt:243)");
        }
        // With lightTheme true, the alpha depends only on whether r0_2.i of that color exceeds
        // 0.5.
        g_2 alpha = RippleTheme.DefaultRippleTheme.rippleAlpha(p0_2.b.a(), true);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return alpha;
    }
}

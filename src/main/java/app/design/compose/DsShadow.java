/*
 * Builds two shadow styles during composition; each call makes a new ShadowStyle from a Dp.p
 * value, the shadow color of DesignSystem's current color set and null.
 */
package app.design.compose;

import c0.Composer;
import c0.ComposerKt;
import h1.Dp;
import icons.IconGroup;

public final class DsShadow {
    public static final int $stable = 0;
    public static final DsShadow INSTANCE = new DsShadow();

    private DsShadow() {
    }

    /**
     * Work sits between composer.X and composer.R with key 939773219, and the ComposerKt.S call,
     * matched by ComposerKt.R, runs only when ComposerKt.J() returns true.
     */
    public final ShadowStyle getLevel02(Composer composer, int changed) {
        composer.X(939773219);
        if (ComposerKt.J()) {
            ComposerKt.S(939773219, changed, -1, "com.acmesuite.design.compose.DsShadow.<get-Level02> (DsShadow.kt:13)");
        }
        ShadowStyle shadowStyle = new ShadowStyle(Dp.p(6), DesignSystem.INSTANCE.getColor(composer, IconGroup.$stable).getShadow(), null);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return shadowStyle;
    }

    /**
     * Same as getLevel02 except for key -1309828797 and Dp.p(12) in place of Dp.p(6).
     */
    public final ShadowStyle getLevel03(Composer composer, int changed) {
        composer.X(-1309828797);
        if (ComposerKt.J()) {
            ComposerKt.S(-1309828797, changed, -1, "com.acmesuite.design.compose.DsShadow.<get-Level03> (DsShadow.kt:17)");
        }
        ShadowStyle shadowStyle = new ShadowStyle(Dp.p(12), DesignSystem.INSTANCE.getColor(composer, IconGroup.$stable).getShadow(), null);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return shadowStyle;
    }
}

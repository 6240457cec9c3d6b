/*
 * Builds a three-stop gradient inside a composition: each stop pairs a position with a color read
 * from the design system, and the array is returned between a matching composer.X and composer.R
 * call.
 */
package app.design.compose;

import Bi.Pair;
import Bi.TuplesKt;
import c0.Composer;
import c0.ComposerKt;
import icons.IconGroup;
import v0.p0_2;

public final class DsGradient {
    public static final int $stable = 0;
    public static final DsGradient INSTANCE = new DsGradient();

    private DsGradient() {
    }

    public final Pair[] getAcmePlus(Composer composer, int changed) {
        composer.X(1122028039);
        if (ComposerKt.J()) {
            ComposerKt.S(1122028039, changed, -1, "com.acmesuite.design.compose.DsGradient.<get-AcmePlus> (DsGradient.kt:10)");
        }
        // Stops sit at 0.0, 0.5 and 1.0, so the middle color lands halfway; each color comes from
        // its own getColor lookup run through p0_2.g.
        Pair[] colorStops = {TuplesKt.a(Float.valueOf(0.0f), p0_2.g(DesignSystem.INSTANCE.getColor(composer, IconGroup.$stable).getPlusGradientStart())), TuplesKt.a(Float.valueOf(0.5f), p0_2.g(DesignSystem.INSTANCE.getColor(composer, IconGroup.$stable).getPlusGradientMiddle())), TuplesKt.a(Float.valueOf(1.0f), p0_2.g(DesignSystem.INSTANCE.getColor(composer, IconGroup.$stable).getPlusGradientEnd()))};
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return colorStops;
    }
}

/*
 * Adapts the regular font family to a Function2 of Composer and Integer, so it can be passed where
 * such a two-argument function is expected. invoke unboxes the Integer and delegates to
 * getVeltevanTypography, which asks FontFamilies.INSTANCE.getRegular with a fixed 6.
 */
package app.config;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.jvm.functions.Function2;

final class VeltevanTypographyProvider implements Function2<Composer, Integer, FontFamily> {
    public static final VeltevanTypographyProvider INSTANCE = new VeltevanTypographyProvider();

    public final FontFamily getVeltevanTypography(Composer composer, int i) {
        composer.X(-1385338538);
        if (ComposerKt.J()) {
            ComposerKt.S(-1385338538, i, -1, "com.acme.design.compose.internal.DsBrandTypographies.DsVeltevanTypography.<anonymous> (DsBrandTypographies.kt:172)");
        }
        // Always passes 6, so the incoming i reaches only ComposerKt.S. Inside getRegular, 6
        // becomes ((6 << 3) & 112) | 6 = (48 & 112) | 6 = 54.
        FontFamily typography = FontFamilies.INSTANCE.getRegular(composer, 6);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return typography;
    }

    @Override
    public FontFamily invoke(Composer composer, Integer num) {
        // num.intValue() throws NullPointerException if num is null.
        return getVeltevanTypography(composer, num.intValue());
    }
}

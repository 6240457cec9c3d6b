/*
 * Resolves the monospace font family for veltevanTypography. invoke casts the Composer and changed
 * flag and calls provide, which wraps FontFamilies.getMonospace in a matching startGroup and
 * endGroup pair.
 */
package app.config;

import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.ui.text.FontFamily;
import functions.Function2;

/* compiled from: DsBrandTypographies.kt */
final class VeltevanTypographyAt174 implements Function2 {
    /**
     * The class has no fields, so this one shared object can serve every preset that stores it.
     */
    public static final VeltevanTypographyAt174 INSTANCE = new VeltevanTypographyAt174();

    public final FontFamily provide(Composer composer, int changed) {
        composer.startGroup(-710178412);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-710178412, changed, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsVeltevanTypography.<anonymous> (DsBrandTypographies.kt:174)");
        }
        FontFamily typography = FontFamilies.INSTANCE.getMonospace(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endGroup();
        return typography;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return provide((Composer) o, ((Number) o2).intValue());
    }
}

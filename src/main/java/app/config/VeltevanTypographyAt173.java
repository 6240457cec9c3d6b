/*
 * Resolves the medium font family for veltevanTypography. invoke converts its two untyped
 * arguments to a Composer and an int, and provide reads FontFamilies.getMedium inside a composer
 * group.
 */
package app.config;

import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.ui.text.FontFamily;
import functions.Function2;

/* compiled from: DsBrandTypographies.kt */
final class VeltevanTypographyAt173 implements Function2 {
    public static final VeltevanTypographyAt173 INSTANCE = new VeltevanTypographyAt173();

    public final FontFamily provide(Composer composer, int changed) {
        composer.startGroup(1099725173);
        // The start and end trace calls use the same isTraceInProgress check, so a trace event is
        // opened and closed only while tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1099725173, changed, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsVeltevanTypography.<anonymous> (DsBrandTypographies.kt:173)");
        }
        FontFamily typography = FontFamilies.INSTANCE.getMedium(composer, 6);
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

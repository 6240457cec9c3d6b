/*
 * Resolves the bold font family for slot 40 of smallTypography. invoke casts the raw arguments and
 * delegates to provide, which reads FontFamilies.getBold between startGroup and endGroup.
 */
package app.config;

import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.ui.text.FontFamily;
import functions.Function2;

/* compiled from: DsBrandTypographies.kt */
final class DocsTypographyAt351 implements Function2 {
    public static final DocsTypographyAt351 INSTANCE = new DocsTypographyAt351();

    public final FontFamily provide(Composer composer, int changed) {
        composer.startGroup(-1508355142);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1508355142, changed, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsDocsTypography.<anonymous> (DsBrandTypographies.kt:351)");
        }
        // The 6 is passed to getBold as a fixed value; provide's own changed argument goes only to
        // traceEventStart.
        FontFamily typography = FontFamilies.INSTANCE.getBold(composer, 6);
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

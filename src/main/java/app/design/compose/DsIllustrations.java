/*
 * Returns two logo painters for use in composition by forwarding to IllustrationIcons; each getter
 * wraps the call in a replace group and, while tracing is active, a trace span.
 */
package app.design.compose;

import app.config.IllustrationIcons;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

public final class DsIllustrations {
    public static final int $stable = 0;
    public static final DsIllustrations INSTANCE = new DsIllustrations();

    private DsIllustrations() {
    }

    /**
     * The replace group opened with key 1431452327 must be closed by endReplaceGroup before
     * returning, and traceEventStart is matched by traceEventEnd under the same isTraceInProgress
     * check, so the composer's groups and trace events stay balanced.
     */
    public final Painter getLogoAcmeSuiteVeltevanMonochrome(Composer composer, int changed) {
        composer.startReplaceGroup(1431452327);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1431452327, changed, -1, "com.acmesuite.design.compose.DsIllustrations.logoAcmeSuite_VeltevanMonochrome (DsIllustrations.kt:345)");
        }
        Painter logo_acmesuite_veltevan_monochrome = IllustrationIcons.INSTANCE.getLogoVeltevanMonochrome(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return logo_acmesuite_veltevan_monochrome;
    }

    /**
     * Same shape as the monochrome getter, but with group key -983523799 and
     * IllustrationIcons.getLogoCalendar as the source.
     */
    public final Painter getLogoAcmeCalendar(Composer composer, int changed) {
        composer.startReplaceGroup(-983523799);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-983523799, changed, -1, "com.acmesuite.design.compose.DsIllustrations.logoAcmeCalendar (DsIllustrations.kt:381)");
        }
        Painter logo_acme_calendar = IllustrationIcons.INSTANCE.getLogoCalendar(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return logo_acme_calendar;
    }
}

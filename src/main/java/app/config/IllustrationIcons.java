/*
 * Returns logo Painters that follow the current theme. Each getter asks
 * DesignSystem.instance.isDarkTheme, then loads the dark or light id from IllustrationIds through
 * painterResource. Both getters wrap their work in startReplaceGroup and endReplaceGroup, and they
 * emit trace events only while a trace is in progress.
 */
package app.config;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import app.design.compose.DesignSystem;
import app.resource.assets.IllustrationIds;

public final class IllustrationIcons {
    public static final IllustrationIcons INSTANCE = new IllustrationIcons();

    private IllustrationIcons() {
    }

    /**
     * The int i is passed only to traceEventStart. isDarkTheme and painterResource both receive 0
     * whatever i is.
     */
    public final Painter getLogoVeltevanMonochrome(Composer composer, int i) {
        composer.startReplaceGroup(-111610411);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-111610411, i, -1, "com.acme.design.compose.internal.DsIllustrationsR.logoAcme_VeltevanMonochrome (DsIllustrationsR.android.kt:1235)");
        }
        // A true result from isDarkTheme picks the DARK id and false picks the LIGHT id;
        // painterResource then loads the chosen id.
        Painter painterC = androidx.compose.ui.res.PainterResources_androidKt.painterResource(DesignSystem.instance.isDarkTheme(composer, 0) ? IllustrationIds.LOGO_VELTEVAN_MONOCHROME_DARK : IllustrationIds.LOGO_VELTEVAN_MONOCHROME_LIGHT, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endReplaceGroup comes after the trace end and before the return, so it closes the group
        // opened at the top on the only path out.
        composer.endReplaceGroup();
        return painterC;
    }

    /**
     * Same theme switch as the monochrome logo, choosing between the two calendar logo ids.
     */
    public final Painter getLogoCalendar(Composer composer, int i) {
        composer.startReplaceGroup(2023788307);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2023788307, i, -1, "com.acme.design.compose.internal.DsIllustrationsR.logoAcmeCalendar (DsIllustrationsR.android.kt:1367)");
        }
        Painter painterC = androidx.compose.ui.res.PainterResources_androidKt.painterResource(DesignSystem.instance.isDarkTheme(composer, 0) ? IllustrationIds.LOGO_CALENDAR_DARK : IllustrationIds.LOGO_CALENDAR_LIGHT, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return painterC;
    }
}

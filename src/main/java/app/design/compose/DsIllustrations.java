package app.design.compose;

import A0.d_2;
import app.config.IllustrationIcons;
import c0.Composer;
import c0.ComposerKt;

public final class DsIllustrations {
    public static final int $stable = 0;
    public static final DsIllustrations INSTANCE = new DsIllustrations();

    private DsIllustrations() {
    }

    /**
     * Passes a fixed 6 to IllustrationIcons instead of forwarding changed. The calendar logo
     * getter below does the same.
     */
    public final d_2 getLogoAcmeSuiteVeltevanMonochrome(Composer composer, int changed) {
        // This key appears again in ComposerKt.S below. Each getter in this class uses its own
        // distinct key.
        composer.X(1431452327);
        if (ComposerKt.J()) {
            ComposerKt.S(1431452327, changed, -1, "com.acmesuite.design.compose.DsIllustrations.logoAcmeSuite_VeltevanMonochrome (DsIllustrations.kt:345)");
        }
        d_2 logo_acmesuite_veltevan_monochrome = IllustrationIcons.INSTANCE.getLogo_acmesuite_veltevan_monochrome(composer, 6);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return logo_acmesuite_veltevan_monochrome;
    }

    public final d_2 getLogoAcmeCalendar(Composer composer, int changed) {
        composer.X(-983523799);
        if (ComposerKt.J()) {
            ComposerKt.S(-983523799, changed, -1, "com.acmesuite.design.compose.DsIllustrations.logoAcmeCalendar (DsIllustrations.kt:381)");
        }
        d_2 logo_acme_calendar = IllustrationIcons.INSTANCE.getLogo_acme_calendar(composer, 6);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return logo_acme_calendar;
    }
}

/*
 * Builds one shared composable at class load, keyed -1430344649, that draws a copy icon with a
 * localized description. The c_2.c lambda forwards through makeComposable to the private content
 * method, and getComposable returns the single stored instance on every call.
 */
package conference;

import Bi.L_2;

import Si.p_2;

import androidx.compose.foundation.layout.r_2;

import c0.m_2;

import app.design.compose.DesignSystem;

import app.icons6.CopyOutlineMdKt;

import k0.c_2;

import calendar.ui.core.TranslationsKt;

import strings.ConferenceSettingsStrings;

public final class ReadOnlyVideoConferenceComposables {

    public static final ReadOnlyVideoConferenceComposables instance = new ReadOnlyVideoConferenceComposables();
    private static p_2 composable = c_2.c(-1430344649, false,
            (p_2) (composer, changed) -> makeComposable((m_2) composer, (Integer) changed));

    /**
     * The N() branch needs both changed & 3 == 2 and composer.l() true. For example, changed 2
     * qualifies, changed 0 does not, and both paths return L_2.a.
     */
    private static final L_2 createReadOnlyVideoConferenceContent(m_2 composer, int changed) {
        // Nothing changed and skipping is allowed: jump to the end of the group
        if ((changed & 3) == 2 && composer.l()) {
            composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(-1430344649, changed, -1, "com.example.calendar.dormeTro.feature.event.conference.ComposableSingletons$ReadOnlyVideoConferenceKt.lambda$-1430344649.<anonymous> (ReadOnlyVideoConference.kt:102)");
            }
            // One DesignSystem reference supplies both the copy icon and the modifier size, which
            // is read from getOpacity().getIconSize(). The description string is looked up from
            // ConferenceSettingsStrings.ConferenceCopyDescription through TranslationsKt with the
            // same composer.
            DesignSystem designSystem = DesignSystem.INSTANCE;
            Z.c0_2.c(CopyOutlineMdKt.getCopyOutlineMd(designSystem.getIcons()), TranslationsKt.getString(ConferenceSettingsStrings.ConferenceCopyDescription, composer, 6), r_2.r(androidx.compose.ui.d_2.a_6, designSystem.getOpacity().getIconSize()), 0L, composer, 0, 8);
            if (c0.p_2.J()) {
                c0.p_2.R();
            }
        }
        return L_2.a;
    }

    public final p_2 getComposable() {
        return composable;
    }

    public static L_2 makeComposable(m_2 composer, int changed) {
        return createReadOnlyVideoConferenceContent(composer, changed);
    }
}

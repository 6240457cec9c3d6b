/*
 * Creates one shared composable at class load, keyed 863619368. Its body draws the monochrome
 * conference logo through ReadOnlyVideoConferenceKt.conferenceIcon. The static lambda casts its
 * arguments and forwards them to makeComposable, which runs the private content method, and
 * getComposable returns that stored object.
 */
package conference;

import Bi.L_2;

import Si.p_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.ui.d_2;

import c0.m_2;

import app.design.compose.DesignSystem;
import app.design.compose.DsIllustrations;

import k0.c_2;

public final class NewConferenceOptionsComposables {

    public static final NewConferenceOptionsComposables instance = new NewConferenceOptionsComposables();
    private static p_2 composable = c_2.c(863619368, false,
            (p_2) (composer, changed) -> makeComposable((m_2) composer, (Integer) changed));

    /**
     * Changed 6 gives 6 & 3 = 2, so the N() branch is possible. Any value whose low bits differ,
     * such as 4 giving 0, draws the logo.
     */
    private static final L_2 createNewConferenceOptionsContent(m_2 composer, int changed) {
        // Nothing changed and skipping is allowed: jump to the end of the group
        if ((changed & 3) == 2 && composer.l()) {
            composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(863619368, changed, -1, "com.example.calendar.dormeTro.feature.event.conference.ComposableSingletons$NewConferenceOptionsKt.lambda$863619368.<anonymous> (NewConferenceOptions.kt:97)");
            }
            // The logo is read from DsIllustrations using its $stable value. The modifier from
            // o_2.m carries DesignSystem's top padding as the second of four floats, with 0.0f in
            // the others.
            ReadOnlyVideoConferenceKt.conferenceIcon(DsIllustrations.INSTANCE.getConferenceLogoMonochrome(composer, DsIllustrations.$stable), o_2.m(d_2.a_6, 0.0f, DesignSystem.INSTANCE.getSizes().getTopPadding(), 0.0f, 0.0f, 13, null), composer, 0, 0);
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
        return createNewConferenceOptionsContent(composer, changed);
    }
}

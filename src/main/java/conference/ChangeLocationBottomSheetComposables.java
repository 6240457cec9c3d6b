/*
 * Creates a single composable once, at class load, keyed 799481763 through c_2.c. Its lambda casts
 * the composer and changed arguments and goes through makeComposable into the private method that
 * draws the bottom-sheet dialog handle. getComposable always hands back that one object.
 */
package conference;

import Bi.L_2;

import Si.p_2;

import c0.m_2;

import design.dialog.BottomSheetDialogHandleKt;

import k0.c_2;

public final class ChangeLocationBottomSheetComposables {

    public static final ChangeLocationBottomSheetComposables instance = new ChangeLocationBottomSheetComposables();
    private static p_2 composable = c_2.c(799481763, false,
            (p_2) (composer, changed) -> makeComposable((m_2) composer, (Integer) changed));

    /**
     * The skip test reads only the low two bits of changed. For example, changed 10 gives 10 & 3 =
     * 2 and falls to N() when composer.l() is true, while changed 1 gives 1 and draws. S reuses
     * the creation key 799481763.
     */
    private static final L_2 createChangeLocationContent(m_2 composer, int changed) {
        // Nothing changed and skipping is allowed: jump to the end of the group
        if ((changed & 3) == 2 && composer.l()) {
            composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(799481763, changed, -1, "com.example.calendar.dormeTro.feature.event.conference.ComposableSingletons$ChangeLocationBottomSheetKt.lambda$799481763.<anonymous> (ChangeLocationBottomSheet.kt:100)");
            }
            BottomSheetDialogHandleKt.BottomSheetDialogHandle(composer, 0);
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
        return createChangeLocationContent(composer, changed);
    }
}

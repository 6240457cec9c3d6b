/*
 * Builds one shared composable at class load, with key 1959059208 and a lambda passed to c_2.c.
 * The lambda reaches the private content method through makeComposable, and that method draws the
 * bottom-sheet dialog handle. getComposable returns this same object every time.
 */
package conference;

import Bi.L_2;

import Si.p_2;

import c0.m_2;

import design.dialog.BottomSheetDialogHandleKt;

import k0.c_2;

public final class ChangeOfficeBottomSheetComposables {

    public static final ChangeOfficeBottomSheetComposables instance = new ChangeOfficeBottomSheetComposables();
    private static p_2 composable = c_2.c(1959059208, false,
            (p_2) (composer, changed) -> makeComposable((m_2) composer, (Integer) changed));

    /**
     * Skips only when changed & 3 equals 2 and composer.l() is true. For example, changed 14 gives
     * 2 and can skip, while changed 7 gives 3 and draws. The J()-gated S and R calls wrap the
     * handle.
     */
    private static final L_2 createChangeOfficeContent(m_2 composer, int changed) {
        // Nothing changed and skipping is allowed: jump to the end of the group
        if ((changed & 3) == 2 && composer.l()) {
            composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(1959059208, changed, -1, "com.example.calendar.dormeTro.feature.event.conference.ComposableSingletons$ChangeOfficeBottomSheetKt.lambda$1959059208.<anonymous> (ChangeOfficeBottomSheet.kt:76)");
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
        return createChangeOfficeContent(composer, changed);
    }
}

/*
 * Builds one shared composable when the class loads, by passing key -1624652482 and a lambda to
 * c_2.c. The lambda casts its two arguments and forwards them to makeComposable, which runs the
 * private content method that draws the bottom-sheet dialog handle. getComposable returns that
 * single stored object on every call.
 */
package conference;

import Bi.L_2;

import Si.p_2;

import c0.m_2;

import design.dialog.BottomSheetDialogHandleKt;

import k0.c_2;

public final class AccessLevelBottomSheetComposables {

    public static final AccessLevelBottomSheetComposables instance = new AccessLevelBottomSheetComposables();
    private static p_2 composable = c_2.c(-1624652482, false,
            (p_2) (composer, changed) -> makeComposable((m_2) composer, (Integer) changed));

    /**
     * The N() branch is taken only when changed & 3 equals 2 and composer.l() is true. For
     * example, changed 6 gives 6 & 3 = 2 and may take it, while changed 3 gives 3 and always draws
     * the handle.
     */
    private static final L_2 createAccessLevelContent(m_2 composer, int changed) {
        // Nothing changed and skipping is allowed: jump to the end of the group
        if ((changed & 3) == 2 && composer.l()) {
            composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(-1624652482, changed, -1, "com.example.calendar.dormeTro.feature.event.conference.ComposableSingletons$AccessLevelBottomSheetKt.lambda$-1624652482.<anonymous> (AccessLevelBottomSheet.kt:55)");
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
        return createAccessLevelContent(composer, changed);
    }
}

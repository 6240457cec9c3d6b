/*
 * Builds one shared composable at class load from key 1077179137 and a forwarding lambda handed to
 * c_2.c. Its body draws the bottom-sheet dialog handle. makeComposable is the lambda's entry point
 * into the private content method, and getComposable returns the same stored instance each time.
 */
package conference;

import Bi.L_2;

import Si.p_2;

import c0.m_2;

import design.dialog.BottomSheetDialogHandleKt;

import k0.c_2;

public final class AllMeetingRoomsBottomSheetComposables {

    public static final AllMeetingRoomsBottomSheetComposables instance = new AllMeetingRoomsBottomSheetComposables();
    private static p_2 composable = c_2.c(1077179137, false,
            (p_2) (composer, changed) -> makeComposable((m_2) composer, (Integer) changed));

    /**
     * Both branches return L_2.a. In the drawing branch, S and R each run only when J() is true,
     * and S gets the same key 1077179137 that was used when the composable was created. For
     * example, changed 2 gives 2 & 3 = 2, so it may skip.
     */
    private static final L_2 createAllMeetingRoomsContent(m_2 composer, int changed) {
        // Nothing changed and skipping is allowed: jump to the end of the group
        if ((changed & 3) == 2 && composer.l()) {
            composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(1077179137, changed, -1, "com.example.calendar.dormeTro.feature.event.conference.ComposableSingletons$AllMeetingRoomsBottomSheetKt.lambda$1077179137.<anonymous> (AllMeetingRoomsBottomSheet.kt:44)");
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
        return createAllMeetingRoomsContent(composer, changed);
    }
}

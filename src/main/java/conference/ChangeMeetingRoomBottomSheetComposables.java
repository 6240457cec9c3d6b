/*
 * Creates three shared composables at class load, each by passing its own key and a forwarding
 * lambda to c_2.c. One draws the bottom-sheet dialog handle, one a chevron-right icon, and one an
 * image built from an icon resource id. Each public make method routes to its private content
 * method, and each getter returns the single stored instance. All three content methods use the
 * same skip test on changed and return L_2.a from both branches.
 */
package conference;

import Bi.L_2;

import Si.p_2;

import Zj.f_2;

import androidx.compose.foundation.layout.r_2;

import c0.m_2;

import app.design.compose.DesignSystem;

import design.dialog.BottomSheetDialogHandleKt;

import h1.h_2;

import app.icons6.ChevronRightOutlineMdIconKt;

import k0.c_2;

import resources.IconResources;
import resources.IconResourcesKt;

import y.B_2;

public final class ChangeMeetingRoomBottomSheetComposables {

    public static final ChangeMeetingRoomBottomSheetComposables instance = new ChangeMeetingRoomBottomSheetComposables();
    /**
     * Key 1323319077 appears again in the S call inside createMeetingRoomContent. Likewise, the
     * icon and progress keys appear again in their own content methods.
     */
    private static p_2 meetingRoomComposable = c_2.c(1323319077, false,
            (p_2) (composer, changed) -> makeMeetingRoomComposable((m_2) composer, (Integer) changed));
    private static p_2 iconComposable = c_2.c(-1759200169, false,
            (p_2) (composer, changed) -> makeIconComposable((m_2) composer, (Integer) changed));
    private static p_2 progressComposable = c_2.c(1984678237, false,
            (p_2) (composer, changed) -> makeProgressComposable((m_2) composer, (Integer) changed));

    public static L_2 makeMeetingRoomComposable(m_2 composer, int changed) {
        return createMeetingRoomContent(composer, changed);
    }

    public static L_2 makeProgressComposable(m_2 composer, int changed) {
        return createProgressContent(composer, changed);
    }

    public static L_2 makeIconComposable(m_2 composer, int changed) {
        return createIconContent(composer, changed);
    }

    /**
     * Same skip test as the other content methods. Changed 2 gives 2 & 3 = 2, so the N() branch is
     * possible when composer.l() is true; changed 0 gives 0 and always draws.
     */
    private static final L_2 createIconContent(m_2 composer, int changed) {
        // Nothing changed and skipping is allowed: jump to the end of the group
        if ((changed & 3) == 2 && composer.l()) {
            composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(-1759200169, changed, -1, "com.example.calendar.dormeTro.feature.event.conference.ComposableSingletons$ChangeMeetingRoomBottomSheetKt.lambda$-1759200169.<anonymous> (ChangeMeetingRoomBottomSheet.kt:201)");
            }
            // The icon value comes from ChevronRightOutlineMdIconKt, given DesignSystem spacing.
            // The next two arguments are null and the fourth is 0L.
            Z.c0_2.c(ChevronRightOutlineMdIconKt.getChevronRightOutlineMd(DesignSystem.INSTANCE.getSpacing()), null, null, 0L, composer, 48, 12);
            if (c0.p_2.J()) {
                c0.p_2.R();
            }
        }
        return L_2.a;
    }

    /**
     * Draws only the bottom-sheet dialog handle. S is passed the creation key 1323319077 and the
     * incoming changed value, and R follows only when J() is true again.
     */
    private static final L_2 createMeetingRoomContent(m_2 composer, int changed) {
        // Nothing changed and skipping is allowed: jump to the end of the group
        if ((changed & 3) == 2 && composer.l()) {
            composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(1323319077, changed, -1, "com.example.calendar.dormeTro.feature.event.conference.ComposableSingletons$ChangeMeetingRoomBottomSheetKt.lambda$1323319077.<anonymous> (ChangeMeetingRoomBottomSheet.kt:125)");
            }
            BottomSheetDialogHandleKt.BottomSheetDialogHandle(composer, 0);
            if (c0.p_2.J()) {
                c0.p_2.R();
            }
        }
        return L_2.a;
    }

    private static final L_2 createProgressContent(m_2 composer, int changed) {
        // Nothing changed and skipping is allowed: jump to the end of the group
        if ((changed & 3) == 2 && composer.l()) {
            composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(1984678237, changed, -1, "com.example.calendar.dormeTro.feature.event.conference.ComposableSingletons$ChangeMeetingRoomBottomSheetKt.lambda$1984678237.<anonymous> (ChangeMeetingRoomBottomSheet.kt:215)");
            }
            // The first argument is resolved by f_2.k from the IconResources resource id. The
            // modifier comes from r_2.r applied to d_2.a_6 with h_2.p(180), and the remaining
            // optional slots are null or 0.0f.
            B_2.a(f_2.k(IconResourcesKt.getResourceId(IconResources.INSTANCE), composer, 0), null, r_2.r(androidx.compose.ui.d_2.a_6, h_2.p(180)), null, null, 0.0f, null, composer, 432, 120);
            if (c0.p_2.J()) {
                c0.p_2.R();
            }
        }
        return L_2.a;
    }

    public final p_2 getIconComposable() {
        return iconComposable;
    }

    public final p_2 getMeetingRoomComposable() {
        return meetingRoomComposable;
    }

    public final p_2 getProgressComposable() {
        return progressComposable;
    }
}

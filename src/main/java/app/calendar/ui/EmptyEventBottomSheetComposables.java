/*
 * Holds two Compose content lambdas as static singletons, exposed through getters on INSTANCE.
 * Each lambda is built once by k0.c_2.c with a fixed integer key and forwards its composer and
 * changed-flags arguments to a private content method. handleContent calls
 * BottomSheetDialogHandle, and membersIconContent hands the members icon from IconSet to B_2.b.
 */
package app.calendar.ui;

import Bi.L_2;

import Si.p_2;

import app.icons.IconSet;
import app.icons3.F0LoadMembersIcon;

import c0.m_2;

import design.dialog.BottomSheetDialogHandleKt;

import y.B_2;

public final class EmptyEventBottomSheetComposables {

    public static final EmptyEventBottomSheetComposables INSTANCE = new EmptyEventBottomSheetComposables();

    /**
     * Key -1938840357 is the same key handleContent passes to c0.p_2.S, so the two must change
     * together.
     */
    private static p_2 handleLambda = k0.c_2.c(-1938840357, false,
            (p_2) (composer, changed) -> handleContent((m_2) composer, (Integer) changed));

    private static p_2 membersIconLambda = k0.c_2.c(438470536, false,
            (p_2) (composer, changed) -> membersIconContent((m_2) composer, (Integer) changed));

    public final p_2 getHandleLambda() {
        return handleLambda;
    }

    public final p_2 getMembersIconLambda() {
        return membersIconLambda;
    }

    private static final L_2 handleContent(m_2 composer, int i) {
        // Content is emitted unless i & 3 equals 2 and composer.l() returns true, in which case
        // only composer.N() runs; for example i = 6 gives 6 & 3 = 2, so composer.l() decides.
        if ((i & 3) != 2 || !composer.l()) {
            if (c0.p_2.J()) {
                c0.p_2.S(-1938840357, i, -1, "com.example.calendar.dormeTro.feature.event.ComposableSingletons$EmptyEventBottomSheetKt.lambda$-1938840357.<anonymous> (EmptyEventBottomSheet.kt:39)");
            }
            BottomSheetDialogHandleKt.BottomSheetDialogHandle(composer, 0);
            if (c0.p_2.J()) {
                c0.p_2.R();
            }
        } else {
            composer.N();
        }
        return L_2.a;
    }

    private static final L_2 membersIconContent(m_2 composer, int i) {
        if ((i & 3) != 2 || !composer.l()) {
            if (c0.p_2.J()) {
                c0.p_2.S(438470536, i, -1, "com.example.calendar.dormeTro.feature.event.ComposableSingletons$EmptyEventBottomSheetKt.lambda$438470536.<anonymous> (EmptyEventBottomSheet.kt:59)");
            }
            // 48 and 124 are passed to B_2.b unchanged, next to four nulls, 0.0F and one more
            // null.
            B_2.b(F0LoadMembersIcon.getF0LoadMembers(IconSet.INSTANCE), null, null, null, null, 0.0F, null, composer, 48, 124);
            if (c0.p_2.J()) {
                c0.p_2.R();
            }
        } else {
            composer.N();
        }
        return L_2.a;
    }
}

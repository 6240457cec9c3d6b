/*
 * Creates one shared two-argument function at class load that draws the bottom-sheet dialog
 * handle, and hands it to every caller of getContent.
 */
package calendar.compose;

import Bi.L_2;

import functions.Function2;

import c0.m_2;

import design.dialog.BottomSheetDialogHandleKt;

import k0.c_2;

public final class RepetitionScreenSingletons {
    public static final RepetitionScreenSingletons INSTANCE = new RepetitionScreenSingletons();
    private static Function2 content;

    static {
        content = c_2.c(-721378748, false, new Function2() {
            public Object invoke(Object o0, Object o1) {
                // Casts the untyped arguments to m_2 and Number, then calls the typed invoke
                // below.
                return this.invoke(((m_2) o0), ((Number) o1).intValue());
            }

            public final L_2 invoke(m_2 $composer, int $changed) {
                // Low two bits of $changed equal to 2, together with l() returning true, make the
                // body call only N() and skip drawing.
                if (($changed & 3) == 2 && $composer.l()) {
                    $composer.N();
                } else {
                    // Paired with the R call below; both depend on J(), so neither runs alone.
                    if (c0.p_2.J()) {
                        c0.p_2.S(-721378748, $changed, -1, "com.example.calendar.dormeTro.feature.event.repetition.ComposableSingletons$RepetitionScreenKt.lambda$-721378748.<anonymous> (RepetitionScreen.kt:114)");
                    }

                    BottomSheetDialogHandleKt.BottomSheetDialogHandle($composer, 0);
                    if (c0.p_2.J()) {
                        c0.p_2.R();
                    }
                }

                return L_2.a;
            }
        });
    }

    public final Function2 getContent() {
        return content;
    }
}

/*
 * Holds two lambdas, each built once by k0.c_2.c with a fixed key and kept in a static field.
 * handleContent calls BottomSheetDialogHandle. surfaceContent calls R0_2.a with a modifier, a text
 * token and a color, and passes handleContent into it. Only surfaceContent is exposed, and the
 * handle is reached through it. Both lambdas follow one pattern: they skip via N when the change
 * flags allow it, and otherwise run the body between optional trace start and end calls.
 */
package design.numberpicker;

import Bi.L_2;

import Si.p_2;

import Z.R0_2;

import c0.m_2;

import app.design.compose.DesignSystem;

import app.text.tokens.TextTokens;

import design.dialog.BottomSheetDialogHandleKt;

public final class NumberPickerSingletons {
    public static final NumberPickerSingletons INSTANCE = new NumberPickerSingletons();
    private static p_2 handleContent = k0.c_2.c(1819916056, false,
            (p_2) (composer, changed) -> bottomSheetPreview$lambda$0((m_2) composer, (Integer) changed));
    private static p_2 surfaceContent = k0.c_2.c(1193410323, false,
            (p_2) (composer, changed) -> numberPickerPreview$lambda$1((m_2) composer, (Integer) changed));

    private static final L_2 bottomSheetPreview$lambda$0(m_2 $composer, int $changed) {
        // Skips only when the low two bits of $changed equal 2 and $composer.l() is true; e.g.
        // $changed 6 skips if l() is true, while 7 never does.
        if ((($changed & 3) != 2 || !$composer.l()) ? false : true) {
            $composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(1819916056, $changed, -1, "com.example.core.design.widgets.numberpicker.ComposableSingletons$NumberPickerBottomSheetKt.lambda$1819916056.<anonymous> (NumberPickerBottomSheet.kt:61)");
            }
            BottomSheetDialogHandleKt.BottomSheetDialogHandle($composer, 0);
            if (c0.p_2.J()) {
                c0.p_2.R();
            }
        }
        return L_2.a;
    }

    private static final L_2 numberPickerPreview$lambda$1(m_2 $composer, int $changed) {
        if ((($changed & 3) != 2 || !$composer.l()) ? false : true) {
            $composer.N();
        } else {
            if (c0.p_2.J()) {
                c0.p_2.S(1193410323, $changed, -1, "com.example.core.design.widgets.numberpicker.ComposableSingletons$NumberPickerBottomSheetKt.lambda$1193410323.<anonymous> (NumberPickerBottomSheet.kt:56)");
            }
            R0_2.a(androidx.compose.ui.d_2.a_6, TextTokens.instance.getButton(), DesignSystem.instance.getColor($composer, DesignSystem.spacingUnit).getValue(), 0L, 0.0f, 0.0f, null, handleContent, $composer, 12582966, 120);
            if (c0.p_2.J()) {
                c0.p_2.R();
            }
        }
        return L_2.a;
    }

    public final p_2 getSurfaceContent() {
        return surfaceContent;
    }
}

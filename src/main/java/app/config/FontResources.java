/*
 * Returns one Font per font kind for the else branch of FontFamilies.resolveFontFamily, which
 * calls every getter with i = 6. Each of the six getters passes a different id constant from
 * CoreIds, FontFileIds, MediumFontIds or BoldFontIds to Z0.q_2.b. All six use the same trailing
 * arguments: null, 0, 0, 14, null. The int i reaches only ComposerKt.S, so it never changes which
 * Font comes back.
 */
package app.config;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.Font;
import app.resource.assets.FontFileIds;
import app.ids.core.CoreIds;
import app.resource.fonts.BoldFontIds;
import app.resource.fonts.medium.MediumFontIds;

public final class FontResources {
    public static final FontResources INSTANCE = new FontResources();

    private FontResources() {
    }

    /**
     * Regular is the only kind read from CoreIds. Display, monospace and the last kind come from
     * FontFileIds, while medium and bold each have their own id class.
     */
    public final Font getRegular(Composer composer, int i) {
        composer.X(385931767);
        if (ComposerKt.J()) {
            ComposerKt.S(385931767, i, -1, "com.acme.design.compose.internal.DsFontsR.<get-regular> (DsFontsR.android.kt:17)");
        }
        // The trailing arguments are identical in all six getters, so a change to how fonts are
        // built has to be repeated in each call.
        Font fontB = Z0.q_2.b(CoreIds.REGULAR, null, 0, 0, 14, null);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontB;
    }

    public final Font getDisplay(Composer composer, int i) {
        composer.X(209436471);
        if (ComposerKt.J()) {
            ComposerKt.S(209436471, i, -1, "com.acme.design.compose.internal.DsFontsR.<get-display> (DsFontsR.android.kt:11)");
        }
        Font fontB = Z0.q_2.b(FontFileIds.DISPLAY, null, 0, 0, 14, null);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontB;
    }

    public final Font getMedium(Composer composer, int i) {
        composer.X(-1422884831);
        if (ComposerKt.J()) {
            ComposerKt.S(-1422884831, i, -1, "com.acme.design.compose.internal.DsFontsR.<get-medium> (DsFontsR.android.kt:19)");
        }
        Font fontB = Z0.q_2.b(MediumFontIds.MEDIUM, null, 0, 0, 14, null);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontB;
    }

    public final Font getMonospace(Composer composer, int i) {
        composer.X(-1570892713);
        if (ComposerKt.J()) {
            ComposerKt.S(-1570892713, i, -1, "com.acme.design.compose.internal.DsFontsR.<get-monospace> (DsFontsR.android.kt:13)");
        }
        Font fontB = Z0.q_2.b(FontFileIds.MONOSPACE, null, 0, 0, 14, null);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontB;
    }

    public final Font getYango(Composer composer, int i) {
        composer.X(722586807);
        if (ComposerKt.J()) {
            ComposerKt.S(722586807, i, -1, "com.acme.design.compose.internal.DsFontsR.<get-yango> (DsFontsR.android.kt:15)");
        }
        Font fontB = Z0.q_2.b(FontFileIds.YANGO, null, 0, 0, 14, null);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontB;
    }

    public final Font getBold(Composer composer, int i) {
        composer.X(-782039551);
        if (ComposerKt.J()) {
            ComposerKt.S(-782039551, i, -1, "com.acme.design.compose.internal.DsFontsR.<get-bold> (DsFontsR.android.kt:21)");
        }
        // The bold font is the one id taken from BoldFontIds; the Font returned is whatever
        // Z0.q_2.b yields for it.
        Font fontB = Z0.q_2.b(BoldFontIds.BOLD, null, 0, 0, 14, null);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontB;
    }
}

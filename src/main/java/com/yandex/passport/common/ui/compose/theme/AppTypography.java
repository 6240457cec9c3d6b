/*
 * Builds one typography theme in a static initializer and hands out that single instance from
 * getTypography. A shared textStyles value is made first from four q_2.b calls. Ten U_2 objects
 * follow, differing only in two h1.w_2.f values and the B_2 taken from defaults. Finally all ten
 * go into m1_2 by position.
 */
package com.yandex.passport.common.ui.compose.theme;

import U0.U_2;

import Z.m1_2;

import Z0.B_2;
import Z0.l_2;
import Z0.m_2;
import Z0.q_2;
import Z0.w_2;

import app.ids.core.CoreIds;
import secondary.SecondaryFontIds;
import tertiary.TertiaryFontIds;

public abstract class AppTypography {

    private static final l_2 textStyles;
    private static final m1_2 typographyTheme;

    static {
        B_2.a_2 defaults = B_2.b;
        // Must be assigned before the U_2 calls below, since each takes textStyles. The second
        // entry alone passes w_2.b.a() and 8 where the others pass 0 and 12, and the four entries
        // take d(), d(), c() and a().
        textStyles = m_2.b(q_2.b(CoreIds.itemSpacing, defaults.d(), 0, 0, 12, null),
                q_2.b(CoreIds.itemPadding, defaults.d(), w_2.b.a(), 0, 8, null),
                q_2.b(SecondaryFontIds.font, defaults.c(), 0, 0, 12, null),
                q_2.b(TertiaryFontIds.font, defaults.a(), 0, 0, 12, null));

        B_2 fontFamily = defaults.d();
        long sizeX = h1.w_2.f(56);
        long sizeY = h1.w_2.f(52);
        // The constructor is positional: sizeY goes second and sizeX eighteenth. In every call
        // here sizeY is sizeX minus 4, e.g. 56 and 52. The trailing 16646105 and null are the same
        // in all ten calls.
        U_2 h1Style = new U_2(0L, sizeY, fontFamily, null, null, textStyles, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sizeX, null, null, null, 0, 0, null, 16646105, null);

        fontFamily = defaults.d();
        sizeX = h1.w_2.f(44);
        sizeY = h1.w_2.f(40);
        U_2 h2 = new U_2(0L, sizeY, fontFamily, null, null, textStyles, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sizeX, null, null, null, 0, 0, null, 16646105, null);

        fontFamily = defaults.d();
        sizeX = h1.w_2.f(36);
        sizeY = h1.w_2.f(32);
        U_2 h3 = new U_2(0L, sizeY, fontFamily, null, null, textStyles, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sizeX, null, null, null, 0, 0, null, 16646105, null);

        // From h4 through h6 the B_2 comes from defaults.c() rather than d().
        fontFamily = defaults.c();
        sizeX = h1.w_2.f(28);
        sizeY = h1.w_2.f(24);
        U_2 h4 = new U_2(0L, sizeY, fontFamily, null, null, textStyles, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sizeX, null, null, null, 0, 0, null, 16646105, null);

        fontFamily = defaults.c();
        sizeX = h1.w_2.f(24);
        sizeY = h1.w_2.f(20);
        U_2 h5 = new U_2(0L, sizeY, fontFamily, null, null, textStyles, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sizeX, null, null, null, 0, 0, null, 16646105, null);

        fontFamily = defaults.c();
        sizeX = h1.w_2.f(22);
        sizeY = h1.w_2.f(18);
        U_2 h6 = new U_2(0L, sizeY, fontFamily, null, null, textStyles, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sizeX, null, null, null, 0, 0, null, 16646105, null);

        fontFamily = defaults.d();
        sizeX = h1.w_2.f(22);
        sizeY = h1.w_2.f(18);
        // Same 22 and 18 as h6, but with defaults.d() where h6 uses c().
        U_2 subtitle1 = new U_2(0L, sizeY, fontFamily, null, null, textStyles, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sizeX, null, null, null, 0, 0, null, 16646105, null);

        fontFamily = defaults.d();
        sizeX = h1.w_2.f(20);
        sizeY = h1.w_2.f(16);
        U_2 subtitle2 = new U_2(0L, sizeY, fontFamily, null, null, textStyles, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sizeX, null, null, null, 0, 0, null, 16646105, null);

        fontFamily = defaults.d();
        sizeX = h1.w_2.f(18);
        sizeY = h1.w_2.f(14);
        U_2 body1 = new U_2(0L, sizeY, fontFamily, null, null, textStyles, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sizeX, null, null, null, 0, 0, null, 16646105, null);

        fontFamily = defaults.c();
        sizeX = h1.w_2.f(20);
        sizeY = h1.w_2.f(16);
        // Same 20 and 16 as subtitle2, but with defaults.c() instead of d().
        U_2 button = new U_2(0L, sizeY, fontFamily, null, null, textStyles, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sizeX, null, null, null, 0, 0, null, 16646105, null);
        // Positions matter: h1Style to h6 fill slots one to six, subtitle1, subtitle2 and body1
        // fill slots ten to twelve, and button fills slot fifteen; the slots between get null.
        typographyTheme = new m1_2(h1Style, h2, h3, h4, h5, h6, null, null, null, subtitle1, subtitle2, body1, null, null, button, 12736, null);
    }

    /**
     * Returns the same m1_2 on every call, built once when the class initialises.
     */
    public static final m1_2 getTypography() {
        return typographyTheme;
    }
}

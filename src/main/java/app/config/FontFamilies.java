/*
 * Resolves a FontFamily for each of six font kinds inside a Compose composition. Each public
 * getter passes one FontKind constant to resolveFontFamily. That method reads a Boolean through
 * composer.z and either returns the matching BrandFonts family or turns the matching single
 * FontResources font into a family. Every method calls composer.X with its own number on entry and
 * composer.R before it returns, and each branch and switch case does the same. On every path that
 * returns, those calls stay paired.
 */
package app.config;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.r0_2;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import app.font.BrandFonts;
import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class FontFamilies {
    public static final FontFamilies INSTANCE = new FontFamilies();

    /**
     * Selects which getter resolveFontFamily calls in either branch; each public getter below
     * passes exactly one of these constants.
     */
    private enum FontKind {
        Display,
        Regular,
        Medium,
        Monospace,
        Bold,
        Yango;

        /**
         * Read-only list of the constants in declaration order, built from values() once when the
         * enum initializes.
         */
        private static final EnumEntries<FontKind> entries = EnumEntriesKt.enumEntries(values());
    }

    private FontFamilies() {
    }

    /**
     * Shape shared by all six getters: bracket the work with X and R, call ComposerKt.S and
     * ComposerKt.R only when ComposerKt.J() is true, and pass a value derived from i on to
     * resolveFontFamily.
     */
    public final FontFamily getDisplay(Composer composer, int i) {
        composer.X(-8134638);
        if (ComposerKt.J()) {
            ComposerKt.S(-8134638, i, -1, "com.acme.design.compose.internal.DsFonts.<get-display> (DsFonts.kt:13)");
        }
        // i shifted left 3 and masked with 112 keeps bits 4 to 6, then 6 is ORed in. For example,
        // i = 0 gives 6, i = 1 gives 8 | 6 = 14, and i = 16 gives 128 & 112 = 0, so 6.
        FontFamily fontFamily = resolveFontFamily(FontKind.Display, composer, ((i << 3) & 112) | 6);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontFamily;
    }

    /**
     * Same steps as getDisplay, with FontKind.Regular.
     */
    public final FontFamily getRegular(Composer composer, int i) {
        composer.X(595895890);
        if (ComposerKt.J()) {
            ComposerKt.S(595895890, i, -1, "com.acme.design.compose.internal.DsFonts.<get-regular> (DsFonts.kt:14)");
        }
        FontFamily fontFamily = resolveFontFamily(FontKind.Regular, composer, ((i << 3) & 112) | 6);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontFamily;
    }

    /**
     * Same steps as getDisplay, with FontKind.Medium.
     */
    public final FontFamily getMedium(Composer composer, int i) {
        composer.X(384092852);
        if (ComposerKt.J()) {
            ComposerKt.S(384092852, i, -1, "com.acme.design.compose.internal.DsFonts.<get-medium> (DsFonts.kt:15)");
        }
        FontFamily fontFamily = resolveFontFamily(FontKind.Medium, composer, ((i << 3) & 112) | 6);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontFamily;
    }

    /**
     * Same steps as getDisplay, with FontKind.Monospace.
     */
    public final FontFamily getMonospace(Composer composer, int i) {
        composer.X(-170325774);
        if (ComposerKt.J()) {
            ComposerKt.S(-170325774, i, -1, "com.acme.design.compose.internal.DsFonts.<get-monospace> (DsFonts.kt:16)");
        }
        FontFamily fontFamily = resolveFontFamily(FontKind.Monospace, composer, ((i << 3) & 112) | 6);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontFamily;
    }

    /**
     * Same steps as getDisplay, with FontKind.Bold.
     */
    public final FontFamily getBold(Composer composer, int i) {
        composer.X(-2022319212);
        if (ComposerKt.J()) {
            ComposerKt.S(-2022319212, i, -1, "com.acme.design.compose.internal.DsFonts.<get-bold> (DsFonts.kt:17)");
        }
        FontFamily fontFamily = resolveFontFamily(FontKind.Bold, composer, ((i << 3) & 112) | 6);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontFamily;
    }

    /**
     * Same steps as getDisplay, with the last FontKind constant.
     */
    public final FontFamily getYango(Composer composer, int i) {
        composer.X(-1086261358);
        if (ComposerKt.J()) {
            ComposerKt.S(-1086261358, i, -1, "com.acme.design.compose.internal.DsFonts.<get-yango> (DsFonts.kt:18)");
        }
        FontFamily fontFamily = resolveFontFamily(FontKind.Yango, composer, ((i << 3) & 112) | 6);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        composer.R();
        return fontFamily;
    }

    // Uses the bundled font families when the composition local is true, otherwise builds them from font resources.
    private final FontFamily resolveFontFamily(FontKind fontKind, Composer composer, int i) {
        composer.X(-725978387);
        if (ComposerKt.J()) {
            ComposerKt.S(-725978387, i, -1, "com.acme.design.compose.internal.DsFonts.fontFamily (DsFonts.kt:31)");
        }
        FontFamily fontFamily;
        // The value read through composer.z is cast to Boolean and unboxed, so a null or
        // non-Boolean value throws here before any font is chosen.
        if (((Boolean) composer.z(r0_2.a())).booleanValue()) {
            composer.X(764557315);
            // Each case passes a fixed 6 to its BrandFonts getter, whatever flags this method
            // received, and brackets that call with its own X and R pair.
            switch (fontKind) {
                case Display:
                    composer.X(-113882107);
                    fontFamily = BrandFonts.INSTANCE.getDisplay(composer, 6);
                    composer.R();
                    break;
                case Regular:
                    composer.X(-113880283);
                    fontFamily = BrandFonts.INSTANCE.getRegular(composer, 6);
                    composer.R();
                    break;
                case Medium:
                    composer.X(-113878492);
                    fontFamily = BrandFonts.INSTANCE.getMedium(composer, 6);
                    composer.R();
                    break;
                case Monospace:
                    composer.X(-113876633);
                    fontFamily = BrandFonts.INSTANCE.getMonospace(composer, 6);
                    composer.R();
                    break;
                case Bold:
                    composer.X(-113874846);
                    fontFamily = BrandFonts.INSTANCE.getBold(composer, 6);
                    composer.R();
                    break;
                case Yango:
                    composer.X(-113873181);
                    fontFamily = BrandFonts.INSTANCE.getYango(composer, 6);
                    composer.R();
                    break;
                // Reached only by a FontKind constant without a case above, so a new constant
                // needs a case in both switches. The default calls R for its own X and then throws
                // NoWhenBranchMatchedException.
                default:
                    composer.X(-113883769);
                    composer.R();
                    throw new NoWhenBranchMatchedException();
            }
            composer.R();
        } else {
            composer.X(764945683);
            Font font;
            // Same dispatch on fontKind, but each FontResources getter yields a single Font rather
            // than a family, again always called with 6.
            switch (fontKind) {
                case Display:
                    composer.X(-113869371);
                    font = FontResources.INSTANCE.getDisplay(composer, 6);
                    composer.R();
                    break;
                case Regular:
                    composer.X(-113867675);
                    font = FontResources.INSTANCE.getRegular(composer, 6);
                    composer.R();
                    break;
                case Medium:
                    composer.X(-113866012);
                    font = FontResources.INSTANCE.getMedium(composer, 6);
                    composer.R();
                    break;
                case Monospace:
                    composer.X(-113864281);
                    font = FontResources.INSTANCE.getMonospace(composer, 6);
                    composer.R();
                    break;
                case Bold:
                    composer.X(-113862622);
                    font = FontResources.INSTANCE.getBold(composer, 6);
                    composer.R();
                    break;
                case Yango:
                    composer.X(-113861085);
                    font = FontResources.INSTANCE.getYango(composer, 6);
                    composer.R();
                    break;
                default:
                    composer.X(-113870929);
                    composer.R();
                    throw new NoWhenBranchMatchedException();
            }
            // The single Font goes to Z0.m_2.b, and its result becomes the FontFamily returned for
            // this branch.
            fontFamily = Z0.m_2.b(font);
            composer.R();
        }
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        // This R matches the X at the top of the method, so it has to stay after both branches and
        // before the return.
        composer.R();
        return fontFamily;
    }
}

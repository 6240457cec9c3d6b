/*
 * Defines a light and a dark BrandColor scheme from ColorPalette getters, built once at class load
 * and returned by getters on the singleton instance. Each takes sixteen positional arguments, the
 * last one null.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class ThemeSetL {

    public static final ThemeSetL instance = new ThemeSetL();
    /**
     * w5 fills slots 7 to 9 after slot 1, and slot 11 is D5, which none of slots 1 to 6 use.
     */
    private static final BrandColor lightScheme = new BrandColor(
            ColorPalette.instance.getColorw5(), ColorPalette.instance.getColorx5(), ColorPalette.instance.getColory5(), ColorPalette.instance.getColorA5(), ColorPalette.instance.getColorB5(), ColorPalette.instance.getColorC5(), ColorPalette.instance.getColorw5(), ColorPalette.instance.getColorw5(), ColorPalette.instance.getColorw5(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColorD5(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColorv(), ColorPalette.instance.getColorw(), ColorPalette.instance.getColorf3(), null);
    /**
     * Slots 1 to 3 become v5, w5, x5 and slots 4 to 6 C5, D5, E5; v5 fills slots 7 to 9, and slot
     * 10 takes z5 where light has n3, while slot 11 stays D5.
     */
    private static final BrandColor darkScheme = new BrandColor(
            ColorPalette.instance.getColorv5(), ColorPalette.instance.getColorw5(), ColorPalette.instance.getColorx5(), ColorPalette.instance.getColorC5(), ColorPalette.instance.getColorD5(), ColorPalette.instance.getColorE5(), ColorPalette.instance.getColorv5(), ColorPalette.instance.getColorv5(), ColorPalette.instance.getColorv5(), ColorPalette.instance.getColorz5(), ColorPalette.instance.getColorD5(), ColorPalette.instance.getColors(), ColorPalette.instance.getColort(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColord3(), null);

    private ThemeSetL() {
    }

    public final BrandColor getDarkScheme() {
        return darkScheme;
    }

    public final BrandColor getLightScheme() {
        return lightScheme;
    }
}

/*
 * Defines a light and a dark BrandColor scheme from ColorPalette getters, built once at class load
 * and returned by getters on the singleton instance. Each takes sixteen positional arguments, the
 * last one null.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class ThemeSetQ {

    public static final ThemeSetQ instance = new ThemeSetQ();
    /**
     * q4 fills slots 7 to 9 after slot 1, and slot 11 repeats t4 from slot 4; slots 12 to 15 take
     * u, v, w, f3.
     */
    private static final BrandColor lightScheme = new BrandColor(
            ColorPalette.instance.getColorq4(), ColorPalette.instance.getColorr4(), ColorPalette.instance.getColors4(), ColorPalette.instance.getColort4(), ColorPalette.instance.getColoru4(), ColorPalette.instance.getColorv4(), ColorPalette.instance.getColorq4(), ColorPalette.instance.getColorq4(), ColorPalette.instance.getColorq4(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColort4(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColorv(), ColorPalette.instance.getColorw(), ColorPalette.instance.getColorf3(), null);
    /**
     * Slots 1 to 3 become p4, q4, r4 and slots 4 to 6 u4, v4, w4; p4 fills slots 7 to 9, slot 11
     * repeats v4 from slot 5, and slots 12 to 15 become s, t, u, d3.
     */
    private static final BrandColor darkScheme = new BrandColor(
            ColorPalette.instance.getColorp4(), ColorPalette.instance.getColorq4(), ColorPalette.instance.getColorr4(), ColorPalette.instance.getColoru4(), ColorPalette.instance.getColorv4(), ColorPalette.instance.getColorw4(), ColorPalette.instance.getColorp4(), ColorPalette.instance.getColorp4(), ColorPalette.instance.getColorp4(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColorv4(), ColorPalette.instance.getColors(), ColorPalette.instance.getColort(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColord3(), null);

    private ThemeSetQ() {
    }

    public final BrandColor getDarkScheme() {
        return darkScheme;
    }

    public final BrandColor getLightScheme() {
        return lightScheme;
    }
}

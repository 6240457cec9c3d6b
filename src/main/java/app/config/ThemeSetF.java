/*
 * Defines a light and a dark BrandColor scheme from ColorPalette getters, built once at class load
 * and returned by getters on the singleton instance. Each takes sixteen positional arguments, the
 * last one null.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class ThemeSetF {

    public static final ThemeSetF instance = new ThemeSetF();
    /**
     * f5 repeats in slots 7 and 8, g5 in slot 9, and slot 11 repeats k5 from slot 6; slots 12 to
     * 15 take u, v, w, f3.
     */
    private static final BrandColor lightScheme = new BrandColor(
            ColorPalette.instance.getColorf5(), ColorPalette.instance.getColorg5(), ColorPalette.instance.getColorh5(), ColorPalette.instance.getColori5(), ColorPalette.instance.getColorj5(), ColorPalette.instance.getColork5(), ColorPalette.instance.getColorf5(), ColorPalette.instance.getColorf5(), ColorPalette.instance.getColorg5(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColork5(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColorv(), ColorPalette.instance.getColorw(), ColorPalette.instance.getColorf3(), null);
    /**
     * Slots 1 to 3 become e5, f5, g5 and slots 4 to 6 j5, k5, l5; slot 9 is d5, slot 11 repeats j5
     * from slot 4, and slots 12 to 15 become s, t, u, d3.
     */
    private static final BrandColor darkScheme = new BrandColor(
            ColorPalette.instance.getColore5(), ColorPalette.instance.getColorf5(), ColorPalette.instance.getColorg5(), ColorPalette.instance.getColorj5(), ColorPalette.instance.getColork5(), ColorPalette.instance.getColorl5(), ColorPalette.instance.getColore5(), ColorPalette.instance.getColore5(), ColorPalette.instance.getColord5(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColorj5(), ColorPalette.instance.getColors(), ColorPalette.instance.getColort(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColord3(), null);

    private ThemeSetF() {
    }

    public final BrandColor getDarkScheme() {
        return darkScheme;
    }

    public final BrandColor getLightScheme() {
        return lightScheme;
    }
}

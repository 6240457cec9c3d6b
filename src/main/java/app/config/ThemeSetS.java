/*
 * Defines a light and a dark BrandColor scheme from ColorPalette getters, built once at class load
 * and returned by getters on the singleton instance. Each takes sixteen positional arguments, the
 * last one null.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class ThemeSetS {

    public static final ThemeSetS instance = new ThemeSetS();
    /**
     * G5 fills slots 7 to 9 after slot 1, and slot 11 repeats J5 from slot 4; slots 12 to 15 take
     * u, v, w, f3.
     */
    private static final BrandColor lightScheme = new BrandColor(
            ColorPalette.instance.getColorG5(), ColorPalette.instance.getColorH5(), ColorPalette.instance.getColorI5(), ColorPalette.instance.getColorJ5(), ColorPalette.instance.getColorK5(), ColorPalette.instance.getColorL5(), ColorPalette.instance.getColorG5(), ColorPalette.instance.getColorG5(), ColorPalette.instance.getColorG5(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColorJ5(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColorv(), ColorPalette.instance.getColorw(), ColorPalette.instance.getColorf3(), null);
    /**
     * Slots 1 to 3 become F5, G5, H5 and slots 4 to 6 K5, L5, M5; F5 fills slots 7 to 9, slot 11
     * repeats L5 from slot 5, and slots 12 to 15 become s, t, u, d3.
     */
    private static final BrandColor darkScheme = new BrandColor(
            ColorPalette.instance.getColorF5(), ColorPalette.instance.getColorG5(), ColorPalette.instance.getColorH5(), ColorPalette.instance.getColorK5(), ColorPalette.instance.getColorL5(), ColorPalette.instance.getColorM5(), ColorPalette.instance.getColorF5(), ColorPalette.instance.getColorF5(), ColorPalette.instance.getColorF5(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColorL5(), ColorPalette.instance.getColors(), ColorPalette.instance.getColort(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColord3(), null);

    private ThemeSetS() {
    }

    public final BrandColor getDarkScheme() {
        return darkScheme;
    }

    public final BrandColor getLightScheme() {
        return lightScheme;
    }
}

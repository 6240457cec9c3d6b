/*
 * Defines a light and a dark BrandColor scheme from ColorPalette getters, built once at class load
 * and returned by getters on the singleton instance. Each takes sixteen positional arguments, the
 * last one null.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class ThemeSetA {

    public static final ThemeSetA instance = new ThemeSetA();
    /**
     * Slots 1 to 6 run G4 through L4, G4 repeats in slots 7 and 8 and H4 in slot 9; slots 12 to 15
     * take u, v, w and f3.
     */
    private static final BrandColor lightScheme = new BrandColor(
            ColorPalette.instance.getColorG4(), ColorPalette.instance.getColorH4(), ColorPalette.instance.getColorI4(), ColorPalette.instance.getColorJ4(), ColorPalette.instance.getColorK4(), ColorPalette.instance.getColorL4(), ColorPalette.instance.getColorG4(), ColorPalette.instance.getColorG4(), ColorPalette.instance.getColorH4(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColorz3(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColorv(), ColorPalette.instance.getColorw(), ColorPalette.instance.getColorf3(), null);
    /**
     * Compared with light, slots 1 to 3 become F4, G4, H4 and slots 4 to 6 become K4, L4, M4; slot
     * 9 is F4, slot 11 y3, and slots 12 to 15 become s, t, u, d3, while slot 10 stays n3.
     */
    private static final BrandColor darkScheme = new BrandColor(
            ColorPalette.instance.getColorF4(), ColorPalette.instance.getColorG4(), ColorPalette.instance.getColorH4(), ColorPalette.instance.getColorK4(), ColorPalette.instance.getColorL4(), ColorPalette.instance.getColorM4(), ColorPalette.instance.getColorF4(), ColorPalette.instance.getColorF4(), ColorPalette.instance.getColorF4(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColory3(), ColorPalette.instance.getColors(), ColorPalette.instance.getColort(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColord3(), null);

    private ThemeSetA() {
    }

    public final BrandColor getDarkScheme() {
        return darkScheme;
    }

    public final BrandColor getLightScheme() {
        return lightScheme;
    }
}

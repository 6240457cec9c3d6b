/*
 * Defines a light and a dark DsUserColor scheme from ColorPalette getters, built once at class
 * load and returned by getters on the singleton instance; each takes eleven positional arguments,
 * the last null.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class ThemeSetG {

    public static final ThemeSetG instance = new ThemeSetG();
    /**
     * Slot 7 repeats o2 from slot 1, and slot 8 repeats v2 from slot 6.
     */
    private static final DsUserColor lightScheme = new DsUserColor(ColorPalette.instance.getColoro2(), ColorPalette.instance.getColorp2(), ColorPalette.instance.getColorq2(), ColorPalette.instance.getColort2(), ColorPalette.instance.getColoru2(), ColorPalette.instance.getColorv2(), ColorPalette.instance.getColoro2(), ColorPalette.instance.getColorv2(), ColorPalette.instance.getColorr2(), ColorPalette.instance.getColorn3(), null);
    /**
     * Slots 1 to 3 become n2, o2, p2 and slot 9 is k2; slots 4 to 6 match light.
     */
    private static final DsUserColor darkScheme = new DsUserColor(ColorPalette.instance.getColorn2(), ColorPalette.instance.getColoro2(), ColorPalette.instance.getColorp2(), ColorPalette.instance.getColort2(), ColorPalette.instance.getColoru2(), ColorPalette.instance.getColorv2(), ColorPalette.instance.getColorn2(), ColorPalette.instance.getColorv2(), ColorPalette.instance.getColork2(), ColorPalette.instance.getColorn3(), null);

    private ThemeSetG() {
    }

    public final DsUserColor getDarkScheme() {
        return darkScheme;
    }

    public final DsUserColor getLightScheme() {
        return lightScheme;
    }
}
